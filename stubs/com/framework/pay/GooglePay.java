package com.framework.pay;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Stand-in for the billing SDK, which can't be had here. There is no pay server, so the config
 * request fails, and nothing is ever paid: a purchase fails unless a test calls the listener's
 * b(token) as the store would. Like the store, it answers later, on the main thread.
 */
public class GooglePay {
    public static final String TAG = "GooglePay";
    private static OnPayListener listener;

    public static void initPaySDK(Activity activity) {
        Log.i(TAG, "initPaySDK");
    }

    public static void setPayListener(OnPayListener payListener) {
        listener = payListener;
    }

    public static void requestServerData() {
        answer(() -> listener.a("", "no pay server"));
    }

    public static void requestGoogleProducts(List<Product> products, String type) {
        ArrayList<String> details = new ArrayList<>();
        try {
            for (Product product : products) {
                details.add(new JSONObject()
                        .put("productId", product.productId)
                        .put("type", "inapp")
                        .put("price", String.format(Locale.US, "$%.2f", product.price))
                        .put("price_amount_micros", Math.round(product.price * 1000000))
                        .put("price_currency_code", "USD")
                        .put("title", product.name)
                        .put("description", product.name)
                        .toString());
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        answer(() -> listener.b(details));
    }

    public static void payForProductWithId(String name, String id) {
        answer(() -> listener.a("not paid: " + name));
    }

    public static void consumePurchase(String purchaseToken) {
        Log.i(TAG, "consumePurchase " + purchaseToken);
    }

    public static void destroy() {
        listener = null;
    }

    private static void answer(Runnable callback) {
        new Handler(Looper.getMainLooper()).post(callback);
    }
}
