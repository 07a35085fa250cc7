/*
 * Checks the pool from Pools.create with capacity 2 and Item::new as factory: acquiring from an
 * empty pool makes new items, release stores an item and marks its verifier released, and the next
 * acquire returns that same item with the mark cleared.
 */
package g.e.a.s.k;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;

import androidx.core.util.Pools.Pool;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PoolsTest {

    /**
     * Its verifier is public so the test can read isReleased directly.
     */
    public static class Item implements Pools.Poolable {
        public final StateVerifier.DefaultStateVerifier verifier = new StateVerifier.DefaultStateVerifier();

        @Override
        public StateVerifier getStateVerifier() {
            return verifier;
        }
    }

    @Test
    public void poolCreatesWhenEmptyReusesReleasedAndMarksState() {
        Pool<Item> pool = Pools.create(2, Item::new);
        Item first = pool.acquire();
        Item second = pool.acquire();
        assertNotSame(first, second);

        assertEquals(true, pool.release(first));
        assertEquals(true, first.verifier.isReleased);

        assertSame(first, pool.acquire());
        assertEquals(false, first.verifier.isReleased);
        first.verifier.throwIfRecycled();
    }
}
