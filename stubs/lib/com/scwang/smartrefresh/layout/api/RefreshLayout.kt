// Stand-in for SmartRefreshLayout 1.x's RefreshLayout (not served).
package com.scwang.smartrefresh.layout.api

/**
 * Only finishRefresh here; the real interface declares many more.
 */
interface RefreshLayout {
    fun finishRefresh(): RefreshLayout
}
