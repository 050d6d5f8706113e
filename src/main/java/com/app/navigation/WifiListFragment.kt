/*
 * Runs the Wi-Fi list tab. When the view is created, it builds the adapter, sends row taps to
 * WifiItemClickListener and binds the retry, function and location buttons. Every resume asks the
 * state listener to refresh. Scans go through StatusRegistry, whose callbacks drive the state
 * listener and toggle the no-Wi-Fi, list and no-location panels. The state other classes can read
 * (adapter, saved list, selection, scanning flag) has private setters, so it changes only through
 * the methods here.
 */
package com.app.navigation

import android.content.Context
import android.content.Intent
import android.net.wifi.WifiManager
import android.os.Bundle
import android.provider.Settings
import android.view.View
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import core.wifi.status.monitor.data.source.api.LoadingDialog
import core.wifi.status.monitor.data.source.api.StatusListener
import core.wifi.status.monitor.data.source.api.StatusRegistry
import wifiapp.common.util.helper.ClickBinder

/** The Wi-Fi list tab: scans when shown, lists the networks and connects to the tapped one. */
class WifiListFragment : Fragment(R.layout.fragment_wifi_list) {
    /**
     * Null until onViewCreated, so refreshList called before then does nothing.
     */
    var adapter: WifiListAdapter? = null
        private set
    /**
     * Created with the fragment, before any view exists, and shared by the scan callbacks, the
     * retry button and onResume.
     */
    private val stateListener = WifiListStateListener(this)
    var wifiList: List<DSWfInfo> = emptyList()
        private set
    var selected: DSWfInfo? = null
        private set
    var scanning = false
        private set
    /**
     * Made on first use and then kept, so repeated scans show and dismiss the same dialog.
     */
    private var progress: LoadingDialog? = null

    /**
     * The item listener takes an adapter of Any?, so the typed adapter is cast; the cast is
     * unchecked because generics are erased.
     */
    @Suppress("UNCHECKED_CAST")
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // The lambda is the adapter's Emitter: any status it reports starts a new scan, and the
        // status text is ignored.
        adapter = WifiListAdapter(requireContext()) { rescanWifi() }
        val itemClick = WifiItemClickListener(this)
        adapter!!.setOnItemClickListener { a, v, position ->
            itemClick.onItemClick(a as BaseQuickAdapter<Any?, BaseViewHolder>, v, position)
        }
        view.findViewById<RecyclerView>(R.id.rv_wifi_list).let {
            it.layoutManager = LinearLayoutManager(requireContext())
            it.adapter = adapter
        }
        ClickBinder.bind(view.findViewById(R.id.btn_retry)) { RetryClick(stateListener).onClick() }
        ClickBinder.bind(view.findViewById(R.id.btn_function)) { ConfirmListener(this).onConfirm() }
        ClickBinder.bind(view.findViewById(R.id.btn_location)) { LocationPermissionListener(this).onConfirm() }
    }

    override fun onResume() {
        super.onResume()
        // Runs on every return to the tab, not only the first, so the list is rebuilt after a
        // visit to settings.
        stateListener.onRefreshRequested()
    }

    fun selectWifi(info: DSWfInfo) {
        selected = info
    }

    fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    /**
     * Disconnects the current network through the app-wide WifiManager.
     */
    fun stopConnecting() {
        (requireContext().applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager).disconnect()
    }

    fun saveWifiList(list: List<DSWfInfo>) {
        wifiList = list
    }

    fun setScanningFlag(b: Boolean) {
        scanning = b
    }

    fun showScanningProgress() {
        // Reuses the kept dialog when there is one, otherwise creates it and stores it for later
        // calls.
        val dialog = progress ?: LoadingDialog(requireContext(), R.style.LoadingDailogStyle).also { progress = it }
        dialog.show()
    }

    fun hideScanningProgress() {
        progress?.dismiss()
    }

    /** Scans through StatusRegistry and hands what it finds to the list's state listener. */
    fun startScan() {
        // register calls back synchronously: onEnabledChanged first, then, only when Wi-Fi is on,
        // onLoadStart followed by either onListLoaded or onLoadEmpty.
        StatusRegistry.register(requireActivity(), object : StatusListener {
            override fun onEnabledChanged(enabled: Boolean) {
                // view is null once the fragment's view is destroyed, so the safe calls skip the
                // update.
                view?.findViewById<View>(R.id.ll_wifi_no_open)?.visibility = if (enabled) View.GONE else View.VISIBLE
            }

            override fun onLoadStart() = stateListener.setScanning(true)

            override fun onListLoaded(list: MutableList<DSWfInfo>?) {
                stateListener.setScanning(false)
                // A scan that found networks brings back the list panel and hides any location
                // prompt left from an earlier empty scan.
                setLocationEnabled(true)
                stateListener.showWifiList(list)
            }

            override fun onLoadEmpty() {
                stateListener.setScanning(false)
                // An empty scan is treated as location being unavailable, so the location prompt
                // replaces the list.
                stateListener.showLocationDisabled()
            }
        })
    }

    /** Shows the list, or the location prompt in its place. */
    fun setLocationEnabled(b: Boolean) {
        // With no view (before creation or after destruction), nothing changes.
        val root = view ?: return
        root.findViewById<View>(R.id.ll_wifi_list).visibility = if (b) View.VISIBLE else View.GONE
        root.findViewById<View>(R.id.ll_wifi_no_loca).visibility = if (b) View.GONE else View.VISIBLE
    }

    fun showLocationSettings() {
        startActivity(Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS))
    }

    /**
     * Called from the adapter's emitter; it runs a full startScan again.
     */
    fun rescanWifi() = startScan()
}
