/*
 * Two activities that only set the shared plain layout and do no view or data setup of their own,
 * so each screen is that layout alone.
 */
package com.app.check

import android.os.Bundle
import com.dh.wifi.tongtong.R
import com.zennora.security.module.base.BaseActivity

/** Plain screens: the manifest gives each its label. */
class FunctionScreen : BaseActivity() {
    /**
     * The base class's onCreate sets this layout, then calls initView and initData, both empty
     * here.
     */
    override fun getLayoutId(): Int = R.layout.activity_plain
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}

class ToolScreen : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_plain
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}
