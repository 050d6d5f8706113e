/*
 * Builds the home tab in code: a padded status line, then one button for each entry in a
 * label-to-handler list, with each tap calling that handler's onClick. On every resume the status
 * line is refreshed from the last SSID kept by ConnectStatusBus. The handlers receive this
 * fragment and can call back into requestLocationEnable and prepareWifiEnable.
 */
package com.app.navigation

import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import core.app.support.common.util.LocationUtil
import core.feature.shared.support.ConnectStatusBus
import core.feature.shared.support.locationPermissions
import core.feature.shared.support.requestPermissions

/** The home tab: the connected SSID and the items that open the app's screens. */
class WifiFragment : Fragment() {
    /**
     * Set in onCreateView, so onResume and prepareWifiEnable need the view to exist first.
     */
    private lateinit var status: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            status = TextView(context).apply { setPadding(48, 48, 48, 48) }
            addView(status)
            val items = listOf(
                "WiFi功能" to OpenFunctionClick(this@WifiFragment),
                "WiFi工具" to OpenToolClick(this@WifiFragment),
                "连接WiFi" to OpenWifiConnectClick(this@WifiFragment),
                "开启WiFi" to WifiClick(this@WifiFragment)
            )
            for ((label, click) in items) addView(Button(context).apply {
                text = label
                setOnClickListener { click.onClick() }
            })
        }

    override fun onResume() {
        super.onResume()
        // Read on each resume, so an SSID emitted while another screen was open shows on return; a
        // null last gives the not-connected text.
        status.text = "当前WiFi：" + (ConnectStatusBus.getInstance().last ?: "未连接")
    }

    /** Asks for the location permission, or opens the location settings when only the service is off. */
    fun requestLocationEnable() {
        // Permission is checked first. If it is missing, the request goes out with code 4 and an
        // empty grant callback. Only when permission is held but location is off does the settings
        // screen open. When both are in place, nothing happens.
        if (!LocationUtil.hasPermission()) {
            requireActivity().requestPermissions(locationPermissions(), 4) {}
        } else if (!LocationUtil.isLocationEnabled()) {
            startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
        }
    }

    fun prepareWifiEnable() {
        status.text = "正在开启WiFi…"
    }
}
