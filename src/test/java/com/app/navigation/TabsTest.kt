/*
 * Robolectric tests of MainActivity's home and list tabs and their buttons. Each test starts with
 * location granted, an empty scan and Home connected, then builds MainActivity. Tests reshape the
 * scan with scanFinds and check started intents, showing dialogs and the list adapter's data. The
 * click and tab helpers idle the main looper after each tap, so assertions see the work that the
 * tap posted.
 */
package com.app.navigation

import android.app.AlertDialog
import android.content.Context
import android.location.LocationManager
import android.net.wifi.WifiConfiguration
import android.provider.Settings
import android.view.View
import com.app.check.FunctionScreen
import com.app.check.ToolScreen
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.app
import com.dh.wifi.tongtong.click
import com.dh.wifi.tongtong.connectedTo
import com.dh.wifi.tongtong.grantLocation
import com.dh.wifi.tongtong.nextStarted
import com.dh.wifi.tongtong.press
import com.dh.wifi.tongtong.scanFinds
import com.dh.wifi.tongtong.setVersion
import com.dh.wifi.tongtong.showTab
import com.dh.wifi.tongtong.showingDialog
import com.dh.wifi.tongtong.tapRow
import com.dh.wifi.tongtong.viewWithText
import com.dh.wifi.tongtong.visible
import com.dh.wifi.tongtong.wifi
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity
import core.app.support.common.util.dialog.PasswordDialog
import core.feature.shared.support.ConnectStatusBus
import core.wifi.status.monitor.data.source.api.LoadingDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import wifiapp.ui.wifi.connect.core.dialog.ConnectWifiDialog
import wifiapp.ui.wifi.connect.core.dialog.OpenWifiDialog

@RunWith(RobolectricTestRunner::class)
class TabsTest {
    /**
     * Capabilities of a WPA2-secured network. In these tests "[ESS]" alone marks an open one.
     */
    private val wpa = "[WPA2-PSK-CCMP][ESS]"
    private lateinit var main: MainActivity

    @Before
    fun openMain() {
        grantLocation()
        scanFinds()
        connectedTo("Home")
        // setup() drives the activity to resumed, so the first tab's content exists before each
        // test body runs.
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    /**
     * Returns the SSIDs in adapter order from the list fragment in fl_content. The cast and !!
     * fail the test if another fragment is shown or it has no adapter yet.
     */
    private fun listed() = (main.supportFragmentManager.findFragmentById(R.id.fl_content) as WifiListFragment).adapter!!.data.map { it.ssid }

    private fun started(cls: Class<*>, funType: Int? = null) {
        // nextStarted removes and returns the oldest unread started intent, so each call checks
        // the next activity the app opened.
        val intent = nextStarted()!!
        assertEquals(cls.name, intent.component!!.className)
        // fun_type is checked only when one is given, and 0 is what the read yields when the extra
        // is absent.
        funType?.let { assertEquals(it, intent.getIntExtra("fun_type", 0)) }
    }

    @Test
    fun homeShowsTheConnectedSsidAndItsItemsOpenTheirScreens() {
        main.showTab(R.id.tab_tools)
        // The SSID is emitted while the tools tab is showing, so the home tab has to show the last
        // emitted value when it comes back.
        ConnectStatusBus.getInstance().emit("Home")
        main.showTab(R.id.tab_home)
        assertNotNull(main.viewWithText("当前WiFi：Home"))
        main.click("WiFi功能")
        // The home tab's function entry passes fun_type 2.
        started(FunctionScreen::class.java, 2)
        main.click("WiFi工具")
        started(ToolScreen::class.java)
        main.click("连接WiFi")
        started(WifiConnectActivity::class.java)
    }

    @Test
    fun theWifiItemOpensLocationSettingsWhenLocationIsOffElseTurnsWifiOn() {
        // With Wi-Fi off and location off, the tap opens the location settings and leaves Wi-Fi
        // off. Once location is on, the same tap turns Wi-Fi on and shows the progress text.
        wifi.isWifiEnabled = false
        val location = shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
        location.setLocationEnabled(false)
        main.click("开启WiFi")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted()!!.action)
        assertFalse(wifi.isWifiEnabled)
        location.setLocationEnabled(true)
        main.click("开启WiFi")
        assertTrue(wifi.isWifiEnabled)
        assertNotNull(main.viewWithText("正在开启WiFi"))
    }

    @Test
    fun theListTabScansWithProgressAndShowsTheNetworksOrTheLocationPrompt() {
        main.showTab(R.id.tab_list)
        // Opening the list tab shows a LoadingDialog. With the empty scan from setup, it is no
        // longer showing afterwards and the no-location prompt is visible.
        assertTrue(ShadowDialog.getShownDialogs().any { it is LoadingDialog })
        assertNull(showingDialog())
        assertTrue(main.visible(R.id.ll_wifi_no_loca))
        // The scan results change before the prompt's button is tapped, so the list only shows
        // Home if the button triggers a fresh scan.
        scanFinds("Home" to wpa)
        main.findViewById<View>(R.id.tv_wifi_loca).performClick()
        assertEquals(listOf("Home"), listed())
        assertTrue(main.visible(R.id.ll_wifi_list))
        scanFinds("Home" to wpa, "Cafe" to "[ESS]")
        main.click("重新扫描")
        assertEquals(listOf("Home", "Cafe"), listed())
        // Leaving the tab and coming back rescans, so the list then holds only Park.
        scanFinds("Park" to "[ESS]")
        main.showTab(R.id.tab_home)
        main.showTab(R.id.tab_list)
        assertEquals(listOf("Park"), listed())
    }

    @Test
    fun tappingANetworkAsksForItsPasswordConnectsASavedOpenOneOrConfirmsAnOpenOne() {
        // A saved configuration for the open network Cafe. SSIDs in WifiConfiguration carry
        // quotes.
        val cafe = wifi.addNetwork(WifiConfiguration().apply { SSID = "\"Cafe\"" })
        scanFinds("Home" to wpa, "Cafe" to "[ESS]", "Park" to "[ESS]")
        main.showTab(R.id.tab_list)
        // Tapping secured Home asks for a password, tapping the saved Cafe enables it by network
        // id, and tapping the unsaved open Park asks for confirmation first.
        main.tapRow("Home")
        assertTrue(showingDialog() is PasswordDialog)
        showingDialog()!!.dismiss()
        main.tapRow("Cafe")
        assertEquals(cafe, shadowOf(wifi).lastEnabledNetwork.first)
        main.tapRow("Park")
        (showingDialog() as ConnectWifiDialog).press(AlertDialog.BUTTON_POSITIVE)
        // Confirming adds a Park configuration with key management NONE and enables that network.
        val park = wifi.configuredNetworks.single { it.SSID == "\"Park\"" }
        assertTrue(park.allowedKeyManagement.get(WifiConfiguration.KeyMgmt.NONE))
        assertEquals(park.networkId, shadowOf(wifi).lastEnabledNetwork.first)
    }

    @Test
    fun withNoSecuredNetworkAnOpenOneIsConfirmedAsOpenAndVersion100AsksNoPassword() {
        // With version 1.0.0, tapping secured Home opens no dialog, while an open network still
        // gets OpenWifiDialog.
        setVersion("1.0.0")
        scanFinds("Home" to wpa)
        main.showTab(R.id.tab_list)
        main.tapRow("Home")
        assertNull(showingDialog())
        scanFinds("Park" to "[ESS]")
        main.click("重新扫描")
        main.tapRow("Park")
        assertTrue(showingDialog() is OpenWifiDialog)
    }

    @Test
    fun theFunctionAndLocationButtonsOpenTheirScreens() {
        scanFinds("Home" to wpa)
        main.showTab(R.id.tab_list)
        main.click("WiFi功能")
        // The list tab's function entry passes fun_type 3, unlike the home tab's 2.
        started(FunctionScreen::class.java, 3)
        main.click("定位设置")
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, nextStarted()!!.action)
    }
}
