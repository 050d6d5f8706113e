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
    val owner: WifiListFragment, private val outer: WifiListFragment = owner
) : WifiListView {

    override fun showWifiList(wifiList: List<DSWfInfo>?) {
        // A null or empty result is ignored, so the adapter and the saved list keep the previous
        // scan instead of being cleared.
        if (!wifiList.isNullOrEmpty()) {
            outer.adapter!!.ㅋㅎㅎㅴㅴㅎㅆㅋ(wifiList)
            outer.adapter!!.notifyDataSetChanged()
            outer.saveWifiList(wifiList)
        }
    }

    override fun setScanning(isShow: Boolean) {
        // The flag is stored before the progress indicator is toggled, in both the show and hide
        // cases.
        outer.setScanningFlag(isShow)
        if (isShow) {
            outer.showScanningProgress()
        } else {
            outer.hideScanningProgress()
        }
    }

    override fun onRefreshRequested() {
        outer.startScan()
    }

    override fun showLocationDisabled() {
        // The disabled state is recorded even when there is no view to update.
        outer.setLocationEnabled(false)
        // Nothing to update while the fragment has no view
        val root = outer.view ?: return
        // The views are changed only when the current view contains the list container.
        if (root.findViewById<RelativeLayout>(R.id.ll_wifi_list) == null) return
        root.findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility = View.GONE
        root.findViewById<RelativeLayout>(R.id.ll_wifi_list).visibility = View.GONE
        root.findViewById<LinearLayout>(R.id.ll_wifi_no_loca).visibility = View.VISIBLE
        ClickBinder.bind(root.findViewById<TextView>(R.id.tv_wifi_loca)) { outer.startScan() }
    }
}
