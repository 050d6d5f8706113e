/*
 * Same-named object that forwards getInstance to the connector in
 * core.net.wifi.connect.config.store.impl.manager.
 */
package wifiapp.network.wifi.connect.manager.impl

object WifiConnector {
    fun getInstance() = core.net.wifi.connect.config.store.impl.manager.WifiConnector.getInstance()
}
