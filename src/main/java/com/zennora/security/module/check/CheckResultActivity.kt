/*
 * Closing screen of a check. Its done button, bound through ClickBinder, calls handleBackPress,
 * which opens MainActivity first when the check began at the guide and then finishes this screen.
 */
package com.zennora.security.module.check

import android.os.Bundle
import android.view.View
import com.dh.wifi.tongtong.R
import com.zennora.security.module.base.BaseActivity
import core.ext.activity.helper.handleBackPress
import core.util.common.helper.ClickBinder

/** Says the check finished; its button leaves as Back leaves the check. */
class CheckResultActivity : BaseActivity() {

    override fun getLayoutId(): Int = R.layout.activity_check_result

    override fun initView(savedInstanceState: Bundle?) {
        ClickBinder.bind(findViewById<View>(R.id.btn_done), object : ClickBinder.OnClick {
            override fun onClick() {
                // Reads this activity's own intent, so the extra passed down from the guide
                // decides where the user goes next.
                handleBackPress(this@CheckResultActivity)
            }
        })
    }

    override fun initData() {
    }
}
