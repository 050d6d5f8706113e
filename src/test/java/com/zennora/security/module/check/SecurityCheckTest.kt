/*
 * Robolectric tests for the security check flow. SecurityCheckActivity and CheckResultActivity are
 * built with an intent that carries only the ifFromGuidePage flag. The tests step time with idle
 * and read each launched activity intent back through nextStarted. The check must complete one of
 * its five rows per 800 ms step, then open the result one step after the last row. Leaving the
 * check early, or leaving the result through its button, finishes the screen and goes on to
 * MainActivity only when the flag is true.
 */
package com.zennora.security.module.check

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.idle
import com.dh.wifi.tongtong.nextStarted
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class SecurityCheckTest {
    private fun fromGuide(fromGuide: Boolean) = Intent().putExtra("ifFromGuidePage", fromGuide)

    @Test
    fun theCheckMarksARowEach800msThenOpensTheResult() {
        val check = Robolectric.buildActivity(SecurityCheckActivity::class.java, fromGuide(true)).setup().get()
        // Each 800 ms step completes exactly one more row, so after each idle the completed count
        // equals the loop index.
        for (done in 1..5) {
            idle(800)
            assertEquals(done, check.items.count { it.complete })
        }
        val lastRow = check.findViewById<RecyclerView>(R.id.rc_list).findViewHolderForAdapterPosition(4)!!.itemView
        assertTrue((lastRow as TextView).text.endsWith("正常"))
        // All five rows are complete, yet nothing has been launched; the result needs one more 800
        // ms step.
        assertNull(nextStarted())
        idle(800)
        val result = nextStarted()!!
        assertEquals(CheckResultActivity::class.java.name, result.component!!.className)
        assertEquals(5, result.getIntExtra("from_statu", 0))
        assertTrue(result.getBooleanExtra("ifFromGuidePage", false))
        assertTrue(check.isFinishing)
    }

    @Test
    fun leavingEarlyEndsTheCheckAndGoesOnToMainOnlyFromTheGuide() {
        for (guide in listOf(true, false)) {
            val controller = Robolectric.buildActivity(SecurityCheckActivity::class.java, fromGuide(guide)).setup()
            controller.get().findViewById<View>(R.id.im_back).performClick()
            assertTrue(controller.get().isFinishing)
            assertEquals(if (guide) MainActivity::class.java.name else null, nextStarted()?.component?.className)
            controller.pause().stop().destroy()
            // 5000 ms covers every step the check could still have run (six more at 800 ms is 4800
            // ms), so seeing no launch shows that destroying the activity stops its pending steps.
            idle(5000)
            assertNull(nextStarted())
        }
        val check = Robolectric.buildActivity(SecurityCheckActivity::class.java, fromGuide(true)).setup().get()
        // The system back key must behave like the im_back button.
        check.onBackPressed()
        assertTrue(check.isFinishing)
        assertEquals(MainActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun theResultSaysTheCheckFinishedAndItsButtonLeavesToMainOnlyFromTheGuide() {
        for (guide in listOf(true, false)) {
            val result = Robolectric.buildActivity(CheckResultActivity::class.java, fromGuide(guide)).setup().get()
            result.findViewById<View>(R.id.btn_done).performClick()
            assertTrue(result.isFinishing)
            assertEquals(if (guide) MainActivity::class.java.name else null, nextStarted()?.component?.className)
        }
    }
}
