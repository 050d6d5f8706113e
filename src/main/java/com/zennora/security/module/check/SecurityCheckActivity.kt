/*
 * Shows five fixed check items, marks them complete one by one on a timer, then opens
 * CheckResultActivity and closes this screen. initData fills items, hands the list to the adapter
 * and starts the timer. onTick flips the complete flag on entries of that same list and asks the
 * adapter to redraw the changed row. onDestroy cancels the timer so no tick or navigation runs
 * after the activity is gone.
 */
package com.zennora.security.module.check

import android.os.Bundle
import android.os.CountDownTimer
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.dh.wifi.tongtong.R
import com.data.model.bean.CheckItem
import com.ui.list.adapter.CheckItemAdapter
import com.zennora.security.module.base.BaseActivity
import core.common.util.helper.TitleBarHelper
import core.ext.activity.helper.handleBackPress
import core.ext.activity.helper.runOnUi
import core.util.common.helper.ClickBinder
import ext.activity.helper.internal.startActivity
import shared.common.core.util.SpUtils

class SecurityCheckActivity : BaseActivity() {
    /**
     * Read from the launching intent in initData and passed on to the result screen.
     */
    var fromGuidePage = false
        private set
    private var countDownTimer: CountDownTimer? = null
    private var adapter: CheckItemAdapter = CheckItemAdapter(this)
    val items: MutableList<CheckItem> = ArrayList()
    /**
     * Time between two marks, in milliseconds.
     */
    var intervalMillis: Long = 800
        private set

    override fun onBackPressed() {
        handleBackPress(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancelling stops later ticks and onFinish from touching a destroyed activity.
        countDownTimer?.cancel()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun initView(savedInstanceState: Bundle?) {
        TitleBarHelper.setup(this, findViewById<RelativeLayout>(R.id.rl_waste))
    }

    override fun initData() {
        SpUtils.putBoolean("isFirst", true)

        fromGuidePage = intent.getBooleanExtra("ifFromGuidePage", false)
        items.add(CheckItem("检测DNS是否正常", false))
        items.add(CheckItem("检测是否收到ARP攻击", false))
        items.add(CheckItem("检测虚假WiFi", false))
        items.add(CheckItem("检测WiFi加密方式是否正常", false))
        items.add(CheckItem("检测WPS是否正常", false))

        findViewById<RecyclerView>(R.id.rc_list).layoutManager = LinearLayoutManager(this)
        findViewById<RecyclerView>(R.id.rc_list).adapter = adapter
        // With no item animator, notifyItemChanged redraws the row without a change animation.
        findViewById<RecyclerView>(R.id.rc_list).itemAnimator = null

        adapter.setItems(items)
        ClickBinder.bind(findViewById<ImageView>(R.id.im_back), object : ClickBinder.OnClick {
            override fun onClick() {
                onBackPressed()
            }
        })
        // Must run after items is filled, because the timer length is taken from items.size.
        startCountdown()
    }

    fun startCountdown() {
        // The total time is one interval per item plus one: with 800 ms and five items that is
        // 4800 ms.
        countDownTimer = object : CountDownTimer(intervalMillis * (items.size + 1), intervalMillis) {
            override fun onFinish() {
                runOnUi(this@SecurityCheckActivity) {
                    startActivity(
                        this@SecurityCheckActivity, CheckResultActivity::class.java,
                        Pair("from_statu", 5),
                        Pair("ifFromGuidePage", fromGuidePage)
                    )
                    // Finishing removes this screen, so the result screen takes its place.
                    finish()
                }
            }

            override fun onTick(millisUntilFinished: Long) {
                // One more item is marked complete with each elapsed interval
                if (items.size > (millisUntilFinished / intervalMillis).toInt()) {
                    // Worked case: with 3999 ms left, 3999 / 800 = 4, so index = 5 - 4 - 1 = 0.
                    // The first tick, near 4800 ms, gives 5 or more, and the size test above skips
                    // it.
                    val index = items.size - (millisUntilFinished / intervalMillis).toInt() - 1
                    if (index < items.size) {
                        items[index].complete = true
                        adapter.notifyItemChanged(index)
                        findViewById<RecyclerView>(R.id.rc_list).smoothScrollToPosition(index)
                    }
                }
            }
        }
        countDownTimer?.start()
    }

    /**
     * This layout supplies the rl_waste, rc_list and im_back views looked up above.
     */
    override fun getLayoutId(): Int {
        return R.layout.activity_check
    }
}
