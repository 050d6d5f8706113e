/*
 * Process-wide singleton that forwards named events and their parameters to the core Analytics
 * logger. The private constructor makes get() the only way to reach the one instance.
 */
package wifiapp.ui.wifi.connect.core

class Analytics private constructor() {
    fun log(name: String, params: Map<String, Any?>) =
        core.app.support.common.util.Analytics.getInstance().logEvent(name, params)

    companion object {
        private val instance = Analytics()

        fun get() = instance
    }
}
