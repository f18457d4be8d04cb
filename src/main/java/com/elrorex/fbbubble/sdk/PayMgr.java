/*
 * Bridges the GooglePay payment class to string callbacks. fetchProducts and purchaseProduct store
 * a callback and start a request, and the listener overrides forward to handle methods that build
 * pipe-separated messages such as onPaySuccess|… or onFetchServerSuccess|…. Fetch messages go to
 * fetchCallback, payment messages to payCallback and order messages to orderCallback, each dropped
 * when its callback is null. A successful payment keeps its data in purchaseToken, which
 * consumePurchase uses when no token is passed. Product lists are flattened with @@ between fields
 * and ?? between products.
 */
package com.elrorex.fbbubble.sdk;

import android.app.Activity;
import android.text.TextUtils;
import android.webkit.ValueCallback;

import com.framework.pay.GooglePay;
import com.framework.pay.OnPayListener;
import com.framework.pay.Product;
import com.elrorex.fbbubble.sdk.pay.PayProductData;
import com.elrorex.fbbubble.utils.LogUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * 内购谷歌支付
 */
public class PayMgr extends OnPayListener {

    /**
     * Shared instance, created lazily by getInstance and registered as the payment listener in
     * init.
     */
    public static PayMgr instance;
    /**
     * Each field holds only the latest callback: a new fetchProducts or purchaseProduct call
     * replaces the earlier one, so replies to an earlier request reach the newer callback.
     */
    public ValueCallback<String> fetchCallback, payCallback, orderCallback;
    public String purchaseToken = "";

    public static synchronized PayMgr getInstance() {
        if (instance == null) {
            instance = new PayMgr();
        }
        return instance;
    }

    /**
     * The SDK is initialized before this object is set as its listener; an exception from
     * setPayListener is only printed, so init returns normally.
     */
    public void init(Activity activity) {
        GooglePay.initPaySDK(activity);
        try {
            GooglePay.setPayListener(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void fetchProducts(Activity activity, ValueCallback<String> callback) {
        fetchCallback = callback;
        GooglePay.requestServerData();
    }

    /**
     * Starts a purchase of id under name; the outcome later reaches callback as onPaySuccess,
     * onPayCancel or onPayFailure messages.
     */
    public void purchaseProduct(Activity activity, String name, String id, ValueCallback<String> callback) {
        payCallback = callback;
        GooglePay.payForProductWithId(name, id);
    }

    /**
     * Consumes the given token, or when none is given, the one stored by the most recent
     * successful payment.
     */
    public void consumePurchase(Activity activity, String id) {
        String token = TextUtils.isEmpty(id) ? purchaseToken : id;
        if (token != null) {
            GooglePay.consumePurchase(token);
        }
    }

    @Override
    public void a(int i, String s) {
        handleOrderFailure(i, s);
    }

    @Override
    public void a(String s) {
        handlePayFailed(s);
    }

    /**
     * Empty or null data counts as a failure and sends the error text; any other data is parsed as
     * server product data, even when an error string is also present.
     */
    @Override
    public void a(String data, String error) {
        LogUtils.d("PayMgr>>>onSeverConfigDataFailed: data==" + data);
        LogUtils.d("PayMgr>>>onSeverConfigDataFailed: error==" + error);
        if (TextUtils.isEmpty(data)) {
            handleFetchFailure(error);
        } else {
            handleServerData(data);
        }
    }

    @Override
    public void b(String s) {
        handlePaySuccess(s);
    }

    @Override
    public void b(ArrayList<String> arrayList) {
        handleGoogleData(arrayList);
    }

    @Override
    public void c() {
        handlePayCancel();
    }

    @Override
    public void c(String s) {
        handleOrderSuccess(s);
    }

    @Override
    public void d(String s) {
        handleServerData(s);
    }

    /**
     * Parses the inAppProductInfo array into Product objects, hands them to
     * GooglePay.requestGoogleProducts, then reports them on fetchCallback as onFetchServerSuccess.
     * A missing key or bad JSON in any item aborts the whole list and reports onFetchServerFailure
     * with the exception message, before requestGoogleProducts is reached.
     */
    public final void handleServerData(String data) {
        LogUtils.d("PayMgr>>>doServerSuccess: ==", data);
        try {
            List<Product> productList = new ArrayList<>();
            JSONObject obj = new JSONObject(data);
            JSONArray ja = obj.getJSONArray("inAppProductInfo");
            for (int i = 0; i < ja.length(); i++) {
                JSONObject curObj = ja.getJSONObject(i);
                String name = curObj.getString("name");
                double price = curObj.getDouble("price");
                String productId = curObj.getString("payId");
                String consumable = curObj.getString("consumable");
                String shopItemId = curObj.getString("shopItemId");
                // Constructor order differs from read order: shopItemId comes before payId, and
                // price comes last.
                Product product = new Product(name, shopItemId, productId, consumable, price);
                productList.add(product);
            }
            GooglePay.requestGoogleProducts(productList, "");
            String prod = productsToString(productList);
            LogUtils.d("PayMgr>>>doServerSuccess: prod==" + prod);
            notifyFetch(String.format("%s|%s", "onFetchServerSuccess", prod));
        } catch (Exception e) {
            notifyFetch(String.format("%s|%s", "onFetchServerFailure", e.getMessage()));
            e.printStackTrace();
        }
    }

    public final void handlePayCancel() {
        LogUtils.d("PayMgr>>>doPayCancel: ==");
        notifyPay(String.format("%s", "onPayCancel"));
    }

    /**
     * Keeps the payment data as purchaseToken for a later consumePurchase call without an id; the
     * callback gets a fixed message, not the data.
     */
    public final void handlePaySuccess(String data) {
        LogUtils.d("PayMgr>>>onPaySuccess: ==" + data);
        purchaseToken = data;
        notifyPay(String.format("%s|%s", "onPaySuccess", "支付成功"));
    }

    public final void handlePayFailed(String error) {
        LogUtils.d("PayMgr>>>onPayFailed: ==" + error);
        notifyPay(String.format("%s|%s", "onPayFailure", error));
    }

    /**
     * Turns each JSON string in detailsList into a PayProductData and reports the list as
     * onFetchGoogleSuccess on fetchCallback, the same callback that receives onFetchServerSuccess,
     * so the receiver tells them apart by prefix. A parse error in any entry is reported with the
     * onFetchServerFailure prefix.
     */
    public final void handleGoogleData(ArrayList<String> detailsList) {
        try {
            List<PayProductData> productDataList = new ArrayList<>();
            for (int i = 0; i < detailsList.size(); i++) {
                JSONObject obj = new JSONObject(detailsList.get(i));
                String productId = obj.getString("productId");
                String type = obj.getString("type");
                String price = obj.getString("price");
                double price_amount_micros = obj.getDouble("price_amount_micros");
                String price_currency_code = obj.getString("price_currency_code");
                String title = obj.getString("title");
                String description = obj.getString("description");
                PayProductData productData = new PayProductData();
                productData.setProductId(productId);
                productData.setType(type);
                productData.setPrice(price);
                productData.setPriceAmountMicros(price_amount_micros);
                productData.setPriceCurrencyCode(price_currency_code);
                productData.setTitle(title);
                productData.setDescription(description);
                productDataList.add(productData);
            }
            String prod = productDataToString(productDataList);

            LogUtils.d("PayMgr>>>doGoogleSuccess: prod==" + prod);
            notifyFetch(String.format("%s|%s", "onFetchGoogleSuccess", prod));
        } catch (Exception e) {
            notifyFetch(String.format("%s|%s", "onFetchServerFailure", e.getMessage()));
            e.printStackTrace();
        }
    }

    public final void handleFetchFailure(String error) {
        notifyFetch(String.format("%s|%s", "onFetchServerFailure", error));
    }

    /**
     * Example: code 3 and message "x" give "onOrderFailure|3|x".
     */
    public final void handleOrderFailure(int code, String message) {
        notifyOrder(String.format("%s|%s|%s", "onOrderFailure", code, message));
    }

    public final void handleOrderSuccess(String data) {
        notifyOrder(String.format("%s|%s", "onOrderSuccess", data));
    }

    public final void notifyFetch(String value) {
        invokeCallback(value, fetchCallback);
    }

    public final void notifyPay(String value) {
        invokeCallback(value, payCallback);
    }

    public final void notifyOrder(String value) {
        invokeCallback(value, orderCallback);
    }

    /**
     * Shared by the three notify methods; a null callback silently drops the message.
     */
    public final void invokeCallback(String value, ValueCallback<String> cb) {
        if (cb != null) {
            cb.onReceiveValue(value);
        }
    }

    public final String productsToString(List<Product> list) {
        int n = list.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            Product data = list.get(i);
            String txt = data.d() + "@@" + data.a_6() + "@@" + data.b();
            // The separator goes before every item but the first, so none trails the end.
            if (i != 0) {
                sb.append("??");
            }
            sb.append(txt);
        }
        return sb.toString();
    }

    public final String productDataToString(List<PayProductData> list) {
        int n = list.size();
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < n; i++) {
            PayProductData data = list.get(i);
            // Seven fields per product; priceAmountMicros is a double, so 990000 is written as
            // 990000.0, e.g. p1@@t@@$0.99@@990000.0@@USD@@Title@@Desc.
            String txt = data.getProductId()
                    + "@@" + data.getType()
                    + "@@" + data.getPrice()
                    + "@@" + data.getPriceAmountMicros()
                    + "@@" + data.getPriceCurrencyCode()
                    + "@@" + data.getTitle()
                    + "@@" + data.getDescription();
            if (i != 0) {
                sb.append("??");
            }
            sb.append(txt);
        }

        return sb.toString();
    }

}
