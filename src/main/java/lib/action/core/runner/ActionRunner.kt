/*
 * Gates UI work on whether the activity is finishing, and ActionGuard sends its blocks through
 * this gate.
 */
package lib.action.core.runner

import android.app.Activity

object ActionRunner {
    /** Runs [action] unless [activity] is finishing. */
    fun runWithActivity(activity: Activity, action: () -> Unit) {
        if (!activity.isFinishing) action()
    }
}
