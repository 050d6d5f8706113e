/*
 * Location checks made through the app-wide context, plus two small types: a message event and a
 * dialog using the progress layout.
 */
package core.app.support.common.util

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.location.LocationManager
import androidx.core.content.ContextCompat
import androidx.core.location.LocationManagerCompat
import com.dh.wifi.tongtong.R
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper

object LocationUtil {
    /**
     * Only the fine location permission counts; having coarse location alone gives false.
     */
    fun hasPermission(): Boolean = ContextCompat.checkSelfPermission(
        AppSdkHelper.context, Manifest.permission.ACCESS_FINE_LOCATION
    ) == PackageManager.PERMISSION_GRANTED

    /**
     * Reports the device-wide location setting, whatever this app's permission is.
     */
    fun isLocationEnabled(): Boolean = LocationManagerCompat.isLocationEnabled(
        AppSdkHelper.context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
    )
}

class NetEvent(val message: String)

/** A spinner with its text in the TextView [R.id.tip]. */
class ProgressDialog(context: Context) : Dialog(context) {
    init {
        setContentView(R.layout.dialog_progress)
    }
}
