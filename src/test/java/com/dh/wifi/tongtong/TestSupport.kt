/*
 * Global accessors and actions that the tests share: the application and its WifiManager, looper
 * idling, queries for started intents and showing dialogs, and taps that idle afterwards so posted
 * work has run. scanFinds ends each BSSID with the SSID's length, so "Home" and "Cafe" both get
 * 00:00:00:00:00:04.
 */
package com.dh.wifi.tongtong

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.net.wifi.ScanResult
import android.net.wifi.WifiManager
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.app.navigation.WifiListAdapter
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity
import java.time.Duration
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowScanResult
import org.robolectric.shadows.ShadowWifiInfo

/** Steps shared by the Robolectric tests; Robolectric's shadows stand in for the Wi-Fi and location hardware. */
val app: AppSdkHelper get() = RuntimeEnvironment.getApplication() as AppSdkHelper

/**
 * Read through the getter on every access, so each test gets the WifiManager of its own
 * application.
 */
val wifi: WifiManager get() = app.getSystemService(Context.WIFI_SERVICE) as WifiManager

/**
 * idleFor advances the looper clock by millis and runs every task due by then. With 0 it runs only
 * the tasks already due.
 */
fun idle(millis: Long = 0) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis))

fun nextStarted(): Intent? = shadowOf(app).nextStartedActivity

/**
 * A dialog that was shown and then dismissed yields null, so callers can assert that nothing is
 * open.
 */
fun showingDialog(): Dialog? = ShadowDialog.getLatestDialog()?.takeIf { it.isShowing }

fun AlertDialog.press(which: Int) {
    // The idle after the click lets work posted by the button's handler run before the caller
    // continues.
    getButton(which).performClick()
    idle()
}

fun grantLocation() = shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)

fun setVersion(name: String) {
    // Changes the versionName that the package manager reports for the app. The tests use 1.0.0 to
    // switch screen behaviour.
    shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName).versionName = name
}

/** Networks that a scan finds, as SSID to capabilities ("" for an open one). */
fun scanFinds(vararg networks: Pair<String, String>) = shadowOf(wifi).setScanResults(
    networks.map { (ssid, caps) -> ShadowScanResult.newInstance(ssid, "00:00:00:00:00:0${ssid.length}", caps, 0, 2412) as ScanResult })

/**
 * When ssid is null, the WifiInfo keeps no SSID, and the screens treat that as no connection.
 */
fun connectedTo(ssid: String?) = shadowOf(wifi).setConnectionInfo(ShadowWifiInfo.newInstance().also { info ->
    ssid?.let { shadowOf(info).setSSID(it) } })

/**
 * findViewsWithText matches by case-insensitive containment, so the first view whose text contains
 * the string is returned. Only the activity window is searched, not dialogs.
 */
fun Activity.viewWithText(text: String): View? =
    ArrayList<View>().also { window.decorView.findViewsWithText(it, text, View.FIND_VIEWS_WITH_TEXT) }.firstOrNull()

/**
 * Throws if no view has the id, because findViewById's null is then dereferenced.
 */
fun Activity.visible(id: Int) = findViewById<View>(id).visibility == View.VISIBLE

fun MainActivity.showTab(id: Int) {
    findViewById<View>(id).performClick()
    idle()
}

fun Activity.click(text: String) {
    viewWithText(text)!!.performClick()
    idle()
}

/** Taps the row of [ssid] in the shown Wi-Fi list. */
fun Activity.tapRow(ssid: String) {
    val list = findViewById<RecyclerView>(R.id.rv_wifi_list)
    // indexOfFirst takes the first match among duplicates and returns -1 when the SSID is missing.
    // In that case, or when the row is not laid out, no view holder is found and the !! fails the
    // test.
    val row = (list.adapter as WifiListAdapter).data.indexOfFirst { it.ssid == ssid }
    list.findViewHolderForAdapterPosition(row)!!.itemView.performClick()
    idle()
}
