/*
 * Hosts four tab fragments created once with the activity. Each tab view's click replaces the
 * content container with its fragment and marks only that tab as selected. The base onCreate runs
 * initViews before initData, so the listeners exist before the home tab is shown.
 */
package com.prinorix.uwkksjdjs.imxjsddjd

import android.os.Bundle
import android.view.View
import androidx.fragment.app.Fragment
import com.app.navigation.AgreementFragment
import com.app.navigation.WifiFragment
import com.app.navigation.WifiListFragment
import com.dh.wifi.tongtong.R
import com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd.ToolsFragment
import com.prinorix.uwkksjdjs.imxjsddjd.vdsrewrwe.BaseActivity

/** The bottom tabs; the home tab shows first. */
class MainActivity : BaseActivity() {
    private val tabs = listOf(
        R.id.tab_home to WifiFragment(),
        R.id.tab_list to WifiListFragment(),
        R.id.tab_agreement to AgreementFragment(),
        R.id.tab_tools to ToolsFragment()
    )

    override fun getLayoutId(): Int = R.layout.activity_main

    override fun initViews() {
        for ((id, fragment) in tabs) findViewById<View>(id).setOnClickListener { showTab(fragment) }
    }

    override fun initData(savedInstanceState: Bundle?) {
        showTab(tabs[0].second)
    }

    private fun showTab(fragment: Fragment) {
        // Identity comparison, so only the tab holding this exact instance is marked.
        for ((id, tab) in tabs) findViewById<View>(id).isSelected = tab === fragment
        // The same fragment instance is reused on every tap of its tab, so its fields persist
        // between visits.
        supportFragmentManager.beginTransaction().replace(R.id.fl_content, fragment).commit()
    }
}
