// Stand-in for the analytics SDK, which can't be had here: it writes each event to the log.
package core.app.support.common.util

import android.util.Log
import com.erqwefdfa.careqwre.cvareqrdd.AppSdkHelper

/** Logs events once AppSdkHelper.initSdk ran, after consent; before that they are dropped. */
class Analytics private constructor() {

    fun logEvent(name: String, params: Map<String, Any?>) {
        // The flag is checked on every call, so events sent before initSdk are dropped rather than
        // queued; the cast requires the application to be AppSdkHelper.
        if ((AppSdkHelper.context as AppSdkHelper).sdkStarted) Log.i("Analytics", "$name $params")
    }

    companion object {
        /**
         * One eager instance shared by all callers.
         */
        private val instance = Analytics()

        fun getInstance() = instance
    }
}
