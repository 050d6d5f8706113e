/*
 * ClickBinder attaches a click listener that runs a block. TrackSource's single value supplies the
 * default parameters from AnalyticsParams.
 */
package wifiapp.common.util.helper

import android.view.View
import core.common.util.helper.AnalyticsParams

object ClickBinder {
    interface ConfirmCallback {
        fun onConfirm()
    }

    fun bind(view: View, block: () -> Unit) = view.setOnClickListener { block() }
}

enum class TrackSource {
    DEFAULT;

    fun param() = AnalyticsParams.defaultParams()
}
