package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate

class OpenWithValue(private val owner: ToolsFragment) : ActionTrigger.Listener {

    override fun onTriggered() {
        val activity = owner.requireActivity()
        // The picked Int reaches owner only through this gate callback.
        ActivityGate.proceedWithValue(activity) { value: Int ->
            owner.onValuePicked(value)
        }
    }
}
