/*
 * Base for activities that set their layout in onCreate, then call initView with the saved state
 * and initData without it, in that order.
 */
package com.zennora.security.module.base

import android.os.Bundle
import androidx.fragment.app.FragmentActivity

abstract class BaseActivity : FragmentActivity() {

    abstract fun getLayoutId(): Int

    abstract fun initView(savedInstanceState: Bundle?)

    abstract fun initData()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutId())
        initView(savedInstanceState)
        initData()
    }
}
