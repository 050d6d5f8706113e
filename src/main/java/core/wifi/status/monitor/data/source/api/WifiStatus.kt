/*
 * Wi-Fi status types and readers built on the app-wide WifiManager: a listener contract, a state
 * snapshot, the SSID reader, and StatusRegistry, which feeds one scan pass to a listener
 * synchronously. Also a bare loading dialog.
 */
package core.wifi.status.monitor.data.source.api

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.net.wifi.WifiManager
import android.widget.ProgressBar
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper

fun interface Emitter {
    fun onConnectionStatus(status: String)
}

interface StatusListener {
    fun onEnabledChanged(enabled: Boolean)
    fun onListLoaded(list: MutableList<DSWfInfo>?)
    fun onLoadStart()
    fun onLoadEmpty()
}

class WifiState(val enabled: Boolean, val ssid: String?)

private fun wifiManager(context: Context) =
    context.applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager

object WifiSsidReader {
    /** The connected SSID as the system gives it, in quotes, or "<unknown ssid>". */
    fun currentSsid(): String = wifiManager(AppSdkHelper.context).connectionInfo?.ssid ?: ""
}

object WifiStateProvider {
    fun currentState() = WifiState(wifiManager(AppSdkHelper.context).isWifiEnabled, WifiSsidReader.currentSsid())
}

object StatusRegistry {
    /**
     * Reports whether Wi-Fi is on; when it is, the load start and then the scanned networks, one row an
     * SSID, blank ones left out and the current one marked connected, or onLoadEmpty when the scan gave
     * none (as without location).
     */
    fun register(activity: Activity, listener: StatusListener) {
        val manager = wifiManager(activity)
        listener.onEnabledChanged(manager.isWifiEnabled)
        // With Wi-Fi off, the listener hears only onEnabledChanged(false).
        if (!manager.isWifiEnabled) return
        listener.onLoadStart()
        // startScan only makes a request; scanResults read right after it hold the last completed
        // scan.
        manager.startScan()
        // The system gives "\"Home\"", stripped to Home so it can be compared with scan SSIDs,
        // which carry no quotes.
        val current = WifiSsidReader.currentSsid().replace("\"", "")
        // Keeps the first result for each SSID, so two access points of one network make a single
        // row.
        val rows = manager.scanResults.filter { it.SSID.isNotBlank() }.distinctBy { it.SSID }
            .map { DSWfInfo(it.SSID, it.capabilities, it.SSID == current) }.toMutableList()
        // An empty list never reaches onListLoaded; it goes to onLoadEmpty instead.
        if (rows.isEmpty()) listener.onLoadEmpty() else listener.onListLoaded(rows)
    }
}

class LoadingDialog(context: Context, style: Int) : Dialog(context, style) {
    init {
        setContentView(ProgressBar(context))
    }
}
