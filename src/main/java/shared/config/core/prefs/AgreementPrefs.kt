/*
 * Persists whether the user accepted the agreements under the "agreed" key, which reads false
 * until it is set.
 */
package shared.config.core.prefs

import shared.common.core.util.SpUtils

object AgreementPrefs {
    var agreed: Boolean
        get() = SpUtils.getBoolean("agreed", false)
        set(value) = SpUtils.putBoolean("agreed", value)
}
