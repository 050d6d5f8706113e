/*
 * Click callback that opens FunctionScreen, passing fun_type 3, from inside the block
 * PermissionUtil runs for the owner fragment's activity.
 */
package com.app.navigation

import com.app.check.FunctionScreen
import launch.android.activity.internal.IntentUtil
import wifiapp.base.util.permission.PermissionUtil
import wifiapp.common.util.helper.ClickBinder

/** Launches [FunctionScreen] with fun_type 3 through [PermissionUtil]. */
class ConfirmListener(
    private val owner: WifiListFragment
) : ClickBinder.ConfirmCallback {

    override fun onConfirm() {
        PermissionUtil.withPermission(owner.requireActivity()) {
            // requireActivity throws if the fragment has detached by then.
            IntentUtil.startActivity(owner.requireActivity(), FunctionScreen::class.java,
                "fun_type" to 3
            )
        }
    }
}
