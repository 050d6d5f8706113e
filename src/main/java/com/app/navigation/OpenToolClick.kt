/*
 * Wraps a click in an OpenToolAction and passes it to ActionRunner.runWithActivity with the
 * owner's activity.
 */
package com.app.navigation

import lib.action.core.runner.ActionRunner
import lib.widget.core.view.ActionItem.ClickAction

class OpenToolClick(val owner: WifiFragment) : ClickAction {
    override fun onClick() {
        ActionRunner.runWithActivity(
            owner.requireActivity(),
            OpenToolAction(this)
        )

    }
}
