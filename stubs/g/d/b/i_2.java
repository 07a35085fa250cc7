// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.b;

/** Request priority; IMMEDIATE requests go to the immediate executor. */
public enum i_2 {
    LOW, MEDIUM, HIGH, IMMEDIATE
}
