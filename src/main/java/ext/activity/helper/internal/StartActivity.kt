package ext.activity.helper.internal

import android.app.Activity
import android.content.Context
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Starts an activity of the given class through Anko, putting each pair into the intent as an
 * extra.
 */
fun startActivity(context: Context, cls: Class<out Activity>, vararg pairs: Pair<String, Any?>) =
    AnkoInternals.internalStartActivity(context, cls, pairs)
