/*
 * Launches the EWJASKEU activity with Int extra "fun_type" set to 1 when an action trigger fires,
 * through ActivityGate.proceed.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.wifisecurity.check.EWJASKEU
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEuScreen(private val owner: ToolsFragment) : ActionTrigger.Listener {
    override fun onTriggered() {
        // requireActivity throws IllegalStateException if the fragment is not attached when the
        // trigger fires.
        ActivityGate.proceed(owner.requireActivity()) {
            AnkoInternals.internalStartActivity(
                owner.requireActivity(),
                EWJASKEU::class.java,
                arrayOf("fun_type" to 1)
            )
        }
    }
}
