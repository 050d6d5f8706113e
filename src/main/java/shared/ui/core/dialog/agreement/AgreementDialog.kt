/*
 * Builds the consent message as one spannable text in which each agreement label is a clickable
 * span. Each span looks up its URL in SpUtils only when it is tapped and then opens it with
 * ACTION_VIEW, so URLs stored after the dialog opened are still used. The dialog is not
 * cancelable, so only its two buttons close it.
 */
package shared.ui.core.dialog.agreement

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.net.Uri
import android.text.SpannableStringBuilder
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import shared.common.core.util.SpUtils

/** The consent dialog of the first start: links to the stored agreement URLs, agree or disagree. */
object AgreementDialog {
    interface ConsentCallback {
        fun onAgree()
        fun onDisagree()
    }

    /**
     * Pairs each visible label with the preference key that holds its URL. The list order is the
     * order of the spans in the text.
     */
    private val links = listOf(
        "《隐私政策》" to "privacy_agreement",
        "《用户协议》" to "user_agreement",
        "《第三方SDK列表》" to "sdk_list_agreement",
        "《个人信息收集清单》" to "detailed_list_agreement"
    )

    fun show(activity: Activity, callback: ConsentCallback) {
        val text = SpannableStringBuilder("欢迎使用！请阅读并同意")
        for ((label, key) in links) {
            // Each span covers exactly the label just appended, from the text length before
            // appending to the length after it.
            val start = text.length
            text.append(label)
            text.setSpan(object : ClickableSpan() {
                override fun onClick(widget: View) {
                    // When no URL is stored under the key, the tap does nothing.
                    val url = SpUtils.getString(key) ?: return
                    activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
                }
            }, start, text.length, 0)
        }
        val dialog = AlertDialog.Builder(activity)
            .setTitle("用户协议与隐私政策")
            .setMessage(text)
            .setCancelable(false)
            .setPositiveButton("同意") { _, _ -> callback.onAgree() }
            .setNegativeButton("不同意") { _, _ -> callback.onDisagree() }
            .show()
        // Span taps are only dispatched once LinkMovementMethod is set on the message view. It is
        // set after show(), because the message view exists only from then on.
        dialog.findViewById<TextView>(android.R.id.message).movementMethod = LinkMovementMethod.getInstance()
    }
}
