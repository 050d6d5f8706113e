/*
 * Shows the device's Wi-Fi networks in a list and connects to one when the user taps it, and
 * updates the title bar with the name of the network in use. StatusRegistry feeds statusListener,
 * which fills the adapter, switches between the list, Wi-Fi-off and location panels, and raises or
 * clears the loading dialogs. Tapping an item saves it in connectedInfo and registers
 * WiFiConnectReceiver. Broadcasts for that network then reach onConnectionStatus, which waits two
 * seconds, recomputes which row is connected and unregisters the receiver. progressDialog and
 * connectTimeout work together: every show restarts a ten-second timer that closes a dialog left
 * open and shows a toast.
 */
package com.app.navigation

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.NetworkInfo
import android.net.NetworkInfo.DetailedState
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.provider.Settings
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.ui.connect.wificore.DSWFSwitchPresenter
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import com.fewrqr.vaqerqr.vhtyrwd.MessageEvent
import com.zennora.security.module.base.BaseActivity
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener
import core.app.support.common.util.Analytics
import core.app.support.common.util.LocationUtil
import core.app.support.common.util.NetEvent
import core.app.support.common.util.ProgressDialog
import core.app.support.common.util.dialog.NoDeviceDialog
import core.app.support.common.util.dialog.PasswordDialog
import core.app.support.common.util.dialog.WifiDetailDialog
import core.common.util.helper.AnalyticsParams
import core.common.util.helper.AppInfo
import core.common.util.helper.ClickHelper
import core.common.util.helper.TitleBarHelper
import core.common.util.helper.ToastUtil
import core.feature.shared.support.ConnectStatusBus
import core.feature.shared.support.locationPermissions
import core.feature.shared.support.requestPermissions
import core.feature.shared.support.withLocationPermission
import core.net.wifi.connect.config.store.impl.manager.WifiConnector
import core.wifi.status.monitor.data.source.api.Emitter
import core.wifi.status.monitor.data.source.api.LoadingDialog
import core.wifi.status.monitor.data.source.api.StatusListener
import core.wifi.status.monitor.data.source.api.StatusRegistry
import core.wifi.status.monitor.data.source.api.WifiSsidReader
import core.wifi.status.monitor.data.source.api.WifiState
import core.wifi.status.monitor.data.source.api.WifiStateProvider
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import shared.common.core.util.SpUtils

/**
 * Serves as the Emitter handed to WifiListAdapter, so the adapter's rows can report connection
 * status back through onConnectionStatus.
 */
class WifiConnectActivity : BaseActivity(), Emitter {

    private val mode = 2

    /**
     * wifi连接广播
     */
    private var wifiReceiver: BroadcastReceiver? = null

    /**
     * Log tag shared by every message WiFiConnectReceiver writes.
     */
    private val tag = "WiFiConnectReceiver"

    private var wifiAdapter: WifiListAdapter? = null

    /**
     * Created lazily by showLoadingDialog; dismissProgressDialog closes it together with
     * progressDialog.
     */
    private var loadingDialog: LoadingDialog? = null

    /**
     * Receives list and switch-state callbacks after each registerStatusListener call; it is
     * re-registered on pull-to-refresh, after a permission grant and after the Wi-Fi switch
     * changes.
     */
    private val statusListener = object : StatusListener {
        override fun onEnabledChanged(enabled: Boolean) {
            // Stored before branching because updateWifiView returns early while this flag is
            // false.
            this@WifiConnectActivity.enabled = enabled
            if (enabled) scheduleWifiListRefresh() else showWifiDisabled()
        }

        override fun onListLoaded(list: MutableList<DSWfInfo>?) {
            // A null or empty list changes nothing, so any open dialog stays up until the
            // ten-second timeout or the empty-state path closes it.
            if (list != null && list.size != 0) {
                getWifiAdapter()!!.setNewData(list)
                getWifiAdapter()!!.notifyDataSetChanged()
                updateTitle(list)
                dismissProgressDialog()
            }
        }

        override fun onLoadStart() {
            showLoadingDialog()
        }

        // Records listVisible as false, so later updateWifiView passes keep showing the location
        // panel instead of the list.
        override fun onLoadEmpty() {
            setListVisible(false)
            // Guards against the view tree being gone, for example if the callback arrives after
            // the layout is torn down.
            if (findViewById<RecyclerView>(R.id.rv_wifi_list) == null) return
            findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_wifi_list).visibility = View.GONE

            val llNoLoca = findViewById<LinearLayout>(R.id.ll_wifi_no_loca)
            llNoLoca.visibility = View.VISIBLE

            val tv = findViewById<TextView>(R.id.tv_wifi_loca)
            // The click handler is attached again on every empty callback; it asks for location
            // permission, and the grant callback in requestLocationPermission reloads the list.
            ClickHelper.setOnClick(tv, object : ClickHelper.OnClickCallback {
                override fun onClick() {
                    withLocationPermission {
                        requestLocationPermission()
                    }
                }
            })
        }
    }

    /**
     * One instance is reused for the whole activity, so later show calls only change its tip text
     * and restart the timeout.
     */
    private var progressDialog: ProgressDialog? = null

    /**
     * Kept as a single handler so that removeCallbacksAndMessages(null) in showProgressDialog
     * cancels the previous timeout before posting a new one.
     */
    private val connectTimeout = Handler(Looper.getMainLooper())

    /**
     * The network the user last tapped; the receiver compares broadcasts against its ssid and
     * isConnected flag, and the password-error path saves its credentials.
     */
    private var connectedInfo: DSWfInfo? = null


    override fun getLayoutId(): Int = R.layout.whitelist_wifi_connect_activity

    override fun initData() {
    }

    @SuppressLint("MissingPermission")
    override fun initView(savedInstanceState: Bundle?) {
        SpUtils.putBoolean("isFirst2", true)
        // Paired with the unregister in onDestroy; the two @Subscribe methods below receive events
        // only while registered.
        EventBus.getDefault().register(this)
        val rl = findViewById<RelativeLayout>(R.id.rl_com_title)
        TitleBarHelper.setup(this, rl)
        // Shows the loading tip as soon as the screen opens, and this also arms the ten-second
        // failure timeout.
        showProgressDialog(false)
        wifiAdapter = WifiListAdapter(this, this)

        //注册wifi状态监听
        registerStatusListener()

        findViewById<RecyclerView>(R.id.rv_wifi_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rv_wifi_list).adapter = wifiAdapter

        // Every action runs inside withLocationPermission, so nothing happens for a tap until
        // location permission is available.
        wifiAdapter!!.setOnItemClickListener { adapter, _, position ->
            withLocationPermission {
                val dsWfInfo = adapter.data[position] as DSWfInfo
                // Recorded before the receiver is registered, so the first broadcast already has a
                // target network to compare against.
                setConnectedInfo(dsWfInfo)
                //先注册接收广播
                registerReceiver()

                if (dsWfInfo.isConnected) {//点击已连接wifi
                    if (AppInfo.getVersion() != "1.0.0") { // 非 1.0.0 版本时显示 WifiDetailDialog
                        WifiDetailDialog(this@WifiConnectActivity, dsWfInfo).show()
                    }

                } else {//点击其他wifi
                    Analytics.getInstance().logEvent("wifilistHand", AnalyticsParams.defaultParams())
                    //判断之前是否连接过
                    val wifiManager =
                        applicationContext.getSystemService(Context.WIFI_SERVICE) as WifiManager
                    val ssid = dsWfInfo.ssid

                    // Compares against networks the system has already saved; a match connects
                    // directly without asking for a password.
                    val wifiConfigList = wifiManager.configuredNetworks
                    // The return@withLocationPermission leaves the whole tap handler, so after a
                    // saved network is found, neither the password dialog nor the no-device dialog
                    // opens.
                    run out@{
                        wifiConfigList.forEach {
                            // Saved SSIDs come quoted, so the quotes are removed first:
                            // "\"Office\"" becomes "Office" and then equals the row's ssid.
                            if (it.SSID.replace("\"", "") == ssid) {
                                showProgressDialog(true)
                                WifiConnector.getInstance().connect(ssid, dsWfInfo.password)
                                return@withLocationPermission
                            }
                        }
                    }

                    // Chooses the dialog for an unsaved network: the password dialog opens when
                    // some row is marked connected, and otherwise NoDeviceDialog opens.
                    val connectedList = adapter.data.filter { (it as DSWfInfo).isConnected }
                    if (connectedList.isNotEmpty()) {
                        //输入密码连接
                        PasswordDialog(this@WifiConnectActivity, dsWfInfo).show()
                    } else {//当前没有已连接的wifi
                        NoDeviceDialog(this@WifiConnectActivity, dsWfInfo).show()
                    }
                }
            }
        }

        findViewById<SmartRefreshLayout>(R.id.refreshLayout)!!.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            // Pull-to-refresh clears the location-panel state and re-registers the listener, which
            // reloads the list through statusListener.
            override fun onRefresh(refreshLayout: RefreshLayout) {
                setListVisible(true)
                registerStatusListener()
                refreshLayout.finishRefresh()
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
            }
        })

        ClickHelper.setOnClick(findViewById<ImageView>(R.id.iv_com_back), object : ClickHelper.OnClickCallback {
            override fun onClick() {
                finish()
            }
        })
    }


    /**
     * Sends the ssid of the first connected row to ConnectStatusBus. If no row is connected, or
     * its ssid is null or empty, the fixed placeholder string is sent instead.
     */
    private fun updateTitle(list: List<DSWfInfo>) {
        val connectWifi = list.find { it.isConnected }
        val ssid =
            if (connectWifi?.ssid.isNullOrEmpty()) "未知"
            else connectWifi?.ssid ?: "未知"
        ConnectStatusBus.getInstance().emit(
            ssid
        )
    }

    /**
     * Does nothing until onEnabledChanged has reported Wi-Fi as on, even if the state passed in
     * says otherwise.
     */
    private fun updateWifiView(it: WifiState) {
        if (!enabled) return
        if (it.enabled) {
            findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility = View.GONE
            findViewById<LinearLayout>(R.id.ll_wifi_no_loca).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_wifi_list).visibility = View.VISIBLE
        } else {
            showWifiDisabled()
        }

        // Applied after the enabled branch, so the location panel wins over the list while
        // listVisible is false.
        if (!listVisible) {
            findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility = View.GONE
            findViewById<RecyclerView>(R.id.rv_wifi_list).visibility = View.GONE
            val llNoLoca = findViewById<LinearLayout>(R.id.ll_wifi_no_loca)
            llNoLoca.visibility = View.VISIBLE
            // 动态设置 tv_wifi_loca 的点击
            val tv = findViewById<TextView>(R.id.tv_wifi_loca)
            ClickHelper.setOnClick(tv, object : ClickHelper.OnClickCallback {
                override fun onClick() {
                    withLocationPermission {
                        requestLocationPermission()
                    }
                }
            })
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(@Suppress("UNUSED_PARAMETER") messageEvent: MessageEvent) {

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onEvent(netEvent: NetEvent) {
        // Only the "update_net_speed" message triggers work, and updateNetSpeed is currently
        // empty; other messages are ignored.
        when (netEvent.message) {
            "update_net_speed" -> updateNetSpeed()
            else -> {}
        }
    }

    fun updateNetSpeed() {
    }

    /**
     * Once the presenter reports the switch has changed, the status listener is registered again
     * so the list reloads.
     */
    private fun openWifiSwitch() {
        DSWFSwitchPresenter(this, object : DSWFSwitchPresenter.SwitchCallback {
            override fun onSwitched() {
                registerStatusListener()
            }
        })
    }

    fun openWifiSettings() {
        // Opens the system Wi-Fi settings with request code 1000; onActivityResult only passes the
        // result to the superclass.
        startActivityForResult(Intent(Settings.ACTION_WIFI_SETTINGS), 1000)
    }

    /**
     * Waits two seconds on the main thread and then rebuilds the connected flags from
     * WifiStateProvider rather than from the adapter's previous values.
     */
    fun scheduleWifiListRefresh() {
        Handler(Looper.getMainLooper()).postDelayed({
            dismissProgressDialog()
            val state = WifiStateProvider.currentState()
            updateWifiView(state)
            val adapter = getWifiAdapter() ?: return@postDelayed
            val list = adapter.data
            list.forEach { dsWfInfo ->
                if (!state.enabled) {
                    dsWfInfo.isConnected = false
                    return@forEach
                }
                // A row is connected only when the current ssid is non-empty and equals the row's
                // ssid with quotes removed; a null or empty current ssid marks all rows as not
                // connected.
                dsWfInfo.isConnected = !state.ssid.isNullOrEmpty()
                        && dsWfInfo.ssid == state.ssid!!.replace(
                    "\"",
                    ""
                )
            }

            val connectedWifi = list.find { it.isConnected }
            val connectedIndex = list.indexOf(connectedWifi)
            // Moves the connected row to the top. For example, if it sits at index 3, it is
            // removed and inserted at 0, and the rows from 0 to 2 shift down by one. At index 0,
            // or when not found (-1), the list stays as it is.
            if (connectedWifi != null && connectedIndex > 0) {
                list.remove(connectedWifi)
                list.add(0, connectedWifi)
            }

            // The title and the adapter are updated only after the reordering, so both show the
            // new first row.
            updateTitle(list)
            adapter.notifyDataSetChanged()

        }, 2000)

    }

    /**
     * Listens for network-state and supplicant-state changes; both are handled in
     * WiFiConnectReceiver.onReceive.
     */
    private fun registerReceiver() {
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)//wifi状态
        intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION)
        registerReceiver(getWifiReceiver(), intentFilter)
    }

    /**
     * With share set to true, the tip reads the sharing text; otherwise it reads the loading text.
     * The dialog is reused if it already exists.
     */
    private fun showProgressDialog(share: Boolean) {
        if (progressDialog == null) {
            progressDialog = ProgressDialog(this)
            progressDialog!!.show()
        } else {
            progressDialog!!.show()
        }
        if (share) {
            val view = progressDialog!!.findViewById<TextView>(R.id.tip)
            view?.text = "分享中"
        } else {
            val view = progressDialog!!.findViewById<TextView>(R.id.tip)
            view?.text = "加载中"
        }

        //10秒后，如果进度条还显示 弹出连接失败
        connectTimeout.removeCallbacksAndMessages(null)
        // If the dialog is still showing ten seconds after the most recent show, it is dismissed
        // and a failure toast appears. Any earlier pending timeout was removed just before.
        connectTimeout.postDelayed(
            {
                if (progressDialog != null) {
                    if (progressDialog!!.isShowing) {
                        progressDialog!!.dismiss()
                        ToastUtil.show("连接失败")
                    }
                }
            }, 10000
        )
    }

    /**
     * Closes both dialogs. Dismissing does not cancel connectTimeout; its callback checks
     * isShowing and does nothing once the dialog is closed.
     */
    private fun dismissProgressDialog() {
        loadingDialog?.dismiss()
        if (progressDialog != null) {
            if (progressDialog!!.isShowing) {
                progressDialog!!.dismiss()
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregistering the wifi receiver here covers the case where a connection attempt never
        // produced a status.
        EventBus.getDefault().unregister(this)
        unregisterWifiReceiver()
    }

    /**
     * Called from the receiver, and possibly by the adapter through Emitter. It refreshes after a
     * delay and stops listening for broadcasts until the next tap registers the receiver again.
     */
    override fun onConnectionStatus(status: String) {
        Log.e("wifi connect status = ", status)

        //延迟两秒后刷新列表和title栏
        scheduleWifiListRefresh()

        unregisterWifiReceiver()
    }

    private fun unregisterWifiReceiver() {
        // The receiver may be stored but not registered, for example after an earlier
        // onConnectionStatus. The exception the platform throws in that case is caught and
        // ignored.
        if (wifiReceiver != null) {
            try {
                unregisterReceiver(wifiReceiver)
            } catch (e: Exception) {

            }

        }
    }

    private fun registerStatusListener() {
        // Passes this activity and the shared statusListener; repeated calls re-run loading, which
        // ends in the callbacks above.
        StatusRegistry.register(this, statusListener)
    }

    /**
     * An inner class, so it can read connectedInfo and call the activity's dialog and refresh
     * methods directly.
     */
    inner class WiFiConnectReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context?, intent: Intent?) {
            if (intent?.action == WifiManager.NETWORK_STATE_CHANGED_ACTION) {
                try {
                    // 判断广播中是否带有网络信息
                    if (intent.hasExtra(WifiManager.EXTRA_NETWORK_INFO)) {
                        val networkInfo =
                            intent.getParcelableExtra<NetworkInfo>(WifiManager.EXTRA_NETWORK_INFO)
                        // 获取wifi状态信息
                        val state: NetworkInfo.DetailedState? = networkInfo?.detailedState
                        Log.e(tag, "" + state)
                        // Only CONNECTED and DISCONNECTED change anything; every other state is
                        // only logged.
                        when (state) {
                            DetailedState.IDLE -> {
                                Log.e(tag, "DISCONNECTED")
                            }

                            DetailedState.SCANNING -> {
                                Log.e(tag, "DISCONNECTED")
                            }

                            DetailedState.CONNECTING -> {
                                Log.e(tag, "CONNECTING")
                            }

                            DetailedState.AUTHENTICATING -> {
                                Log.e(tag, "AUTHENTICATING")
                            }

                            DetailedState.OBTAINING_IPADDR -> {
                                Log.e(
                                    tag,
                                    "OBTAINING_IPADDR： 额外信息：${networkInfo?.extraInfo}"
                                )
                            }

                            DetailedState.FAILED -> {
                                Log.e(tag, "FAILED")
                            }

                            DetailedState.CONNECTED -> {
                                Log.e(tag, "CONNECTED")
                                val currentSsid = WifiSsidReader.currentSsid()
                                // Success is reported only when the tapped network was not already
                                // connected and the current ssid, with quotes removed, matches it.
                                // Broadcasts for other networks are ignored.
                                if (connectedInfo != null
                                    && !connectedInfo!!.isConnected
                                ) {
                                    if (currentSsid.replace(
                                            "\"",
                                            ""
                                        ) == connectedInfo?.ssid
                                    ) {
                                        onConnectionStatus("CONNECTED")
                                        ToastUtil.show("连接成功")
                                    }
                                }
                            }

                            DetailedState.SUSPENDED -> {
                                Log.e(tag, "SUSPENDED")
                            }

                            DetailedState.DISCONNECTING -> {
                                Log.e(tag, "DISCONNECTED")
                            }

                            DetailedState.DISCONNECTED -> {
                                Log.e(tag, "DISCONNECTED")
                                // A disconnect is reported only when the tapped network was the
                                // connected one, that is, when the user tapped the active row.
                                if (connectedInfo != null && connectedInfo!!.isConnected) {
                                    onConnectionStatus("DISCONNECTED")
                                }
                            }

                            DetailedState.BLOCKED -> {
                                Log.e(tag, "BLOCKED")
                            }

                            else ->
                                Log.e(tag, "Default")
                        }
                    } else {
                        Log.e(tag, "广播中没有：WifiManager.EXTRA_NETWORK_INFO")
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            } else if (intent?.action == WifiManager.SUPPLICANT_STATE_CHANGED_ACTION) {
                val extra =
                    intent.getIntExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, -1)
                // The -1 default means a missing extra never matches.
                if (extra == WifiManager.ERROR_AUTHENTICATING) {
                    dismissProgressDialog()
                    // On an authentication error, the tapped network's ssid and password are
                    // passed to WifiConnector.save with true, and a toast reports the wrong
                    // password.
                    WifiConnector.getInstance().save(
                        connectedInfo?.ssid,
                        connectedInfo?.password,
                        true
                    )
                    ToastUtil.show("密码错误")
                }
            }
        }
    }

    /**
     * 广播接收者
     */
    private fun getWifiReceiver(): BroadcastReceiver {
        // Checked twice around a class-level lock, so only one receiver instance is created and
        // the same object is later unregistered.
        if (wifiReceiver == null) {
            synchronized(WiFiConnectReceiver::class.java) {
                if (wifiReceiver == null) {
                    wifiReceiver = WiFiConnectReceiver()
                }
            }
        }
        return wifiReceiver!!
    }

    /**
     * Exposes the last tapped network, the same value setConnectedInfo stores.
     */
    val detailedWifiInfo: DSWfInfo?
        get() {
            return connectedInfo
        }

    fun getWifiAdapter(): WifiListAdapter? =
        wifiAdapter

    fun setConnectedInfo(info: DSWfInfo?) {
        this.connectedInfo = info
    }

    /**
     * Created once with the loading style and shown only if it is not already visible, so repeated
     * load starts do not stack dialogs.
     */
    private fun showLoadingDialog() {
        if (loadingDialog == null)
            loadingDialog = LoadingDialog(this, R.style.LoadingDailogStyle)

        loadingDialog?.let {
            if (!it.isShowing) it.show()
        }
    }

    /**
     * The last switch state from onEnabledChanged; it starts false, so updateWifiView stays
     * inactive until the first callback.
     */
    var enabled = false

    /**
     * False while the location panel is shown; it is reset to true on refresh and after the
     * permission grant.
     */
    private var listVisible = true

    fun setListVisible(value: Boolean) {
        listVisible = value
    }

    fun requestLocationPermission() {
        // Uses request code 3. On grant, it clears the location-panel state and reloads through
        // the status listener.
        requestPermissions(locationPermissions(), 3) {
            setListVisible(true)
            registerStatusListener()
        }
    }

    /**
     * Shows the Wi-Fi-off panel and rebinds its open button each time the panel appears.
     */
    fun showWifiDisabled() {

        findViewById<RecyclerView>(R.id.rv_wifi_list).visibility = View.GONE

        findViewById<LinearLayout>(R.id.ll_wifi_no_open).visibility = View.VISIBLE
        findViewById<LinearLayout>(R.id.ll_wifi_no_loca).visibility = View.GONE

        ClickHelper.setOnClick(findViewById<TextView>(R.id.tv_wifi_open2), object : ClickHelper.OnClickCallback {
            override fun onClick() {
                // Without location permission, the button sends the user to system settings. With
                // it, the button opens settings if location services are off, then runs the switch
                // presenter and asks WifiManager to enable Wi-Fi.
                if (!LocationUtil.hasPermission()) {
                    openWifiSettings()
                } else {
                    withLocationPermission {
                        if (!LocationUtil.isLocationEnabled()) {
                            openWifiSettings()
                        }
                        openWifiSwitch()

                        val wm = applicationContext.getSystemService(
                            Context.WIFI_SERVICE
                        ) as? WifiManager
                        wm?.setWifiEnabled(true)

                    }
                }
            }
        })
    }

}
