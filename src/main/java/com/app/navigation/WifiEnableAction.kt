/*
 * Turns Wi-Fi on through the owning fragment, after a location prompt if access is missing.
 */
package com.app.navigation

import android.content.Context
import android.net.wifi.WifiManager
import lib.location.core.check.util.hasLocationAccess

class WifiEnableAction(val click: WifiClick) : () -> Unit {
    override fun invoke() {
        enableWifi()
    }

    private fun enableWifi() = click.owner.apply {
        // There is no early return, so the preparation and enable request still follow the prompt.
        if (!hasLocationAccess()) {
            requestLocationEnable()
        }
        prepareWifiEnable()
        // Turns Wi-Fi on through the system service when it is available
        val manager = context?.getSystemService(Context.WIFI_SERVICE) as? WifiManager
        manager?.setWifiEnabled(true)
    }
}
