/*
 * The application class publishes itself as the static context the app reads everywhere. It starts
 * the analytics SDK at launch only when AgreementPrefs records earlier consent.
 */
package com.erqwefdfa.careqwre.cvareqrdd

import android.app.Application
import android.content.Context
import shared.config.core.prefs.AgreementPrefs

class AppSdkHelper : Application() {

    /** Whether the analytics SDK runs; Analytics drops events until it does. */
    var sdkStarted = false
        private set

    override fun onCreate() {
        super.onCreate()
        // Set before anything can read AppSdkHelper.context, which is lateinit and throws if read
        // unset.
        context = this
        // Consent given on an earlier start: the SDK starts with the app, no dialog asks again.
        if (AgreementPrefs.agreed) initSdk()
    }

    fun initSdk() {
        sdkStarted = true
    }

    companion object {
        lateinit var context: Context
    }
}
