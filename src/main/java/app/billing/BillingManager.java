/*
 * Wraps a billing client for subscriptions and a one-time product. The constructor builds the
 * client and starts its service connection, and a successful setup reaches
 * BillingListener.onBillingResponse through SetupListener and ListenerNotifier. querySkuDetails
 * fills skuDetailsList, which the two launch methods then search by product id to start a purchase
 * flow from the Activity held in context. Purchase updates arrive at PurchaseUpdateListener, which
 * forwards them and passes each purchase to acknowledgePurchase. skuDetailsList, connected and
 * responseCode are written from callbacks and read by later calls, so product details must be
 * loaded before a flow can be launched.
 */
package app.billing;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;
import android.text.TextUtils;

import g.c.a.a.e0;
import g.c.a.a.f0;
import g.c.a.a.f_2;
import g.c.a.a.g0;
import g.c.a.a.g_2;
import g.c.a.a.h0;
import g.c.a.a.h_2;
import g.c.a.a.i0;
import g.c.a.a.i_2;
import g.c.a.a.j0;
import g.c.a.a.j_2;
import g.c.a.a.k_2;
import g.c.a.a.l_2;
import g.c.a.a.n;
import g.c.a.a.r;
import g.c.a.a.u;
import g.c.a.a.y;
import g.c.a.a.z;
import g.h.b.b.h.g.s;
import g.h.d.r.j.l.c0;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BillingManager {

    public Context context;

    /**
     * Always a d_2 instance, and each method below casts it back to d_2 to reach its state fields.
     */
    public g.c.a.a.c billingClient;

    public BillingListener listener;
    /**
     * Written only by SetupListener, and only on a result code of 0, just before ListenerNotifier
     * reads it.
     */
    public int responseCode;

    public String productType = "Premium";
    /**
     * Null until the first product-details callback. Later callbacks append to it without
     * clearing, so calling querySkuDetails for both "inapp" and subscriptions leaves both batches
     * here.
     */
    public List<i_2> skuDetailsList;

    /**
     * Set to true by SetupListener on a successful setup and never set back to false in this code.
     */
    public boolean connected;

    /**
     * Receives every acknowledge result, including the immediate failures that acknowledgePurchase
     * produces before a request is made.
     */
    public g.c.a.a.b acknowledgeListener;

    /**
     * Builds the client with PurchaseUpdateListener as its purchase callback and starts the
     * connection immediately, so listener and acknowledgeListener must be usable as soon as this
     * constructor runs.
     */
    public BillingManager(Context context, BillingListener listener, h_2 pendingPurchasesParams,
                          g.c.a.a.b acknowledgeListener) {

        this.context = context;

        PurchaseUpdateListener purchaseUpdateListener = new PurchaseUpdateListener(this);

        this.billingClient = new g.c.a.a.d_2(true, context, purchaseUpdateListener);

        this.listener = listener;
        this.acknowledgeListener = acknowledgeListener;

        // Wrapping the notifier in SetupListener means onBillingResponse fires only after setup
        // reports code 0.
        Runnable onConnected = new ListenerNotifier(this);

        g.c.a.a.c billingClient = this.billingClient;
        SetupListener setupListener = new SetupListener(this, onConnected);

        // Start the connection to the billing service
        g.c.a.a.d_2 clientImpl = (g.c.a.a.d_2) billingClient;
        g_2 setupResult;
        // The checks run in order: a valid connection, an attempt in progress (a == 1), then a
        // closed client (a == 3). Each of these passes its result straight to setupListener, and
        // only when none applies does a new connection start.
        if (clientImpl.b()) {
            g.h.b.b.h.g.i_2.i("BillingClient", "Service connection is valid. No need to re-initialize.");
            setupResult = z.i;
        } else if (clientImpl.a == 1) {
            g.h.b.b.h.g.i_2.j("BillingClient", "Client is already in the process of connecting to billing service.");
            setupResult = z.d;
        } else if (clientImpl.a == 3) {
            g.h.b.b.h.g.i_2.j("BillingClient",
                    "Client was already closed and can't be reused. Please create another instance.");
            setupResult = z.j;
        } else {
            // The connecting state is marked first, so a second call made during binding takes the
            // a == 1 branch.
            clientImpl.a = 1;
            f0 broadcastManager = clientImpl.d;
            IntentFilter filter = new IntentFilter("com.android.vending.billing.PURCHASES_UPDATED");
            filter.addAction("com.android.vending.billing.ALTERNATIVE_BILLING");
            e0 receiver = broadcastManager.b;
            Context receiverContext = broadcastManager.a;
            // receiver.d guards registration, so the receiver for these two actions is registered
            // at most once for this client, even across retries.
            if (!receiver.d) {
                receiverContext.registerReceiver(receiver.e.b, filter);
                receiver.d = true;
            }
            g.h.b.b.h.g.i_2.i("BillingClient", "Starting in-app billing setup.");
            // The y object, built with setupListener, is stored in g_4 before binding because
            // bindService takes it as the connection.
            clientImpl.g_4 = new y(clientImpl, setupListener);
            Intent intent = new Intent("com.android.vending.billing.InAppBillingService.BIND");
            intent.setPackage("com.android.vending");
            // Only the first service resolved for the bind action within the com.android.vending
            // package is tried. A null or empty result falls straight to the unavailable path.
            List<ResolveInfo> services = clientImpl.e.getPackageManager().queryIntentServices(intent, 0);
            if (services != null && !services.isEmpty()) {
                ServiceInfo serviceInfo = services.get(0).serviceInfo;
                if (serviceInfo != null) {
                    String packageName = serviceInfo.packageName;
                    String className = serviceInfo.name;
                    String message;
                    // Binding needs both the expected package and a non-null class name. If either
                    // is wrong, the code logs a reason and falls through to the unavailable
                    // result.
                    if ("com.android.vending".equals(packageName) && className != null) {
                        ComponentName component = new ComponentName(packageName, className);
                        Intent bindIntent = new Intent(intent);
                        bindIntent.setComponent(component);
                        bindIntent.putExtra("playBillingLibraryVersion", clientImpl.b);
                        // Flag 1 is Context.BIND_AUTO_CREATE. On success the method returns
                        // without calling setupListener here, leaving that result to the
                        // connection object.
                        if (clientImpl.e.bindService(bindIntent, clientImpl.g_4, 1)) {
                            g.h.b.b.h.g.i_2.i("BillingClient", "Service was bonded successfully.");
                            return;
                        }
                        message = "Connection to Billing service is blocked.";
                    } else {
                        message = "The device doesn't have valid Play Store.";
                    }
                    g.h.b.b.h.g.i_2.j("BillingClient", message);
                }
            }
            // The state is reset to 0 so a later attempt is not mistaken for one in progress, then
            // z.c is reported. SetupListener reacts only to code 0, so a failed setup calls
            // nothing on BillingListener.
            clientImpl.a = 0;
            g.h.b.b.h.g.i_2.i("BillingClient", "Billing service unavailable on device.");
            setupResult = z.c;
        }
        setupListener.a(setupResult);

    }

    /**
     * Reports owned purchases of the given type to onPurchasesQueried, but only on result code 0,
     * and drops any other result silently. An empty or null productType fails with z.e before any
     * request is made.
     */
    public void queryPurchases(final String productType) {

        l_2 queryPurchasesListener = new l_2() {
            @Override
            public void a(g_2 billingResult, List<k_2> list) {
                if (billingResult.a == 0) {
                    if (listener != null) {
                        listener.onPurchasesQueried(list, productType);
                    }
                }
            }
        };

        g.c.a.a.d_2 clientImpl = (g.c.a.a.d_2) billingClient;
        g_2 billingResult;
        if (!clientImpl.b()) {
            billingResult = z.j;
        } else if (TextUtils.isEmpty(productType)) {
            g.h.b.b.h.g.i_2.j("BillingClient", "Please provide a valid product type.");
            billingResult = z.e;
        } else {
            // A non-null return from g means the request was handed off with the listener and with
            // r as a second callback, so the method returns. A null return falls through to the
            // result of e().
            if (clientImpl.g(new u(clientImpl, productType, queryPurchasesListener), 30000L,
                    new r(queryPurchasesListener), clientImpl.c()) != null) {
                return;
            }
            billingResult = clientImpl.e();
        }
        // Immediate failures reach the same listener, where a non-zero code means nothing is
        // forwarded.
        queryPurchasesListener.a(billingResult, s.v());
    }

    /**
     * typeSub must be non-null because equalsIgnoreCase is called on it. "inapp" in any case asks
     * for the single product "payonce", and every other value, including "subs" or a typo, asks
     * for both "1_month" and "12_month".
     */
    public void querySkuDetails(String typeSub) {

        ArrayList<n.b> arrayList = new ArrayList<>();

        n queryProductDetailsParams;

        if (typeSub.equalsIgnoreCase("inapp")) {

            n.b.a product = new n.b.a();
            product.a = "payonce";
            product.b = "inapp";
            arrayList.add(product.a());

            n.a queryProductDetailsParamsBuilder = new n.a();
            queryProductDetailsParamsBuilder.a(new c0(arrayList));

            queryProductDetailsParams = new n(queryProductDetailsParamsBuilder);

        } else {

            n.b.a product = new n.b.a();
            product.a = "1_month";
            product.b = "subs";
            arrayList.add(product.a());

            product = new n.b.a();
            product.a = "12_month";
            product.b = "subs";
            arrayList.add(product.a());

            n.a queryProductDetailsParamsBuilder = new n.a();
            queryProductDetailsParamsBuilder.a(arrayList);

            queryProductDetailsParams = new n(queryProductDetailsParamsBuilder);
        }

        arrayList.size();
        String paramsMessage = "queryProductDetailsParams == " + queryProductDetailsParams;
        j_2 skuDetailsResponseListener =
                new j_2() {

                    @Override
                    public void a(g_2 billingResult,
                                  List<i_2> productDetailsList
                    ) {

                        // The list is created lazily and appended on every callback, whatever the
                        // result code. A failure with an empty list therefore adds nothing, while
                        // two successful calls keep both batches.
                        if (skuDetailsList == null)
                            skuDetailsList = new ArrayList<i_2>();
                        skuDetailsList.addAll(productDetailsList);

                        String productsMessage = "productDetailsList == " + productDetailsList;
                        String detailsMessage = "listSkuDetails == " + skuDetailsList;
                        billingResult.toString();

                        // onSkuDetailsLoaded receives only this batch, not the accumulated
                        // skuDetailsList.
                        if (billingResult.a == 0) {
                            if (listener != null) {
                                listener.onSkuDetailsLoaded(productDetailsList);
                            }
                        }
                    }
                };

        g.c.a.a.d_2 clientImpl = (g.c.a.a.d_2) billingClient;
        g_2 billingResult;
        ArrayList<i_2> emptyDetails;
        if (!clientImpl.b()) {
            billingResult = z.j;
            emptyDetails = new ArrayList<>();
        } else if (!clientImpl.p) {
            g.h.b.b.h.g.i_2.j("BillingClient", "Querying product details is not supported.");
            billingResult = z.o;
            emptyDetails = new ArrayList<>();
        } else {
            if (clientImpl.g(new g0(clientImpl, queryProductDetailsParams, skuDetailsResponseListener), 30000L,
                    new h0(skuDetailsResponseListener), clientImpl.c()) != null) {
                return;
            }
            billingResult = clientImpl.e();
            emptyDetails = new ArrayList<>();
        }
        // All three immediate-failure paths pass a fresh empty list, so the addAll in the callback
        // never receives null from them.
        skuDetailsResponseListener.a(billingResult, emptyDetails);
    }

    /**
     * Sends an acknowledge request for one purchase and reports the outcome to
     * acknowledgeListener. A purchase that is filtered out or already acknowledged produces no
     * callback at all.
     */
    public void acknowledgePurchase(k_2 purchase) {

        // Only purchased (not pending) items are acknowledged
        if ((purchase.c.optInt("purchaseState", 1) != 4 ? 1 : 2) == 1) {
            // The state check maps purchaseState 4 to 2 and any other value to 1, including a
            // missing key read as 1, and lets only 1 through. Here a missing "acknowledged" key
            // reads as true, so such a purchase is skipped as if already acknowledged.
            if (!purchase.c.optBoolean("acknowledged", true)) {
                g_2 billingResult;
                JSONObject json = purchase.c;

                // "token" is preferred over "purchaseToken". With neither key present, org.json
                // returns an empty string, which the isEmpty check below turns into z.g with a
                // log.
                String token = json.optString("token", json.optString("purchaseToken"));
                if (token == null) {
                    throw new IllegalArgumentException("Purchase token must be set");
                }
                g.c.a.a.a acknowledgePurchaseParams =
                        new g.c.a.a.a();
                acknowledgePurchaseParams.a = token;

                g.c.a.a.b responseListener = acknowledgeListener;
                g.c.a.a.d_2 clientImpl = (g.c.a.a.d_2) billingClient;
                // Checks run in order: the connection, a non-empty token, then field l, whose
                // false value gives z.b. Each failure calls acknowledgeListener at once.
                if (!clientImpl.b()) {
                    billingResult = z.j;
                } else if (TextUtils.isEmpty(acknowledgePurchaseParams.a)) {
                    g.h.b.b.h.g.i_2.j("BillingClient", "Please provide a valid purchase token.");
                    billingResult = z.g;
                } else if (!clientImpl.l) {
                    billingResult = z.b;
                } else {
                    // As in queryPurchases, a non-null return from g hands responseListener and j0
                    // on to the client and ends the method.
                    if (clientImpl.g(new i0(clientImpl, acknowledgePurchaseParams, responseListener), 30000L,
                            new j0(responseListener), clientImpl.c()) != null) {
                        return;
                    }
                    billingResult = clientImpl.e();
                }
                responseListener.a(billingResult);
            }
        }
    }

    /**
     * Launches a flow for the first entry whose g_4 list is non-empty and whose id c equals
     * productId, using the first g_4 element's a as the offer token. With a null or empty
     * skuDetailsList nothing happens.
     */
    public void launchBillingFlow(String productId) {
        try {
            String listMessage = "launchBillingFLow==listSkuDetails===: "
                    + skuDetailsList;
            if (skuDetailsList != null && skuDetailsList.size() != 0) {

                g_2 billingResult;

                for (int i = 0; i < skuDetailsList.size(); i++) {

                    List<i_2.d_2> subDetailsList =
                            skuDetailsList.get(i).g_4;

                    // Entries with a null or empty g_4 are skipped before the id is compared, so a
                    // matching id without them starts no flow here. launchBillingFlowById has no
                    // such requirement.
                    if (subDetailsList != null
                            && subDetailsList.size() != 0) {
                        String currentProductId = skuDetailsList.get(i).c;
                        subDetailsList.size();
                        subDetailsList.toString();

                        if (skuDetailsList.get(i).c.equals(productId)) {

                            String offerToken = subDetailsList.get(0).a;

                            f_2.b.a productDetailsParamsBuilder = new f_2.b.a();
                            productDetailsParamsBuilder.b(skuDetailsList.get(i));
                            productDetailsParamsBuilder.b = offerToken;
                            f_2.b productDetailsParamsList = productDetailsParamsBuilder.a();

                            f_2.a billingFlowParamsBuilder = new f_2.a();
                            billingFlowParamsBuilder.a =
                                    new ArrayList<>(c0.e(new f_2.b[]{productDetailsParamsList}));
                            f_2 billingFlowParams = billingFlowParamsBuilder.a();

                            // The cast throws ClassCastException when context is not an Activity.
                            // The catch below then prints it and no flow starts.
                            billingResult =
                                    billingClient.a((Activity) context, billingFlowParams);

                            String resultMessage = "billingResult===: " + billingResult;
                            // Stopping at the first match means at most one flow is launched per
                            // call.
                            break;
                        }
                    }
                }

            }

        } catch (Exception e) {
            String errorMessage = "Exception" + e;
            e.printStackTrace();
        }
    }

    /**
     * Matches on id c alone, sets no offer token and does not look at g_4. The loop continues
     * after a match, so every entry with that id is passed to billingClient.a.
     */
    public void launchBillingFlowById(String productId) {
        try {

            g_2 billingResult;

            String listMessage = "...  " + skuDetailsList;

            if (skuDetailsList != null && skuDetailsList.size() != 0) {

                for (int i = 0; i < skuDetailsList.size(); i++) {

                    if (skuDetailsList.get(i).c.equals(productId)) {

                        f_2.b.a productDetailsParamsBuilder = new f_2.b.a();
                        productDetailsParamsBuilder.b(skuDetailsList.get(i));
                        f_2.b productDetailsParamsList = productDetailsParamsBuilder.a();

                        f_2.a billingFlowParamsBuilder = new f_2.a();
                        billingFlowParamsBuilder.a =
                                new ArrayList<>(c0.e(new f_2.b[]{productDetailsParamsList}));
                        f_2 billingFlowParams = billingFlowParamsBuilder.a();

                        billingResult = billingClient.a((Activity) context, billingFlowParams);

                        String resultMessage = "billingResult == " + billingResult;
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks are skipped whenever listener is null, and onBillingResponse is called only after
     * a setup result of 0.
     */
    public interface BillingListener {

        void onSkuDetailsLoaded(List<i_2> skuDetailsList);

        /**
         * Called for every purchase update, before any acknowledgement, with whatever code and
         * list arrived, so purchases may be null.
         */
        void onPurchasesUpdated(g_2 billingResult, List<k_2> purchases);

        void onPurchasesQueried(List<k_2> purchases, String productType);

        void onBillingResponse(int responseCode);
    }
}
