/*
 * On click, builds an OpenWifiConnectAction for this click and hands it to
 * ActionRunner.runWithActivity with the owner's activity.
 */
package com.app.navigation

import lib.action.core.runner.ActionRunner
import lib.widget.core.view.ActionItem.ClickAction

class OpenWifiConnectClick(val owner: WifiFragment) : ClickAction {
    override fun onClick() {
        ActionRunner.runWithActivity(
            owner.requireActivity(),
            OpenWifiConnectAction(this)
        )
    }
}
