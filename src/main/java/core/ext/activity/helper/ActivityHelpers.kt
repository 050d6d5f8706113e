/*
 * Activity helpers: leaving a check screen, and running a block on the UI thread.
 */
package core.ext.activity.helper

import android.app.Activity
import android.content.Intent
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity

/** Leaves a check screen: one reached from the guide goes on to the main screen. */
fun handleBackPress(activity: Activity) {
    // A missing extra reads as false, so only checks started from the guide open MainActivity
    // before finishing.
    if (activity.intent.getBooleanExtra("ifFromGuidePage", false)) {
        activity.startActivity(Intent(activity, MainActivity::class.java))
    }
    activity.finish()
}

fun runOnUi(activity: Activity, block: () -> Unit) = activity.runOnUiThread(block)
