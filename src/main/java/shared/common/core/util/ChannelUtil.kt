/*
 * Reads the install channel label from the manifest's application meta-data. The GET_META_DATA
 * flag is needed, because without it metaData is left unfilled and the result is always empty.
 */
package shared.common.core.util

import android.content.Context
import android.content.pm.PackageManager

object ChannelUtil {
    /** The manifest's CHANNEL meta-data, or "" when it has none. */
    fun getChannel(context: Context): String =
        context.packageManager.getApplicationInfo(context.packageName, PackageManager.GET_META_DATA)
            .metaData?.getString("CHANNEL") ?: ""
}
