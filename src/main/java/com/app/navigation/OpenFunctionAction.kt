/*
 * Launches FunctionScreen from the owning fragment's activity, passing one "fun_type" argument set
 * to 2.
 */
package com.app.navigation

import com.app.check.FunctionScreen
import launch.core.base.internal.ActivityLauncher

class OpenFunctionAction(val click: OpenFunctionClick) : () -> Unit {
    override fun invoke() {
        open()
    }

    /**
     * apply scopes the block to the owner, so requireActivity is the fragment's own call.
     */
    private fun open() = click.owner.apply {
        // The screen reads the requested function from "fun_type"
        val args = arrayOf<Pair<String, Any>>("fun_type" to 2)
        ActivityLauncher.launch(requireActivity(), FunctionScreen::class.java, args)
    }
}
