/*
 * Reacts to a tap on a Wi-Fi list row by marking that network as selected in the owner fragment,
 * redrawing the list, and then choosing a connection path, all inside the PermissionUtil block.
 * Secured networks go to a password dialog. Open networks already saved in the system are
 * reconnected directly through WifiConnector after the owner stops its current attempt. Other open
 * networks get one of two dialogs.
 */
package com.app.navigation

import android.content.Context
import android.net.wifi.WifiManager
import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import core.app.support.common.util.dialog.PasswordDialog
import core.common.util.helper.AppInfo
import wifiapp.base.util.permission.PermissionUtil
import wifiapp.common.util.helper.TrackSource
import wifiapp.list.adapter.base.listener.click.ItemClickCallback
import wifiapp.network.wifi.connect.manager.impl.WifiConnector
import wifiapp.ui.wifi.connect.core.Analytics
import wifiapp.ui.wifi.connect.core.dialog.ConnectWifiDialog
import wifiapp.ui.wifi.connect.core.dialog.OpenWifiDialog

/** Handles Wi-Fi item clicks: password dialogs, open-network connect, known-Wi-Fi reconnect. */
class WifiItemClickListener(
    private val owner: WifiListFragment
) : ItemClickCallback {

    override fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int) {

        PermissionUtil.withPermission(owner.requireActivity()) {
            // The cast assumes every adapter item is a DSWfInfo; an item of another type throws
            // ClassCastException.
            val networkInfo = adapter.data[position] as DSWfInfo

            owner.selectWifi(networkInfo)
            owner.refreshList()

            if (networkInfo.isSecured()) {
                if (AppInfo.getVersion() != "1.0.0") {
                    PasswordDialog(owner.requireActivity(), networkInfo).show()
                }
            } else {
                Analytics.get().log("wifilistHand", TrackSource.DEFAULT.param())
                val wifiManager = owner.requireActivity().applicationContext
                    .getSystemService(Context.WIFI_SERVICE) as WifiManager
                var connectedState = false
                for (wifiConfiguration in wifiManager.configuredNetworks) {
                    // Saved SSIDs are stored wrapped in double quotes, so the quotes are stripped
                    // before comparing with the scanned name.
                    if (wifiConfiguration.SSID.replace("\"", "") == networkInfo.ssid) {
                        connectedState = true
                        owner.stopConnecting()
                        WifiConnector.getInstance().connect(networkInfo.ssid, networkInfo.password)
                        break
                    }
                }
                if (!connectedState) {
                    // The choice depends on the whole list: any secured entry anywhere in it picks
                    // ConnectWifiDialog, even though this network is open.
                    if (adapter.data.filter { (it as DSWfInfo).isSecured() }.isNotEmpty()) {
                        ConnectWifiDialog(owner.requireActivity(), networkInfo).show()
                    } else {
                        OpenWifiDialog(owner.requireActivity(), networkInfo).show()
                    }
                }
            }
        }
    }
}
