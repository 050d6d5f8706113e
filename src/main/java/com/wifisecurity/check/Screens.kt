/*
 * Three activities that only set the shared plain layout. The base onCreate sets it, then calls
 * initView and initData, which are both empty here, so each screen is its layout alone.
 */
package com.wifisecurity.check

import android.os.Bundle
import com.dh.wifi.tongtong.R
import com.zennora.security.module.base.BaseActivity

/** Plain screens: the manifest gives each its label. */
class EWJASKET : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_plain
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}

class EWJASKEU : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_plain
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}

class EWJASKEV : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_plain
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}
