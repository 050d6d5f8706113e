/*
 * Robolectric tests of MainActivity's agreement and tools tabs: the prompt before the security
 * check, each tool entry's target screen and fun_type, the number picker dialog, and taps on empty
 * space. Setup sets an empty scan without granting location, then builds MainActivity.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd

import android.app.AlertDialog
import android.view.ViewGroup
import android.widget.NumberPicker
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.click
import com.dh.wifi.tongtong.nextStarted
import com.dh.wifi.tongtong.press
import com.dh.wifi.tongtong.scanFinds
import com.dh.wifi.tongtong.showTab
import com.dh.wifi.tongtong.showingDialog
import com.dh.wifi.tongtong.viewWithText
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity
import com.prinorix.uwkksjdjs.imxjsddjd.vsarersdfs.EWJASKFA
import com.wifisecurity.check.EWJASKET
import com.wifisecurity.check.EWJASKEU
import com.wifisecurity.check.EWJASKEV
import com.zennora.security.module.check.SecurityCheckActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ToolTabsTest {
    private lateinit var main: MainActivity

    @Before
    fun openMain() {
        scanFinds()
        main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
    }

    @Test
    fun theAgreementTabAsksFirstAndAgreeOpensTheCheck() {
        main.showTab(R.id.tab_agreement)
        main.click("开始WiFi安全检测")
        (showingDialog() as AlertDialog).press(AlertDialog.BUTTON_NEGATIVE)
        // Cancel starts nothing. Agreeing then starts SecurityCheckActivity with fun_type 2.
        assertNull(nextStarted())
        main.click("开始WiFi安全检测")
        (showingDialog() as AlertDialog).press(AlertDialog.BUTTON_POSITIVE)
        val check = nextStarted()!!
        assertEquals(SecurityCheckActivity::class.java.name, check.component!!.className)
        assertEquals(2, check.getIntExtra("fun_type", 0))
    }

    @Test
    fun theToolsTabOpensItsScreensWhileItsActivityIsNotFinishing() {
        main.showTab(R.id.tab_tools)
        // Each entry gives the label to tap, the expected screen class and the expected fun_type.
        // Two labels open EWJASKET, both with fun_type 1.
        val screens = listOf(
            Triple("EWJASKEU", EWJASKEU::class.java, 1),
            Triple("EWJASKET", EWJASKET::class.java, 1),
            Triple("EWJASKET（快捷入口）", EWJASKET::class.java, 1),
            Triple("EWJASKEV", EWJASKEV::class.java, 0),
            Triple("EWJASKFA", EWJASKFA::class.java, 0)
        )
        for ((label, screen, funType) in screens) {
            main.click(label)
            val intent = nextStarted()!!
            assertEquals(screen.name, intent.component!!.className)
            // An expected 0 also matches an intent that has no fun_type extra, since 0 is the
            // default of the read.
            assertEquals(funType, intent.getIntExtra("fun_type", 0))
        }
        // Once finish() marks the activity as finishing, the entry's tap starts nothing.
        main.finish()
        main.click("EWJASKFA")
        assertNull(nextStarted())
    }

    @Test
    fun thePickedValueShowsOnTheTabAndCancelChangesNothing() {
        main.showTab(R.id.tab_tools)
        // Picks 7 and confirms, then picks 9 and cancels. Only the confirmed value should reach
        // the label.
        for ((value, button) in listOf(7 to AlertDialog.BUTTON_POSITIVE, 9 to AlertDialog.BUTTON_NEGATIVE)) {
            main.click("选择数值")
            val dialog = showingDialog() as AlertDialog
            (dialog.findViewById<ViewGroup>(android.R.id.custom).getChildAt(0) as NumberPicker).value = value
            dialog.press(button)
        }
        assertNotNull(main.viewWithText("已选择：7"))
        assertNull(main.viewWithText("已选择：9"))
    }

    @Test
    fun tapsOnTheToolsTabsEmptySpaceStopThere() {
        main.showTab(R.id.tab_tools)
        // performClick returns true only when a click listener handled the tap, so the fragment
        // root has a listener that takes taps without opening anything.
        assertTrue(main.supportFragmentManager.findFragmentById(R.id.fl_content)!!.requireView().performClick())
        assertNull(nextStarted())
    }
}
