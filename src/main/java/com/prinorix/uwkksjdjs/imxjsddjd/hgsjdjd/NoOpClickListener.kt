/*
 * Shared singleton click listener whose onClick ignores the view and does nothing.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import android.view.View

object NoOpClickListener : View.OnClickListener {
    override fun onClick(v: View) {}
}
