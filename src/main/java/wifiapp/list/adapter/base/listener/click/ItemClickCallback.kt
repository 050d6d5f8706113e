/*
 * Callback for a tapped list row, given the adapter, the tapped view and the row position.
 */
package wifiapp.list.adapter.base.listener.click

import android.view.View
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

interface ItemClickCallback {
    fun onItemClick(adapter: BaseQuickAdapter<Any?, BaseViewHolder>, view: View, position: Int)
}
