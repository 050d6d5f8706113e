/*
 * Thin entry point that forwards blocks to ActionRunner, so they are skipped for an activity that
 * is finishing.
 */
package shared.feature.core.guard

import android.app.Activity
import lib.action.core.runner.ActionRunner

object ActionGuard {
    fun proceed(activity: Activity, block: () -> Unit) = ActionRunner.runWithActivity(activity, block)
}
