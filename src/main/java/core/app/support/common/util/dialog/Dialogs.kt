/*
 * Wi-Fi dialogs: a password prompt that stores the password on the network and asks WifiConnector
 * to join, a variant of it with another title, and a detail dialog showing the IP address.
 */
package core.app.support.common.util.dialog

import android.app.Activity
import android.app.AlertDialog
import android.content.Context
import android.net.wifi.WifiManager
import android.os.Bundle
import android.text.InputType
import android.text.format.Formatter
import android.widget.EditText
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import core.common.util.helper.ToastUtil
import core.net.wifi.connect.config.store.impl.manager.WifiConnector

/** Asks for [info]'s password and connects with it; an empty one is refused and the dialog stays. */
open class PasswordDialog(activity: Activity, private val info: DSWfInfo, title: String = "输入WiFi密码") :
    AlertDialog(activity) {
    /**
     * A masked single-line text field that serves as the dialog's body.
     */
    private val field = EditText(activity).apply {
        id = android.R.id.edit
        hint = "密码"
        inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
    }

    init {
        setTitle(title)
        setMessage(info.ssid)
        setView(field)
        // These empty listeners only make the buttons appear; the positive button gets its real
        // listener in onCreate.
        setButton(BUTTON_POSITIVE, "连接") { _, _ -> }
        setButton(BUTTON_NEGATIVE, "取消") { _, _ -> }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Buttons exist only after AlertDialog.onCreate has run. Replacing the button's own click
        // listener stops the automatic dismiss, so an empty entry shows a toast and leaves the
        // dialog open for another try.
        getButton(BUTTON_POSITIVE).setOnClickListener {
            val password = field.text.toString()
            if (password.isEmpty()) {
                ToastUtil.show("密码不能为空")
            } else {
                // Kept on the DSWfInfo before connecting, so the row holds what was typed.
                info.password = password
                WifiConnector.getInstance().connect(info.ssid, password)
                dismiss()
            }
        }
    }
}

/** The password dialog for when no network is connected yet. */
class NoDeviceDialog(activity: Activity, info: DSWfInfo) : PasswordDialog(activity, info, "当前未连接WiFi，输入密码连接")

/** The connected network's SSID and IP address. */
class WifiDetailDialog(activity: Activity, info: DSWfInfo) : AlertDialog(activity) {
    init {
        val wifi = activity.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
        setTitle(info.ssid)
        // formatIpAddress turns the int into dotted form; with no address assigned the value is 0,
        // shown as 0.0.0.0.
        setMessage("IP地址：" + Formatter.formatIpAddress(wifi.connectionInfo.ipAddress))
        setButton(BUTTON_NEGATIVE, "关闭") { _, _ -> }
    }
}
