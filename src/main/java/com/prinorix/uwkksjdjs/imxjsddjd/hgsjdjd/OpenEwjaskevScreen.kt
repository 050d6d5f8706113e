package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import androidx.fragment.app.FragmentActivity
import com.wifisecurity.check.EWJASKEV
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

class OpenEwjaskevScreen(private val owner: ToolsFragment) : ActionTrigger.Listener {

    override fun onTriggered() {
        val activity: FragmentActivity = owner.requireActivity()
        ActivityGate.proceed(activity) {
            // Read again from owner inside the callback, so the launch uses the activity owner
            // holds when the gate runs it.
            val act = owner.requireActivity()
            AnkoInternals.internalStartActivity(
                act,
                EWJASKEV::class.java,
                arrayOf()
            )
        }
    }
}
