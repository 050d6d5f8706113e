/*
 * Launches EWJASKET with Int extra "fun_type" set to 1 on an action trigger, from inside the
 * ActivityGate.proceed callback.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.wifisecurity.check.EWJASKET
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEwjasketScreen(private val owner: ToolsFragment) : ActionTrigger.Listener {
    override fun onTriggered() {
        ActivityGate.proceed(owner.requireActivity()) {
            // The activity is fetched again inside the callback, at the moment the callback runs.
            AnkoInternals.internalStartActivity(
                owner.requireActivity(),
                EWJASKET::class.java,
                arrayOf("fun_type" to 1)
            )
        }
    }
}
