/*
 * Runs the launch screen: it stores agreement page URLs, asks for consent if it hasn't been given,
 * then plays an animation before moving on. Consent leads to showSplash, which posts a
 * three-second delayed runnable that opens the guide or main screen and finishes this one. Both
 * handlers are cleared in onDestroy, and back presses are swallowed throughout.
 */
package com.prinorix.uwkksjdjs.imxjsddjd.rewjsjd

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.KeyEvent
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import com.dh.wifi.tongtong.R
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper
import com.prinorix.uwkksjdjs.imxjsddjd.MainActivity
import com.prinorix.uwkksjdjs.imxjsddjd.vdsrewrwe.BaseActivity
import com.wifisecurity.check.GuideActivity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import shared.common.core.util.ChannelUtil
import shared.common.core.util.SpUtils
import shared.config.core.prefs.AgreementPrefs
import shared.network.core.api.ProtocolService
import shared.ui.core.dialog.agreement.AgreementDialog

class SplashActivity : BaseActivity() {
    /**
     * The no-argument Handler binds to the looper of the thread that builds this activity and
     * carries the delayed navigation.
     */
    private val handler = Handler()

    private val delayedRunnable = Runnable {
        navigateNext()
    }

    private val mainHandler = Handler(Looper.getMainLooper())

    override fun getLayoutId(): Int {
        return R.layout.activity_splash
    }

    override fun initViews() {

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clearing every pending callback stops navigateNext from opening a screen after this
        // activity is destroyed.
        mainHandler.removeCallbacksAndMessages(null)
        handler.removeCallbacksAndMessages(null)
    }

    override fun initData(savedInstanceState: Bundle?) {
        // URLs are stored before the consent check, so they can arrive while the dialog is open.
        getAgreementList()
        if (AgreementPrefs.agreed) {
            showSplash()
        } else {
            AgreementDialog.show(
                this,
                object : AgreementDialog.ConsentCallback {
                    override fun onAgree() {
                        // Saving the flag first means later launches skip the dialog and go
                        // straight to the animation.
                        AgreementPrefs.agreed = true
                        (AppSdkHelper.context as AppSdkHelper).initSdk()
                        showSplash()
                    }

                    override fun onDisagree() {
                        // Declining closes without navigating; agreed stays false, so the dialog
                        // shows again on the next launch.
                        finish()
                    }
                }
            )
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Returning true consumes Back so the splash or consent step can't be left that way; other
        // keys get default handling.
        if (event.keyCode == KeyEvent.KEYCODE_BACK) {
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    @SuppressLint("CheckResult")
    private fun showSplash() {
        startSplashAnimation()
    }

    private fun navigateNext() {
        // The key defaults to true, so a fresh install with nothing stored goes to the guide.
        val intent = if (SpUtils.getBoolean("isFirstInstallApp", true)) {
            Intent(this, GuideActivity::class.java)
        } else {
            Intent(this, MainActivity::class.java)
        }
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        startActivity(intent)
        finish()
    }

    private fun getAgreementList() {
        // The baidu channel writes fixed URLs at once; every other channel fetches them.
        val baiduChannel = ChannelUtil.getChannel(this) == "baidu"
        if (baiduChannel) {
            SpUtils.put("privacy_agreement", "https://h5.example/protocol-config/app/30d6d925754641cf84c0c8782f1c6e2d.html")
            SpUtils.put("user_agreement", "https://h5.example/protocol-config/app/da0b379e39154f649283497f0f26adc7.html")
            SpUtils.put("sdk_list_agreement", "https://h5.example/protocol-config/app/422d7ea39afe448898c771c2d5652ef5.html")
            SpUtils.put("detailed_list_agreement", "https://h5.example/protocol-config/app/30e43258fc7541edb9b37721a28d9364.html")
        } else {
            // This scope isn't tied to the activity, so the fetch can finish after it closes.
            CoroutineScope(Dispatchers.IO).launch {
                try {
                    val resp = ProtocolService(1).createApi().fetchProtocols()
                    // Only code 200 with data stores anything; null items and types other than 1,
                    // 2, 7 and 8 are skipped, e.g. type 7 writes sdk_list_agreement.
                    if (resp.code == 200 && resp.data != null) {
                        for (item in resp.data) {
                            if (item == null) continue
                            when (item.protocolType) {
                                1 -> SpUtils.put("privacy_agreement", item.protocolUrl)

                                2 -> SpUtils.put("user_agreement", item.protocolUrl)

                                7 -> SpUtils.put("sdk_list_agreement", item.protocolUrl)

                                8 -> SpUtils.put("detailed_list_agreement", item.protocolUrl)
                            }
                        }
                    }
                } catch (e: Exception) {  }
            }
        }
    }

    private fun startSplashAnimation() {
        // Move on to the next screen after 3 seconds.
        handler.postDelayed(delayedRunnable, 3000)

        // Navigation is already posted, so it fires after 3000 ms however long the animation runs.
        findViewById<LottieAnimationView>(R.id.iv_ani).visibility = View.VISIBLE
        findViewById<LottieAnimationView>(R.id.iv_ani).playAnimation()
    }
}
