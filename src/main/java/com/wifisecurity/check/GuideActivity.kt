/*
 * First-run screen. The start tap clears the first-install flag, opens the security check marked
 * as reached from the guide, and closes this screen.
 */
package com.wifisecurity.check

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.dh.wifi.tongtong.R
import com.prinorix.uwkksjdjs.imxjsddjd.vdsrewrwe.BaseActivity
import com.zennora.security.module.check.SecurityCheckActivity
import shared.common.core.util.SpUtils

/** Shown on a fresh install; its button starts the first security check. */
class GuideActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_guide

    override fun initViews() {
        findViewById<View>(R.id.btn_start).setOnClickListener {
            // Cleared before leaving, so the first-install flag reads false from then on.
            SpUtils.putBoolean("isFirstInstallApp", false)
            // The extra lets handleBackPress send the user on to MainActivity when the check is
            // left.
            startActivity(Intent(this, SecurityCheckActivity::class.java).putExtra("ifFromGuidePage", true))
            finish()
        }
    }

    override fun initData(savedInstanceState: Bundle?) {
    }
}
