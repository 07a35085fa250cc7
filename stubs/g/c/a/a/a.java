// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// AcknowledgePurchaseParams.
package g.c.a.a;

public class a {

    /** The purchase token. */
    public String a;
}
