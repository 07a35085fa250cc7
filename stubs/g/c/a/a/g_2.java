// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// BillingResult.
package g.c.a.a;

public class g_2 {

    /** The response code: 0 is OK. */
    public final int a;
    /** The debug message. */
    public final String b;

    public g_2(int responseCode, String debugMessage) {
        this.a = responseCode;
        this.b = debugMessage;
    }
}
