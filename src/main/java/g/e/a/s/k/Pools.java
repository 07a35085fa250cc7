/*
 * Provides object pools that build instances on demand and track a released flag on pooled
 * objects. create wraps a SynchronizedPool of the given size in a FactoryPool with a resetter that
 * does nothing; acquire takes a pooled instance or builds one through the factory, and release
 * resets it and hands it back. For Poolable objects, acquire clears and release sets the
 * isReleased flag of their state verifier, which must be a StateVerifier.DefaultStateVerifier or
 * the cast throws.
 */
package g.e.a.s.k;

import android.util.Log;

public final class Pools {
  public static final Resetter<Object> EMPTY_RESETTER = new Resetter<Object>() {
    @Override
    public void reset(Object object) { /*do nothing*/ }
  };

  @SuppressWarnings({"unchecked", "rawtypes"})
  public static <T extends Poolable> androidx.core.util.Pools.Pool<T> create(
      int size, Factory<T> factory) {
    // size caps how many released instances are kept, and SynchronizedPool rejects a size of zero
    // or less.
    androidx.core.util.Pools.SynchronizedPool<T> pool = new androidx.core.util.Pools.SynchronizedPool<>(size);
    Resetter resetter = EMPTY_RESETTER;
    return new FactoryPool<>(pool, factory, resetter);
  }

  public static final class FactoryPool<T> implements androidx.core.util.Pools.Pool<T> {
    public final Factory<T> factory;
    public final androidx.core.util.Pools.Pool<T> pool;
    public final Resetter<T> resetter;

    public FactoryPool(
        androidx.core.util.Pools.Pool<T> pool, Factory<T> factory, Resetter<T> resetter) {
      this.pool = pool;
      this.factory = factory;
      this.resetter = resetter;
    }

    @Override
    public T acquire() {
      // An empty pool returns null, so the factory makes a new instance, logged only when verbose
      // logging is enabled for the FactoryPools tag.
      T result = pool.acquire();
      if (result == null) {
        result = factory.create();
        if (Log.isLoggable("FactoryPools", Log.VERBOSE)) {
          Log.v("FactoryPools", "Created new " + result.getClass());
        }
      }
      //取出的时候需要把已释放赋值为false，下面还有释放赋值为true
      if (result instanceof Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((Poolable) result).getStateVerifier()).isReleased = false;
      }
      return result;
    }

    @Override
    public boolean release(T instance) {
      if (instance instanceof Poolable) {
        ((StateVerifier.DefaultStateVerifier) ((Poolable) instance).getStateVerifier()).isReleased = true;
      }

      // The resetter runs before the instance goes back; pool.release returns false when the pool
      // is already full, and the instance is then not kept.
      resetter.reset(instance);
      return pool.release(instance);
    }
  }

  public interface Poolable {
    StateVerifier getStateVerifier();
  }

  public interface Resetter<T> {
    void reset(T object);
  }

  public interface Factory<T> {
    T create();
  }
}
