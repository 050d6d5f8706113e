/*
 * Launches ToolScreen from the owning fragment's activity with an empty argument array; the apply
 * block only scopes requireActivity to the owner.
 */
package com.app.navigation

import com.app.check.ToolScreen
import launch.core.base.internal.ActivityLauncher

class OpenToolAction(val click: OpenToolClick) : () -> Unit {
    override fun invoke() {
         click.owner.apply {
            val args = arrayOf<Pair<String, Any>>()
            ActivityLauncher.launch(
                requireActivity(),
                ToolScreen::class.java,
                args
            )

        }
    }
}
