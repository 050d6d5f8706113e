/*
 * Passes blocks to ActionRunner along with the given activity. proceedWithValue passes a block
 * that shows a number picker inside a dialog.
 */
package common.gate.core.entry

import android.app.Activity
import android.app.AlertDialog
import android.widget.NumberPicker
import lib.action.core.runner.ActionRunner

object ActivityGate {
    fun proceed(activity: Activity, block: () -> Unit) = ActionRunner.runWithActivity(activity, block)

    /** Lets the user pick a number; OK hands it to [callback], cancel hands nothing. */
    fun proceedWithValue(activity: Activity, callback: (Int) -> Unit) = proceed(activity) {
        // Range 1 to 100; the picker starts at its minimum, so pressing OK without scrolling
        // passes 1.
        val picker = NumberPicker(activity).apply {
            minValue = 1
            maxValue = 100
        }
        AlertDialog.Builder(activity)
            .setTitle("选择数值")
            .setView(picker)
            .setPositiveButton("确定") { _, _ -> callback(picker.value) }
            .setNegativeButton("取消", null)
            .show()
    }
}
