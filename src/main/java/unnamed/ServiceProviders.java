/*
 * Both loaders construct one provider and return an iterator over a one-element list; any
 * Throwable during construction, such as a class loading failure, is rethrown as
 * ServiceConfigurationError, the error ServiceLoader itself raises for broken providers.
 */
package unnamed;

import java.util.ServiceConfigurationError;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

/**
 * Supplies fixed service provider instances for CoroutineExceptionHandler and
 * MainDispatcherFactory in place of a ServiceLoader lookup.
 */
public final class ServiceProviders {

    public static java.util.Iterator loadExceptionHandlers() {
        try {
            CoroutineExceptionHandler handler = new kotlinx.coroutines.android.AndroidExceptionPreHandler();
            return java.util.Arrays.asList(handler).iterator();
        } catch (Throwable e) {
            // The message may be null; e stays attached as the cause.
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }

    public static java.util.Iterator loadMainDispatcherFactories() {
        try {
            MainDispatcherFactory factory = new coroutine.dispatch.main.MainDispatcherFactoryImpl();
            return java.util.Arrays.asList(factory).iterator();
        } catch (Throwable e) {
            throw new ServiceConfigurationError(e.getMessage(), e);
        }
    }
}
