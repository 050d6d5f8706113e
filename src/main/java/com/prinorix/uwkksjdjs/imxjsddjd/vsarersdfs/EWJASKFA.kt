/*
 * An activity that shows the plain layout and does no view or data setup of its own.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.vsarersdfs

import android.os.Bundle
import com.dh.wifi.tongtong.R
import com.zennora.security.module.base.BaseActivity

/** A plain screen: the manifest gives its label. */
class EWJASKFA : BaseActivity() {
    override fun getLayoutId(): Int = R.layout.activity_plain
    override fun initView(savedInstanceState: Bundle?) {}
    override fun initData() {}
}
