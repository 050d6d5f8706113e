/*
 * ActionItem has no members of its own and only holds a nested single-method click callback.
 */
package lib.widget.core.view

class ActionItem {
    interface ClickAction {
        fun onClick()
    }
}
