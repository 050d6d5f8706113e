/*
 * Gates enabling Wi-Fi on location: if location is off, the fragment is asked to turn it on and no
 * action is built; otherwise a WifiEnableAction goes to ActionRunner.runWithActivity.
 */
package com.app.navigation

import lib.action.core.runner.ActionRunner
import lib.location.core.check.util.isLocationOn
import lib.widget.core.view.ActionItem.ClickAction

class WifiClick(val owner: WifiFragment) : ClickAction {
    override fun onClick() {
        when {
            !isLocationOn() -> owner.requestLocationEnable()
            else ->
                ActionRunner.runWithActivity(
                    owner.requireActivity(),
                    WifiEnableAction(this)
                )
        }
    }
}
