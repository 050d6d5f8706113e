/*
 * Base for activities that set their layout, then build views, then load data in onCreate; only
 * initData receives the saved state.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.vdsrewrwe

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initViews()

    abstract fun initData(savedInstanceState: Bundle?)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initViews()
        initData(savedInstanceState)
    }
}
