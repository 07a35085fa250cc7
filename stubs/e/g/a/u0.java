// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package e.g.a;

/** Holds the parser factory that requests use on their response bodies. */
public class u0 {
    public static g.i.a m_2 = new g.i.a();
}
