/*
 * Robolectric tests of the start flow: the splash's consent dialog and back handling, analytics
 * held back until consent, timed navigation to the guide or main, protocol URL storage by channel,
 * the guide's start button and main's tabs. The protocol tests run a ProtocolServer on local port
 * 8765 and wait in real time, polling or sleeping until the stored values settle. stopServer
 * closes the server after every test so the port is free for the next one.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.rewjsjd

import android.app.AlertDialog
import android.net.Uri
import android.text.Spanned
import android.text.style.ClickableSpan
import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import com.airbnb.lottie.LottieAnimationView
import com.prinorix.uwkksjdjs.imxjsddjd.hgsjdjd.ToolsFragment
import com.app.navigation.WifiFragment
import com.dh.wifi.tongtong.R
import com.dh.wifi.tongtong.app
import com.dh.wifi.tongtong.idle
import com.dh.wifi.tongtong.nextStarted
import com.dh.wifi.tongtong.press
import com.dh.wifi.tongtong.showingDialog
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity
import com.sun.net.httpserver.HttpServer
import com.wifisecurity.check.GuideActivity
import com.zennora.security.module.check.SecurityCheckActivity
import core.app.support.common.util.Analytics
import java.nio.file.Files
import java.nio.file.Paths
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLog
import protocolserver.ProtocolServer
import shared.common.core.util.SpUtils
import shared.config.core.prefs.AgreementPrefs

@RunWith(RobolectricTestRunner::class)
class StartTest {
    /**
     * Preference keys of the four agreement links, in the same order as the dialog's spans.
     */
    private val keys = listOf("privacy_agreement", "user_agreement", "sdk_list_agreement", "detailed_list_agreement")
    private var server: HttpServer? = null

    @After
    fun stopServer() {
        server?.stop(0)
    }

    private fun startSplash() = Robolectric.buildActivity(SplashActivity::class.java).setup().get()

    /**
     * Logs an event itself, then checks the Analytics log tag for a line starting with that name.
     * The result tells whether analytics logging is active at that moment.
     */
    private fun logsEvent(name: String): Boolean {
        Analytics.getInstance().logEvent(name, emptyMap())
        return ShadowLog.getLogsForTag("Analytics").any { it.msg.startsWith(name) }
    }

    /**
     * Class name of the next started activity, or null if nothing was started.
     */
    private fun startedName() = nextStarted()?.component?.className

    @Test
    fun firstStartAsksConsentThenPlaysTheSplashAndOpensTheGuide() {
        val splash = startSplash()
        val consent = showingDialog() as AlertDialog
        // Back is ignored by the non-cancelable dialog and also by the splash, whose onKeyDown
        // returns true for the back key.
        consent.onBackPressed()
        assertTrue(consent.isShowing)
        assertTrue(splash.onKeyDown(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)))
        // Before consent, analytics writes nothing.
        assertFalse(logsEvent("before_consent"))

        consent.press(AlertDialog.BUTTON_POSITIVE)
        // Agreeing stores the flag, turns analytics on and shows the Lottie animation.
        assertTrue(AgreementPrefs.agreed)
        assertTrue(logsEvent("after_consent"))
        assertEquals(View.VISIBLE, splash.findViewById<LottieAnimationView>(R.id.iv_ani).visibility)
        // Nothing has started at 2900 ms, and by 3000 ms the guide has opened and the splash is
        // finishing. So the delay after consent is more than 2900 ms and at most 3000 ms.
        idle(2900)
        assertNull(nextStarted())
        idle(100)
        assertEquals(GuideActivity::class.java.name, startedName())
        assertTrue(splash.isFinishing)
    }

    @Test
    fun disagreeClosesTheApp() {
        val splash = startSplash()
        (showingDialog() as AlertDialog).press(AlertDialog.BUTTON_NEGATIVE)
        // Disagree finishes the splash without storing consent.
        assertTrue(splash.isFinishing)
        assertFalse(AgreementPrefs.agreed)
    }

    @Test
    fun laterStartSkipsConsentWithAnalyticsOnAndOpensMain() {
        AgreementPrefs.agreed = true
        // Marks the guide as already seen, so this start goes to main and not to the guide.
        SpUtils.putBoolean("isFirstInstallApp", false)
        // Calling onCreate again replays application startup with consent already stored.
        app.onCreate() // the next start of the app
        startSplash()
        assertNull(showingDialog())
        assertTrue(logsEvent("later_start"))
        // MainActivity has been started 3000 ms after the splash starts.
        idle(3000)
        assertEquals(MainActivity::class.java.name, startedName())
    }

    @Test
    fun baiduChannelStoresTheFixedUrls() {
        // Sets the CHANNEL meta-data that ChannelUtil reads. With this value, all four keys are
        // stored before startSplash returns, with no server running.
        shadowOf(app.packageManager).getInternalMutablePackageInfo(app.packageName)
            .applicationInfo!!.metaData.putString("CHANNEL", "baidu")
        startSplash()
        for (key in keys) assertTrue(SpUtils.getString(key)!!.startsWith("https://h5.example/protocol-config/app/"))
    }

    @Test
    fun otherChannelsStoreTypes1278FromTheServerAndTheLinksOpenThem() {
        // Serves files from stubs/protocol-server. The loop polls every 20 ms for up to 10 s until
        // the last key is stored.
        server = ProtocolServer.start(8765, Paths.get("stubs/protocol-server"))
        startSplash()
        val deadline = System.currentTimeMillis() + 10_000
        while (SpUtils.getString(keys[3]) == null && System.currentTimeMillis() < deadline) Thread.sleep(20)
        val base = "http://localhost:8765/h5/1/"
        // After the fetch, all four keys hold the server's page URLs, in key order.
        assertEquals(listOf("privacy", "user", "sdk-list", "detailed-list").map { "$base$it.html" }, keys.map { SpUtils.getString(it) })

        val message = showingDialog()!!.findViewById<TextView>(android.R.id.message)
        // links[1] is expected to be the user agreement span, and clicking it starts ACTION_VIEW
        // on its stored URL.
        val links = (message.text as Spanned).getSpans(0, message.text.length, ClickableSpan::class.java)
        links[1].onClick(message)
        assertEquals(Uri.parse("${base}user.html"), nextStarted()!!.data)
    }

    @Test
    fun aCodeOtherThan200OrAFailedRequestLeavesWhatWasStored() {
        // A value stored beforehand must survive both a response with a code other than 200 and a
        // failed connection. Each case waits 1 s of real time for the request to end.
        SpUtils.put(keys[0], "stored")
        server = ProtocolServer.start(8765, Files.createTempDirectory("no-data")) // answers app id 1 with code 404
        startSplash()
        Thread.sleep(1000)
        assertEquals("stored", SpUtils.getString(keys[0]))
        // With the server stopped, the second start's request cannot connect.
        server!!.stop(0)
        startSplash()
        Thread.sleep(1000)
        assertEquals("stored", SpUtils.getString(keys[0]))
    }

    @Test
    fun guideStoresTheFlagAndOpensTheCheckFromTheGuide() {
        val guide = Robolectric.buildActivity(GuideActivity::class.java).setup().get()
        // The start button clears isFirstInstallApp, opens the check with the ifFromGuidePage
        // extra set, and finishes the guide.
        guide.findViewById<View>(R.id.btn_start).performClick()
        assertFalse(SpUtils.getBoolean("isFirstInstallApp", true))
        val check = nextStarted()!!
        assertEquals(SecurityCheckActivity::class.java.name, check.component!!.className)
        assertTrue(check.getBooleanExtra("ifFromGuidePage", false))
        assertTrue(guide.isFinishing)
    }

    @Test
    fun mainOpensOnTheHomeTabAndSwitchesTabs() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // Local helper that reads whichever fragment currently fills fl_content.
        fun shown() = main.supportFragmentManager.findFragmentById(R.id.fl_content)
        assertTrue(shown() is WifiFragment)
        main.findViewById<View>(R.id.tab_tools).performClick()
        // The idle lets the tab switch's fragment transaction commit before the check.
        idle()
        assertTrue(shown() is ToolsFragment)
    }
}
