/*
 * Adapts an OnClick interface to the lambda form of wifiapp's ClickBinder.
 */
package core.util.common.helper

import android.view.View

object ClickBinder {
    interface OnClick {
        fun onClick()
    }

    fun bind(view: View, click: OnClick) = wifiapp.common.util.helper.ClickBinder.bind(view) { click.onClick() }
}
