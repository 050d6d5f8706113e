/*
 * Checks that ServiceProviders hands out a CoroutineExceptionHandler and a MainDispatcherFactory,
 * each as the first item of its iterator, and that the factory's dispatcher runs coroutines on the
 * Android main looper's thread.
 */
package unnamed

import android.os.Looper
import kotlinx.coroutines.CoroutineExceptionHandler
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.internal.MainDispatcherFactory
import kotlinx.coroutines.launch
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class ServiceProvidersTest {
    @OptIn(InternalCoroutinesApi::class)
    @Test
    fun handsOutExceptionHandlerAndMainLooperDispatcher() {
        assertTrue(ServiceProviders.loadExceptionHandlers().next() is CoroutineExceptionHandler)
        val factory = ServiceProviders.loadMainDispatcherFactories().next() as MainDispatcherFactory
        var ranOn: Thread? = null
        CoroutineScope(factory.createDispatcher(emptyList())).launch { ranOn = Thread.currentThread() }
        // Launching only queues the coroutine on the main looper, so it has not run until that
        // looper is idled.
        assertNull(ranOn)
        shadowOf(Looper.getMainLooper()).idle()
        assertSame(Looper.getMainLooper().thread, ranOn)
    }
}
