/*
 * A coroutines main-dispatcher factory whose dispatcher posts blocks through a Handler on the main
 * looper.
 */
package coroutine.dispatch.main

import android.os.Handler
import android.os.Looper
import kotlinx.coroutines.InternalCoroutinesApi
import kotlinx.coroutines.MainCoroutineDispatcher
import kotlinx.coroutines.android.asCoroutineDispatcher
import kotlinx.coroutines.internal.MainDispatcherFactory

/** Hands out the dispatcher that runs blocks on Android's main looper. */
@OptIn(InternalCoroutinesApi::class)
class MainDispatcherFactoryImpl : MainDispatcherFactory {
    /**
     * kotlinx.coroutines uses the factory with the highest loadPriority among those it finds.
     */
    override val loadPriority: Int = Int.MAX_VALUE / 2

    override fun createDispatcher(allFactories: List<MainDispatcherFactory>): MainCoroutineDispatcher =
        Handler(Looper.getMainLooper()).asCoroutineDispatcher("Main")
}
