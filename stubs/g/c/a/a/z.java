// Stand-in for Google Play Billing (not served on this machine), written from the app's callers.
// The billing results the client gives.
package g.c.a.a;

/**
 * Fixed results shared by the client and its background tasks: i answers success, j a client that
 * is not connected, k a timeout, f the cancelled purchase flow.
 */
public final class z {

    public static final int SERVICE_TIMEOUT = -3;
    public static final int FEATURE_NOT_SUPPORTED = -2;
    public static final int SERVICE_DISCONNECTED = -1;
    public static final int OK = 0;
    public static final int USER_CANCELED = 1;
    public static final int BILLING_UNAVAILABLE = 3;
    public static final int DEVELOPER_ERROR = 5;
    public static final int ERROR = 6;

    public static final g_2 b = new g_2(FEATURE_NOT_SUPPORTED, "Acknowledging purchases is not supported.");
    public static final g_2 c = new g_2(BILLING_UNAVAILABLE, "Billing service unavailable on device.");
    public static final g_2 d = new g_2(DEVELOPER_ERROR, "Client is already in the process of connecting.");
    public static final g_2 e = new g_2(DEVELOPER_ERROR, "Invalid product type.");
    public static final g_2 f = new g_2(USER_CANCELED, "The purchase flow was cancelled.");
    public static final g_2 g = new g_2(DEVELOPER_ERROR, "Invalid purchase token.");
    public static final g_2 h = new g_2(ERROR, "The store failed.");
    public static final g_2 i = new g_2(OK, "");
    public static final g_2 j = new g_2(SERVICE_DISCONNECTED, "Not connected to the store.");
    public static final g_2 k = new g_2(SERVICE_TIMEOUT, "The store did not answer in time.");
    public static final g_2 o = new g_2(FEATURE_NOT_SUPPORTED, "Querying product details is not supported.");

    private z() {
    }
}
