/*
 * Passes a block to the withLocationPermission extension of the given FragmentActivity and adds
 * nothing else.
 */
package wifiapp.base.util.permission

import androidx.fragment.app.FragmentActivity
import core.feature.shared.support.withLocationPermission

object PermissionUtil {
    fun withPermission(activity: FragmentActivity, block: () -> Unit) = activity.withLocationPermission(block)
}
