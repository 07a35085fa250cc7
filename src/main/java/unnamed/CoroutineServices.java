/*
 * Hands out single-element iterators holding one Android exception pre-handler and one Android
 * main dispatcher factory, the same iterator shape a ServiceLoader lookup returns. Any throwable
 * raised while building either object reaches the caller as a ServiceConfigurationError.
 */
package unnamed;

import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import java.util.Arrays;
import java.util.Iterator;
import java.util.ServiceConfigurationError;

import kotlinx.coroutines.android.AndroidDispatcherFactory;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;

public final class CoroutineServices {
  // Fixed stand-in for a ServiceLoader lookup of exception handlers.
  public static Iterator<CoroutineExceptionHandler> loadExceptionHandlers() {
    try {
      // A new handler is built on each call, so separate callers never share one instance.
      return Arrays.<CoroutineExceptionHandler>asList(new AndroidExceptionPreHandler()).iterator();
    }catch (Throwable e){
      // The original throwable stays attached as the cause.
      throw new ServiceConfigurationError(e.getMessage(),e);
    }
  }

  // Fixed stand-in for a ServiceLoader lookup of main dispatcher factories.
  public static Iterator<MainDispatcherFactory> loadDispatcherFactories() {
    try {
      // As with the handlers, each call builds its own factory.
      return Arrays.<MainDispatcherFactory>asList(new AndroidDispatcherFactory()).iterator();
    }catch (Throwable e){
      throw new ServiceConfigurationError(e.getMessage(), e);
    }
  }
}
