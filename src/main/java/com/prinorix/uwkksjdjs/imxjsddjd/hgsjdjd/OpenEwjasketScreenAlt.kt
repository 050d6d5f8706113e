/*
 * Same launch as OpenEwjasketScreen: EWJASKET opens with Int extra "fun_type" = 1 when
 * ActivityGate.proceed runs the callback.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.wifisecurity.check.EWJASKET
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEwjasketScreenAlt(
    private val owner: ToolsFragment,
) : ActionTrigger.Listener {

    override fun onTriggered() {
        ActivityGate.proceed(owner.requireActivity()) {
            // Anko copies each pair into the Intent as an extra before calling startActivity.
            AnkoInternals.internalStartActivity(
                owner.requireActivity(),
                EWJASKET::class.java,
                arrayOf("fun_type" to 1)
            )
        }
    }
}
