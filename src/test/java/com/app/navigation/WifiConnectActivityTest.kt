/*
 * Robolectric tests of WifiConnectActivity: list order and filtering, the Wi-Fi-off and
 * no-location prompts, pull to refresh, what a row tap does in each network state, and the outcome
 * of connection broadcasts. Setup grants location, scans five results that include a duplicate
 * Home and an empty SSID, and connects to Home. Tests send system broadcasts through the
 * application, then idle the looper, often for 2000 ms so that delayed list reloads have run
 * before the assertions.
 */
package com.app.navigation

import android.Manifest
import android.app.AlertDialog
import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkInfo
import android.net.wifi.WifiConfiguration
import android.net.wifi.WifiManager
import android.provider.Settings
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.app
import com.dh.wifi.tongtong.connectedTo
import com.dh.wifi.tongtong.grantLocation
import com.dh.wifi.tongtong.idle
import com.dh.wifi.tongtong.nextStarted
import com.dh.wifi.tongtong.scanFinds
import com.dh.wifi.tongtong.setVersion
import com.dh.wifi.tongtong.showingDialog
import com.dh.wifi.tongtong.tapRow
import com.dh.wifi.tongtong.visible
import com.dh.wifi.tongtong.wifi
import core.app.support.common.util.ProgressDialog
import core.app.support.common.util.dialog.NoDeviceDialog
import core.app.support.common.util.dialog.PasswordDialog
import core.feature.shared.support.ConnectStatusBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowNetworkInfo
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class WifiConnectActivityTest {
    private val wpa = "[WPA2-PSK-CCMP][ESS]"

    @Before
    fun wifiOnWithNetworks() {
        grantLocation()
        // The duplicate Home and the empty-SSID result are expected to drop out, leaving three
        // rows with the connected Home first.
        scanFinds("Cafe" to wpa, "Home" to wpa, "" to "[ESS]", "Home" to wpa, "Office" to wpa)
        connectedTo("Home")
    }

    /**
     * Each call builds a new WifiConnectActivity and drives it through setup() to resumed.
     */
    private fun open(): WifiConnectActivity = Robolectric.buildActivity(WifiConnectActivity::class.java).setup().get()

    /**
     * Returns the SSIDs in adapter order. The !! fails the test if the adapter has not been
     * created yet.
     */
    private fun WifiConnectActivity.ssids() = getWifiAdapter()!!.data.map { it.ssid }

    /**
     * Fails with a cast error unless the latest showing dialog is a PasswordDialog. Otherwise it
     * types into its edit field and presses the positive button.
     */
    private fun typePassword(password: String) {
        val dialog = showingDialog() as PasswordDialog
        dialog.findViewById<EditText>(android.R.id.edit).setText(password)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
    }

    private fun broadcast(intent: Intent) {
        // Receivers run on the main looper, so idling after the send delivers the broadcast before
        // the caller asserts anything.
        app.sendBroadcast(intent)
        idle()
    }

    /**
     * Sends NETWORK_STATE_CHANGED_ACTION carrying a Wi-Fi NetworkInfo in the given detailed state,
     * as the system does when a connection changes.
     */
    private fun networkState(state: NetworkInfo.DetailedState) = broadcast(Intent(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        .putExtra(WifiManager.EXTRA_NETWORK_INFO, ShadowNetworkInfo.newInstance(state, ConnectivityManager.TYPE_WIFI, 0, true, false)))

    @Test
    fun opensWithTheConnectedNetworkFirstAndNoDialogOverTheList() {
        val screen = open()
        idle(2000)
        // Home leads because it is connected, and the other rows keep their scan order, with Cafe
        // before Office.
        assertEquals(listOf("Home", "Cafe", "Office"), screen.ssids())
        // The screen publishes the connected SSID on ConnectStatusBus.
        assertEquals("Home", ConnectStatusBus.getInstance().last)
        // Once loading is done, no dialog is left showing over the list.
        assertTrue(ShadowDialog.getShownDialogs().none { it.isShowing })
    }

    @Test
    fun withNothingConnectedTheTitleFallsBackAndATapAsksThroughTheNoDeviceDialog() {
        // A WifiInfo without an SSID makes the bus carry the fallback 未知, and tapping any row
        // opens NoDeviceDialog instead of the password prompt.
        connectedTo(null)
        val screen = open()
        assertEquals("未知", ConnectStatusBus.getInstance().last)
        screen.tapRow("Cafe")
        assertTrue(showingDialog() is NoDeviceDialog)
    }

    @Test
    fun wifiOffShowsItsPromptWhoseButtonTurnsWifiOnAndLoadsTheList() {
        // With Wi-Fi off, the ll_wifi_no_open prompt shows. Its button turns Wi-Fi on, but the
        // list only appears after the WIFI_STATE_CHANGED broadcast reports enabled and the 2000 ms
        // reload wait has passed.
        wifi.isWifiEnabled = false
        val screen = open()
        assertTrue(screen.visible(R.id.ll_wifi_no_open))
        screen.findViewById<View>(R.id.tv_wifi_open2).performClick()
        assertTrue(wifi.isWifiEnabled)
        broadcast(Intent(WifiManager.WIFI_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_WIFI_STATE, WifiManager.WIFI_STATE_ENABLED))
        idle(2000)
        assertFalse(screen.visible(R.id.ll_wifi_no_open))
        assertEquals(listOf("Home", "Cafe", "Office"), screen.ssids())
    }

    @Test
    fun wifiOffWithoutLocationPermissionOpensTheWifiSettings() {
        // Without location permission, the same button opens the system Wi-Fi settings and leaves
        // Wi-Fi off.
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        wifi.isWifiEnabled = false
        open().findViewById<View>(R.id.tv_wifi_open2).performClick()
        assertEquals(Settings.ACTION_WIFI_SETTINGS, nextStarted()!!.action)
        assertFalse(wifi.isWifiEnabled)
    }

    @Test
    fun noScanResultsShowTheLocationPromptWhoseButtonAsksForLocationAndReloads() {
        shadowOf(app).denyPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        // An empty scan with location denied shows the location prompt, and its button requests
        // the permission.
        scanFinds()
        val screen = open()
        assertTrue(screen.visible(R.id.ll_wifi_no_loca))
        screen.findViewById<View>(R.id.tv_wifi_loca).performClick()
        val request = shadowOf(screen).lastRequestedPermission
        grantLocation()
        scanFinds("Cafe" to wpa)
        // The results array is all zeros, which equals PERMISSION_GRANTED. It is delivered after
        // the grant and the new scan are in place, so the reload lists Cafe and hides the prompt.
        screen.onRequestPermissionsResult(request.requestCode, request.requestedPermissions, IntArray(request.requestedPermissions.size))
        idle(2000)
        assertEquals(listOf("Cafe"), screen.ssids())
        assertFalse(screen.visible(R.id.ll_wifi_no_loca))
    }

    @Test
    fun pullingDownReloadsTheList() {
        val screen = open()
        scanFinds("Lab" to wpa)
        val layout = screen.findViewById<SwipeRefreshLayout>(R.id.refreshLayout)
        // Reads the listener the screen registered from the layout's private mListener field and
        // calls it directly instead of simulating a drag.
        val onPull = SwipeRefreshLayout::class.java.getDeclaredField("mListener").apply { isAccessible = true }
        (onPull.get(layout) as SwipeRefreshLayout.OnRefreshListener).onRefresh()
        // No idle follows, so both the reload and the spinner reset have to happen inside
        // onRefresh itself.
        assertEquals(listOf("Lab"), screen.ssids())
        assertFalse(layout.isRefreshing)
    }

    @Test
    fun tappingARowShowsDetailsConnectsASavedNetworkOrAsksForAPassword() {
        // Office is saved, so tapping it enables that configuration and shows the 分享中 progress
        // tip. Tapping the connected Home shows a details dialog titled with its SSID, and tapping
        // the unsaved secured Cafe asks for a password.
        val office = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Office\"" })
        val screen = open()
        idle(2000)
        screen.tapRow("Home")
        assertEquals("Home", shadowOf(showingDialog() as AlertDialog).title)
        showingDialog()!!.dismiss()

        screen.tapRow("Office")
        assertEquals(office, shadowOf(wifi).lastEnabledNetwork.first)
        assertEquals("分享中", (showingDialog() as ProgressDialog).findViewById<TextView>(R.id.tip).text)
        showingDialog()!!.dismiss()

        screen.tapRow("Cafe")
        // An empty password is refused with a toast and the dialog stays open. A real password
        // closes it, saves Cafe with the quoted key and enables it.
        typePassword("")
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast())
        typePassword("secret")
        assertNull(showingDialog())
        val cafe = wifi.configuredNetworks.single { it.SSID == "\"Cafe\"" }
        assertEquals("\"secret\"", cafe.preSharedKey)
        assertEquals(cafe.networkId, shadowOf(wifi).lastEnabledNetwork.first)
    }

    @Test
    fun onVersion100TheConnectedRowShowsNoDetails() {
        // With version 1.0.0, tapping the connected row shows no details dialog.
        setVersion("1.0.0")
        val screen = open()
        screen.tapRow("Home")
        assertNull(showingDialog())
    }

    @Test
    fun connectionBroadcastsReportAWrongPasswordSuccessAndDisconnection() {
        val screen = open()
        idle(2000)
        screen.tapRow("Cafe")
        typePassword("wrong")
        // An authentication error after a password attempt shows the wrong-password toast and
        // removes the Cafe configuration that was just added.
        broadcast(Intent(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION).putExtra(WifiManager.EXTRA_SUPPLICANT_ERROR, WifiManager.ERROR_AUTHENTICATING))
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        assertTrue(wifi.configuredNetworks.none { it.SSID == "\"Cafe\"" })

        screen.tapRow("Cafe")
        typePassword("secret")
        // A CONNECTED broadcast while the connection info names Office is not treated as success
        // for Cafe, and the latest toast is still the wrong-password one. Only when the info names
        // Cafe does the success toast appear, with Cafe moving to the top after the reload.
        connectedTo("Office")
        networkState(NetworkInfo.DetailedState.CONNECTED)
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast())
        connectedTo("Cafe")
        networkState(NetworkInfo.DetailedState.CONNECTED)
        assertEquals("连接成功", ShadowToast.getTextOfLatestToast())
        idle(2000)
        assertEquals("Cafe", screen.ssids()[0])

        // Tapping the connected Cafe opens its details dialog, which is dismissed here. A
        // DISCONNECTED broadcast with nothing connected then clears every row's connected flag
        // once the list reloads.
        screen.tapRow("Cafe")
        showingDialog()!!.dismiss()
        connectedTo(null)
        networkState(NetworkInfo.DetailedState.DISCONNECTED)
        idle(2000)
        assertTrue(screen.getWifiAdapter()!!.data.none { it.isConnected })
    }
}
