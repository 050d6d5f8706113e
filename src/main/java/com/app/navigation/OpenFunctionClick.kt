/*
 * On click, builds an OpenFunctionAction for this click and hands it to
 * ActionRunner.runWithActivity with the owner's activity.
 */
package com.app.navigation

import lib.action.core.runner.ActionRunner
import lib.widget.core.view.ActionItem.ClickAction

class OpenFunctionClick(val owner: WifiFragment) : ClickAction {
    override fun onClick() {
        ActionRunner.runWithActivity(
            owner.requireActivity(),
            OpenFunctionAction(this)
        )
    }
}
