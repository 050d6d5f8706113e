/*
 * The dialog shows the SSID as its message. Confirming calls WifiConnector with that SSID and a
 * null password, and cancel only closes the dialog.
 */
package wifiapp.ui.wifi.connect.core.dialog

import android.app.Activity
import android.app.AlertDialog
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import core.net.wifi.connect.config.store.impl.manager.WifiConnector

/** Asks to join the open network [info] and connects on confirm. */
open class ConnectWifiDialog(activity: Activity, info: DSWfInfo, title: String = "连接WiFi") : AlertDialog(activity) {
    init {
        setTitle(title)
        setMessage(info.ssid)
        setButton(BUTTON_POSITIVE, "连接") { _, _ -> WifiConnector.getInstance().connect(info.ssid, null) }
        // The empty handler still adds a negative button, and pressing it only dismisses the
        // dialog.
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }
}

/**
 * Differs from ConnectWifiDialog only in its title, and tests tell the two apart by type.
 */
class OpenWifiDialog(activity: Activity, info: DSWfInfo) : ConnectWifiDialog(activity, info, "连接开放WiFi（无需密码）")
