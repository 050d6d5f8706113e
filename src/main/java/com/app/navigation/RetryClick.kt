/*
 * Hands a RetryAction to ActionRunner.runWithActivity, taking the activity from the fragment that
 * owns the listener.
 */
package com.app.navigation

import lib.action.core.runner.ActionRunner
import lib.widget.core.view.ActionItem.ClickAction

class RetryClick(val listener: WifiListStateListener) : ClickAction {
    override fun onClick() {
        ActionRunner.runWithActivity(
            listener.owner.requireActivity(),
            RetryAction(this)
        )
    }
}
