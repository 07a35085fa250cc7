/*
 * Checks that CoroutineServices gives exactly one exception handler, the
 * AndroidExceptionPreHandler, and exactly one main dispatcher factory, whose dispatcher is built
 * from an empty factory list.
 */
package unnamed;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Collections;
import java.util.Iterator;

import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.CoroutineExceptionHandler;
import kotlinx.coroutines.MainCoroutineDispatcher;
import kotlinx.coroutines.android.AndroidExceptionPreHandler;
import kotlinx.coroutines.internal.MainDispatcherFactory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CoroutineServicesTest {

    @Test
    public void givesTheAndroidHandlerAndAMainDispatcherFactory() {
        Iterator<CoroutineExceptionHandler> handlers = CoroutineServices.loadExceptionHandlers();
        assertTrue(handlers.next() instanceof AndroidExceptionPreHandler);
        // No second element confirms the handler is the only one.
        assertFalse(handlers.hasNext());

        Iterator<MainDispatcherFactory> factories = CoroutineServices.loadDispatcherFactories();
        MainCoroutineDispatcher main = factories.next().createDispatcher(Collections.emptyList());
        assertFalse(factories.hasNext());
        // Bound to the main looper: immediate dispatch from the main thread needs no hop.
        assertFalse(main.getImmediate().isDispatchNeeded(EmptyCoroutineContext.INSTANCE));
    }
}
