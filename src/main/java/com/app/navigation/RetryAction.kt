/*
 * Rescans Wi-Fi by reaching the fragment through the click's listener.
 */
package com.app.navigation

class RetryAction(val click: RetryClick) : () -> Unit {
    override fun invoke() {
        retryLoad()
    }
    private fun retryLoad() = click.listener.owner.rescanWifi()

}
