// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.c;

/** The executors: a for ordinary requests, b for IMMEDIATE ones. */
public class c {
    public final a a = new a(3);
    public final a b = new a(1);
}
