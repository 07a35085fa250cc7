// Stand-in for part of Fast Android Networking (not served here), written from the app's callers.
package g.d.d;

/** A failed request: the HTTP code and body when the server answered, else the cause. */
public class a extends Exception {
    private static final long serialVersionUID = 1L;
    public final int code;
    public final String body;

    public a(int code, String body) {
        super("HTTP " + code);
        this.code = code;
        this.body = body;
    }

    public a(Throwable cause) {
        super(cause);
        this.code = 0;
        this.body = null;
    }
}
