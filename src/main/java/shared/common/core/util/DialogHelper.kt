/*
 * Shows a two-button prompt before a Wi-Fi check. Only the positive button reaches the caller's
 * callback, while cancel just closes the dialog.
 */
package shared.common.core.util

import android.app.Activity
import android.app.AlertDialog

object DialogHelper {
    interface AgreementCallback {
        fun onAgree()
    }

    fun showAgreementDialog(activity: Activity, callback: AgreementCallback) {
        // The dialog is built and shown in one chain and is not kept. It stays cancelable by
        // default, so a back press also closes it without calling the callback.
        AlertDialog.Builder(activity)
            .setTitle("WiFi安全检测")
            .setMessage("检测将读取当前WiFi的网络信息，是否同意并开始检测？")
            .setPositiveButton("同意") { _, _ -> callback.onAgree() }
            .setNegativeButton("取消", null)
            .show()
    }
}
