/*
 * Lets pooled objects detect use after release: DefaultStateVerifier keeps a volatile isReleased
 * flag, toggled by the pool, and throwIfRecycled throws IllegalStateException while it is set.
 */
package g.e.a.s.k;

public abstract class StateVerifier {
  /**
   * The private constructor limits subclasses to the nested ones.
   */
  private StateVerifier() { }

  public abstract void throwIfRecycled();

  public static class DefaultStateVerifier extends StateVerifier {
    public volatile boolean isReleased;

    public DefaultStateVerifier() {
      super();
    }

    @Override
    public void throwIfRecycled() {
      if (isReleased) {
        throw new IllegalStateException("Already released");
      }
    }
  }
}
