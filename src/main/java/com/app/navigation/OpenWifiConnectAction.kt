/*
 * Launches WifiConnectActivity from the owning fragment's activity with an empty argument array;
 * invoke only delegates to the private open method.
 */
package com.app.navigation

import launch.core.base.internal.ActivityLauncher

class OpenWifiConnectAction(val click: OpenWifiConnectClick) : () -> Unit {
    override fun invoke() {
        open()
    }
    private fun open() = click.owner.apply {
        val args = arrayOf<Pair<String, Any>>()
        ActivityLauncher.launch(
            requireActivity(),
            WifiConnectActivity::class.java, args)
    }

}
