/*
 * On a trigger, passes the fragment's activity to ActivityGate.proceedWithValue, and each Int that
 * gate delivers goes to the owner's onValuePicked.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate

class OpenWithValue(private val owner: ToolsFragment) : ActionTrigger.Listener {

    override fun onTriggered() {
        ActivityGate.proceedWithValue(owner.requireActivity()) { value: Int ->
            owner.onValuePicked(value)
        }
    }
}
