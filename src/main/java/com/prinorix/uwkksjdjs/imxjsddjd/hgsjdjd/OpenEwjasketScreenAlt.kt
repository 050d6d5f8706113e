package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import androidx.fragment.app.FragmentActivity
import com.wifisecurity.check.EWJASKET
import common.event.base.trigger.ActionTrigger
import common.gate.core.entry.ActivityGate
import org.jetbrains.anko.internals.AnkoInternals

/**
 * Starts the same screen with the same fun_type extra as OpenEwjasketScreen, so change both
 * together.
 */
class OpenEwjasketScreenAlt(
    private val owner: ToolsFragment,
) : ActionTrigger.Listener {

    override fun onTriggered() {
        val activity: FragmentActivity = owner.requireActivity()
        ActivityGate.proceed(activity) {
            // Fetched again when the callback runs.
            val act  = owner.requireActivity()
            AnkoInternals.internalStartActivity(
                act,
                EWJASKET::class.java,
                arrayOf<kotlin.Pair<String, Int>>(kotlin.Pair<String, Int>("fun_type", 1))
            )
        }
    }
}
