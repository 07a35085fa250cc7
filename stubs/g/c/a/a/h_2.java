// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// PendingPurchasesParams: the app only implements it.
package g.c.a.a;

public interface h_2 {
}
