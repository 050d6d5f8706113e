package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import com.wifisecurity.check.EWJASKET
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEwjasketScreen(private val owner: ToolsFragment) : ActionTrigger.Listener {
    override fun onTriggered() {
        val activity = owner.requireActivity()
        ActivityGate.proceed(activity) {
            val act = owner.requireActivity()
            // Anko stores the pair as an Int extra, so fun_type must be read back with an Int
            // getter.
            AnkoInternals.internalStartActivity(
                act,
                EWJASKET::class.java,
                arrayOf<kotlin.Pair<String, Int>>(kotlin.Pair<String, Int>("fun_type", 1))
            )
        }
    }
}
