// Stand-in for SmartRefreshLayout 1.x (not served): hands on to androidx SwipeRefreshLayout.
package com.scwang.smartrefresh.layout

import android.content.Context
import android.util.AttributeSet
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

class SmartRefreshLayout(context: Context, attrs: AttributeSet? = null) : SwipeRefreshLayout(context, attrs), RefreshLayout {

    /**
     * onLoadMore never fires here, unlike the real layout's pull-up load.
     */
    fun setOnRefreshLoadMoreListener(listener: OnRefreshLoadMoreListener) {
        setOnRefreshListener { listener.onRefresh(this) }
    }

    override fun finishRefresh(): RefreshLayout {
        isRefreshing = false
        return this
    }
}
