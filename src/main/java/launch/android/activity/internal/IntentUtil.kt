package launch.android.activity.internal

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Starts an activity of the given class through Anko, putting each pair into the intent as an
 * extra.
 */
object IntentUtil {
    fun startActivity(activity: Activity, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) =
        AnkoInternals.internalStartActivity(activity, cls, pairs)
}
