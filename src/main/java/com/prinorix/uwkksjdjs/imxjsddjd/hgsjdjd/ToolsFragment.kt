/*
 * Builds the tools tab in code: one button for each label-to-listener pair, with each tap calling
 * onTriggered, and a value line below them. The listeners receive this fragment. onValuePicked
 * writes a chosen number into that line, so it needs onCreateView to have run first.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment

/** The tools tab: a button a screen, and one that picks a value and shows it. */
class ToolsFragment : Fragment() {
    /**
     * Set in onCreateView; onValuePicked reads it.
     */
    private lateinit var value: TextView

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LinearLayout(requireContext()).apply {
            orientation = LinearLayout.VERTICAL
            // Taps on empty space stop here instead of reaching what lies below the tab.
            setOnClickListener(NoOpClickListener)
            // Two labels lead to the EWJASKET screen through separate listener classes.
            val triggers = listOf(
                "EWJASKEU" to OpenEuScreen(this@ToolsFragment),
                "EWJASKET" to OpenEwjasketScreen(this@ToolsFragment),
                "EWJASKET（快捷入口）" to OpenEwjasketScreenAlt(this@ToolsFragment),
                "EWJASKEV" to OpenEwjaskevScreen(this@ToolsFragment),
                "EWJASKFA" to OpenEwjaskfaScreen(this@ToolsFragment),
                "选择数值" to OpenWithValue(this@ToolsFragment)
            )
            for ((label, listener) in triggers) addView(Button(context).apply {
                text = label
                setOnClickListener { listener.onTriggered() }
            })
            // Added after all the buttons, so the value line sits at the bottom.
            value = TextView(context).apply { setPadding(48, 24, 48, 24) }
            addView(value)
        }

    /**
     * A pick of 42 shows "已选择：42".
     */
    fun onValuePicked(value: Int) {
        this.value.text = "已选择：$value"
    }
}
