/*
 * Opens the EWJASKEV activity from the owning fragment's activity on an action trigger, through
 * ActivityGate.proceed.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.wifisecurity.check.EWJASKEV
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEwjaskevScreen(private val owner: ToolsFragment) : ActionTrigger.Listener {

    override fun onTriggered() {
        ActivityGate.proceed(owner.requireActivity()) {
            // The empty pair array leaves the Intent with no extras, unlike the "fun_type"
            // launches.
            AnkoInternals.internalStartActivity(
                owner.requireActivity(),
                EWJASKEV::class.java,
                arrayOf()
            )
        }
    }
}
