/*
 * Keeps boolean and string values in one private SharedPreferences file. Writes use apply(), so a
 * value is readable at once and is written to disk asynchronously.
 */
package shared.common.core.util

import android.content.Context
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper

/** The app's one preferences store; the other preference helpers hand on to it. */
object SpUtils {
    /**
     * This is a getter, not a stored field, so every access looks up the file again through
     * AppSdkHelper.context and nothing is read before the first call.
     */
    private val prefs get() = AppSdkHelper.context.getSharedPreferences("app_prefs", Context.MODE_PRIVATE)

    fun getBoolean(key: String, default: Boolean) = prefs.getBoolean(key, default)

    fun putBoolean(key: String, value: Boolean) = prefs.edit().putBoolean(key, value).apply()

    /**
     * Returns null when the key is absent, and AgreementDialog relies on that to ignore a link
     * tap.
     */
    fun getString(key: String): String? = prefs.getString(key, null)

    fun put(key: String, value: String) = prefs.edit().putString(key, value).apply()
}
