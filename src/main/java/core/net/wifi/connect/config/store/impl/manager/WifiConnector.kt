/*
 * A singleton over the system WifiManager. It matches saved configurations by SSID with the quotes
 * stripped, joins a network by enabling its configuration, and re-saves a network by first
 * removing every match.
 */
package core.net.wifi.connect.config.store.impl.manager

import android.content.Context
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper

/** Joins networks through the system's saved configurations, which keep the SSID in quotes. */
class WifiConnector private constructor() {
    /**
     * A getter, so the manager is looked up on every use.
     */
    private val manager
        get() = AppSdkHelper.context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

    /**
     * A saved "\"Home\"" becomes Home and matches ssid Home; a null ssid matches nothing.
     */
    private fun saved(ssid: String?) = manager.configuredNetworks.filter { it.SSID.replace("\"", "") == ssid }

    /** Enables the saved configuration of [ssid], or adds one: WPA with a password, open without. */
    fun connect(ssid: String, password: String?) {
        // Reuses the first saved match as it is; the password only goes into a newly added
        // configuration.
        val id = saved(ssid).firstOrNull()?.networkId ?: manager.addNetwork(config(ssid, password))
        // true disables the other networks so that this one is the one joined.
        manager.enableNetwork(id, true)
    }

    /** Saves [ssid] anew; a wrong password drops it, so that the next tap asks for one again. */
    fun save(ssid: String?, password: String?, wrong: Boolean) {
        // Every duplicate is removed before the single re-add; when wrong is true or the ssid is
        // null, nothing is added back.
        saved(ssid).forEach { manager.removeNetwork(it.networkId) }
        if (!wrong && ssid != null) manager.addNetwork(config(ssid, password))
    }

    private fun config(ssid: String, password: String?) = WifiConfiguration().apply {
        SSID = "\"$ssid\""
        // A null or empty password gives an open configuration; otherwise the password is quoted
        // as a passphrase.
        if (password.isNullOrEmpty()) allowedKeyManagement.set(WifiConfiguration.KeyMgmt.NONE)
        else preSharedKey = "\"$password\""
    }

    companion object {
        private val instance = WifiConnector()

        fun getInstance() = instance
    }
}
