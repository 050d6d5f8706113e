/*
 * Small helpers built on the app-wide context: default analytics parameters, the version name,
 * click binding through ClickBinder, status bar colouring and short toasts.
 */
package core.common.util.helper

import android.app.Activity
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Toast
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper
import shared.common.core.util.ChannelUtil
import wifiapp.common.util.helper.ClickBinder

object AnalyticsParams {
    /**
     * Both values are read fresh on every call; version can be null when the package has no
     * versionName.
     */
    fun defaultParams(): Map<String, Any?> =
        mapOf("channel" to ChannelUtil.getChannel(AppSdkHelper.context), "version" to AppInfo.getVersion())
}

object AppInfo {
    fun getVersion(): String? = AppSdkHelper.context.run { packageManager.getPackageInfo(packageName, 0).versionName }
}

object ClickHelper {
    interface OnClickCallback {
        fun onClick()
    }

    /**
     * Adapts the callback interface to ClickBinder's lambda form.
     */
    fun setOnClick(view: View, callback: OnClickCallback) = ClickBinder.bind(view) { callback.onClick() }
}

object TitleBarHelper {
    /** Gives the status bar the title bar's colour. */
    fun setup(activity: Activity, bar: View) {
        // Only a plain colour background counts; any other drawable, or none, leaves the status
        // bar unchanged.
        val colour = (bar.background as? ColorDrawable)?.color ?: return
        activity.window.statusBarColor = colour
    }
}

object ToastUtil {
    /**
     * Uses the application context, so no activity is needed.
     */
    fun show(text: String) = Toast.makeText(AppSdkHelper.context, text, Toast.LENGTH_SHORT).show()
}
