package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.wifisecurity.check.EWJASKEU
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEuScreen(private val owner: ToolsFragment) : ActionTrigger.Listener {
    override fun onTriggered() {
        val activity = owner.requireActivity()
        ActivityGate.proceed(activity) {
            val act = owner.requireActivity()
            // Same fun_type value 1 as the EWJASKET launchers, stored as an Int, but the target is
            // EWJASKEU.
            AnkoInternals.internalStartActivity(
                act,
                EWJASKEU::class.java,
                arrayOf<kotlin.Pair<String, Int>>(kotlin.Pair<String, Int>("fun_type", 1))
            )
        }
    }
}
