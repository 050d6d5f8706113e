/*
 * Shared support: a singleton that keeps the last emitted SSID, the pair of location permissions,
 * and permission requests through the activity result registry that run a block only when every
 * permission is granted.
 */
package core.feature.shared.support

import android.Manifest
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.fragment.app.FragmentActivity
import core.app.support.common.util.LocationUtil

/** Hands the connected SSID from the Wi-Fi screen to the home tab, which shows the last one. */
class ConnectStatusBus private constructor() {
    var last: String? = null
        private set

    /**
     * Each emit overwrites the last value, and nothing clears it.
     */
    fun emit(ssid: String) {
        last = ssid
    }

    companion object {
        private val instance = ConnectStatusBus()

        fun getInstance() = instance
    }
}

fun locationPermissions() =
    arrayOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)

/** Asks for [perms]; [onGranted] runs once all of them are granted. */
fun FragmentActivity.requestPermissions(perms: Array<String>, code: Int, onGranted: () -> Unit) {
    // Declared before registering so the result callback can unregister the very launcher that
    // delivered it.
    var launcher: ActivityResultLauncher<Array<String>>? = null
    // Registered without a lifecycle owner, so the launcher stays registered until its own
    // callback removes it; the key combines the given code, such as permissions4.
    launcher = activityResultRegistry.register("permissions$code", ActivityResultContracts.RequestMultiplePermissions()) {
        launcher?.unregister()
        // If any permission is denied, onGranted is skipped and the caller gets no other signal.
        if (it.values.all { granted -> granted }) onGranted()
    }
    launcher.launch(perms)
}

/** Runs [block] now when location may be used, else once the user grants it. */
fun FragmentActivity.withLocationPermission(block: () -> Unit) {
    // With permission already held, the block runs at once and synchronously; otherwise it runs
    // later, and only if the request is granted.
    if (LocationUtil.hasPermission()) block() else requestPermissions(locationPermissions(), 2, block)
}
