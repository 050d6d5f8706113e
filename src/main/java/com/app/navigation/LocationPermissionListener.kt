/*
 * Click callback that asks the owner fragment to show location settings from within the block
 * handed to PermissionUtil.
 */
package com.app.navigation

import wifiapp.base.util.permission.PermissionUtil
import wifiapp.common.util.helper.ClickBinder

/** Runs [WifiListFragment.showLocationSettings] through [PermissionUtil]. */
class LocationPermissionListener(
    private val owner: WifiListFragment
) : ClickBinder.ConfirmCallback {

    override fun onConfirm() {
        PermissionUtil.withPermission(owner.requireActivity()) {
            owner.showLocationSettings()
        }
    }
}
