/*
 * View contract for a Wi-Fi list screen: showing the list, which may be null, a scanning
 * indicator, refresh requests and a location-off prompt.
 */
package wifiapp.feature.wifi.scan.list.view.contract

import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo

interface WifiListView {
    fun showWifiList(wifiList: List<DSWfInfo>?)
    fun setScanning(isShow: Boolean)
    fun onRefreshRequested()
    fun showLocationDisabled()
}
