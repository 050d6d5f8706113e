/*
 * Registers a Wi-Fi state receiver on the application context before switching Wi-Fi on, so the
 * enabled broadcast cannot be missed. The receiver removes itself at the first enabled state and
 * then calls onSwitched.
 */
package com.dh.wifi.tongtong.ui.connect.wificore

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.wifi.WifiManager

/** Turns Wi-Fi on and calls back once Wi-Fi reports itself enabled. */
class DSWFSwitchPresenter(activity: Activity, callback: SwitchCallback) {

    interface SwitchCallback {
        fun onSwitched()
    }

    init {
        // The application context keeps the receiver independent of the activity's lifetime.
        val app = activity.applicationContext
        app.registerReceiver(object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                // The -1 default and the other states (enabling, disabling, disabled) are ignored,
                // so only a fully enabled radio counts.
                if (intent.getIntExtra(WifiManager.EXTRA_WIFI_STATE, -1) == WifiManager.WIFI_STATE_ENABLED) {
                    // Unregistering before the callback means onSwitched runs at most once per
                    // presenter.
                    app.unregisterReceiver(this)
                    callback.onSwitched()
                }
            }
        }, IntentFilter(WifiManager.WIFI_STATE_CHANGED_ACTION))
        (app.getSystemService(Context.WIFI_SERVICE) as WifiManager).isWifiEnabled = true
    }
}
