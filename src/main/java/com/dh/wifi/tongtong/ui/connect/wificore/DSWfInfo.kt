/*
 * Holds one scanned network for the list rows.
 */
package com.dh.wifi.tongtong.ui.connect.wificore

/** A scanned network; [capabilities] are the scan's, e.g. "[WPA2-PSK-CCMP][ESS]". */
class DSWfInfo(val ssid: String, private val capabilities: String = "", var isConnected: Boolean = false) {
    var password: String? = null

    /**
     * Substring test: "[WPA2-PSK-CCMP][ESS]" contains PSK, so it is secured, while "[ESS]" alone
     * is open.
     */
    fun isSecured(): Boolean = listOf("WEP", "PSK", "EAP", "SAE").any { capabilities.contains(it) }
}
