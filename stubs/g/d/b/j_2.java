// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.b;

/** What a request's response is parsed into. */
public enum j_2 {
    JSON_ARRAY
}
