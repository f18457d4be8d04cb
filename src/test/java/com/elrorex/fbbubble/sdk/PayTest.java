/*
 * Drives JSBridge's pay calls through PayMgr and GooglePay. It calls PayMgr's listener methods d,
 * a, b and c directly to give the server's and the store's answers. Every result reaches JS as a
 * showPay call whose value is an event name, then "|" and its detail, with product fields joined
 * by "@@".
 */
package com.elrorex.fbbubble.sdk;

import static org.junit.Assert.assertEquals;

import com.elrorex.fbbubble.LaunchedAppTest;
import com.elrorex.fbbubble.bridge.JSBridge;
import com.framework.pay.GooglePay;

import org.junit.Test;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

public class PayTest extends LaunchedAppTest {
    /**
     * One product under inAppProductInfo: name coins_100, store id fbbubble.coins100, price 0.99.
     */
    public static final String CONFIG = "{\"inAppProductInfo\":[{\"name\":\"coins_100\",\"price\":0.99,"
            + "\"payId\":\"fbbubble.coins100\",\"consumable\":\"1\",\"shopItemId\":\"1001\"}]}";

    @Test
    public void fetchFailsWithoutPayServer() throws Exception {
        launch();
        JSBridge.fetchPayProducts();
        // The server request always fails in GooglePay, so onFetchServerFailure arrives once idle
        // runs the posted answer.
        idle();

        assertEquals(Arrays.asList(call("showPay", "onFetchServerFailure|no pay server")), js());
    }

    @Test
    public void fetchListsServerThenStoreProducts() throws Exception {
        launch();
        JSBridge.fetchPayProducts();
        idle();
        // Handing PayMgr the config as server data lists the server product. PayMgr then asks the
        // store for its details, which arrive after the next idle.
        PayMgr.getInstance().d(CONFIG);
        idle();

        // Server line: payId@@name@@price. Store line:
        // productId@@type@@price@@micros@@currency@@title@@description, where 0.99 gives
        // round(0.99×1000000) = 990000 micros, sent as 990000.0.
        assertEquals(Arrays.asList(call("showPay", "onFetchServerFailure|no pay server"),
                call("showPay", "onFetchServerSuccess|fbbubble.coins100@@coins_100@@0.99"),
                call("showPay", "onFetchGoogleSuccess|fbbubble.coins100@@inapp@@$0.99@@990000.0@@USD@@coins_100@@coins_100")),
                js());
    }

    @Test
    public void fetchFailsOnConfigMissingKey() throws Exception {
        launch();
        JSBridge.fetchPayProducts();
        // With payId renamed, the JSON lookup throws, and its message "No value for payId" reaches
        // JS unchanged.
        PayMgr.getInstance().d(CONFIG.replace("payId", "id"));

        assertEquals(Arrays.asList(call("showPay", "onFetchServerFailure|No value for payId")), js());
    }

    @Test
    public void fetchFailureTextWithQuotesReachesJsAsText() throws Exception {
        launch();
        JSBridge.fetchPayProducts();
        // Quotes and backslashes in a failure text are escaped inside the JS string, so bad
        // "config" \ arrives as bad \"config\" \\.
        PayMgr.getInstance().a(null, "bad \"config\" \\");

        assertEquals(Arrays.asList("AppSdk.appCallJs(\"showPay\",\"onFetchServerFailure|bad \\\"config\\\" \\\\\");"), js());
    }

    @Test
    public void unpaidPurchaseFails() throws Exception {
        launch();
        JSBridge.payProduct("coins_100", "fbbubble.coins100");
        // GooglePay never pays, so the purchase fails with the product name in the message.
        idle();

        assertEquals(Arrays.asList(call("showPay", "onPayFailure|not paid: coins_100")), js());
    }

    @Test
    public void cancelledPurchase() throws Exception {
        launch();
        JSBridge.payProduct("coins_100", "fbbubble.coins100");
        PayMgr.getInstance().c();

        assertEquals(Arrays.asList(call("showPay", "onPayCancel")), js());
    }

    @Test
    public void paidPurchaseSucceeds() throws Exception {
        launch();
        JSBridge.payProduct("coins_100", "fbbubble.coins100");
        // Success sends a fixed text, not the purchase token.
        PayMgr.getInstance().b("token-1");

        assertEquals(Arrays.asList(call("showPay", "onPaySuccess|支付成功")), js());
    }

    @Test
    public void payPurchaseConsumesTheGivenTokenElseTheLastPaid() throws Exception {
        launch();
        JSBridge.payProduct("coins_100", "fbbubble.coins100");
        PayMgr.getInstance().b("token-1");
        JSBridge.payPurchase("token-from-js");
        // An empty token falls back to the last paid token. Log 0 is initPaySDK from launch, so
        // the two consumes are entries 1 and 2.
        JSBridge.payPurchase("");

        assertEquals("consumePurchase token-from-js", ShadowLog.getLogsForTag(GooglePay.TAG).get(1).msg);
        assertEquals("consumePurchase token-1", ShadowLog.getLogsForTag(GooglePay.TAG).get(2).msg);
    }
}
