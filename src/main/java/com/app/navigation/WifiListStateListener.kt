/*
 * Forwards list-view events from the scan logic to the owner fragment. Scan results fill the
 * adapter and are saved, and the scanning flag toggles the progress indicator. A refresh request
 * starts a new scan, and disabled location swaps the list for a location prompt whose tap restarts
 * scanning.
 */
package com.app.navigation

import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import wifiapp.common.util.helper.ClickBinder
import wifiapp.feature.wifi.scan.list.view.contract.WifiListView

/** [WifiListView] implementation. */
class WifiListStateListener(
    val owner: WifiListFragment
) : WifiListView {

    override fun showWifiList(wifiList: List<DSWfInfo>?) {
        // Null or empty results are ignored, so the previously shown list stays on screen.
        if (!wifiList.isNullOrEmpty()) {
            owner.adapter!!.ㅋㅎㅎㅴㅴㅎㅆㅋ(wifiList)
            owner.adapter!!.notifyDataSetChanged()
            owner.saveWifiList(wifiList)
        }
    }

    override fun setScanning(isShow: Boolean) {
        owner.setScanningFlag(isShow)
        if (isShow) {
            owner.showScanningProgress()
        } else {
            owner.hideScanningProgress()
        }
    }

    override fun onRefreshRequested() {
        owner.startScan()
    }

    override fun showLocationDisabled() {
        owner.setLocationEnabled(false)
        // Nothing to update while the fragment has no view
        val root = owner.view ?: return
        // Returns if the layout lacks the list container, before the lookups below assume those
        // views exist.
        if (root.findViewById<RelativeLayout>(R.id.ll_wifi_list) == null) return
        root.findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility = View.GONE
        root.findViewById<RelativeLayout>(R.id.ll_wifi_list).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.ll_wifi_no_loca).visibility = View.VISIBLE
        ClickBinder.bind(root.findViewById<TextView>(R.id.tv_wifi_loca)) { owner.startScan() }
    }
}
