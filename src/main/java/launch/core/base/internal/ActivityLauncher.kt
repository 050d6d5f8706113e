package launch.core.base.internal

import android.app.Activity
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Starts an activity of the given class through Anko; unlike the vararg wrappers, it takes the
 * pairs as an array of non-null values.
 */
object ActivityLauncher {
    fun launch(activity: Activity, cls: Class<out Activity>, args: Array<Pair<String, Any>>) =
        AnkoInternals.internalStartActivity(activity, cls, args)
}
