/*
 * Binds DSWfInfo rows into item_wifi: the SSID text, a lock icon that is hidden for open networks,
 * and a connected label that is hidden for all but the current network.
 */
package com.app.navigation

import android.content.Context
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.ui.connect.wificore.DSWfInfo
import core.wifi.status.monitor.data.source.api.Emitter

/** A row a network: its SSID, a lock when secured, and whether it is the connected one. */
class WifiListAdapter(context: Context, emitter: Emitter) :
    BaseQuickAdapter<DSWfInfo, BaseViewHolder>(R.layout.item_wifi) {

    /**
     * setGone hides on true, so each flag is negated: a secured network that is not connected
     * shows the lock and no label.
     */
    override fun convert(holder: BaseViewHolder, item: DSWfInfo) {
        holder.setText(R.id.tv_ssid, item.ssid)
            .setGone(R.id.iv_lock, !item.isSecured())
            .setGone(R.id.tv_connected, !item.isConnected)
    }

    /** Replaces the rows, as WifiListFragment calls it. */
    fun ㅋㅎㅎㅴㅴㅎㅆㅋ(list: List<DSWfInfo>) = setList(list)
}
