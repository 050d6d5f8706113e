/*
 * Opens the EWJASKFA activity on an action trigger, from inside the ActivityGate.proceed callback,
 * with no Intent extras.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.prinorix.uwkksjdjs.imxjsddjd.vsarersdfs.EWJASKFA
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEwjaskfaScreen(
    private val owner: ToolsFragment,
) : ActionTrigger.Listener {

    override fun onTriggered() {
        // Each requireActivity call throws IllegalStateException if the fragment is detached at
        // that moment.
        ActivityGate.proceed(owner.requireActivity()) {
            AnkoInternals.internalStartActivity(
                owner.requireActivity(),
                EWJASKFA::class.java,
                arrayOf()
            )
        }
    }
}
