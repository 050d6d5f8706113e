/*
 * Holds only a nested callback interface with one no-argument method.
 */
package common.event.base.trigger

class ActionTrigger {
    interface Listener {
        fun onTriggered()
    }
}
