/*
 * Carries requests from the game script to Android services and sends answers back as script
 * calls. Request methods do their work on the UI thread and report through callJs, which queues
 * AppSdk.appCallJs(method, value) onto the GL thread, so each answer arrives later rather than as
 * a return value. Every method uses the static activity, so install must run before any of them.
 * Answers that are sent use the method's own name, except the two payment requests, which both
 * answer as showPay; some requests send no answer.
 */
package com.elrorex.fbbubble.bridge;

import android.content.Context;
import android.os.Vibrator;
import android.webkit.ValueCallback;

import com.elrorex.fbbubble.AppActivity;
import com.elrorex.fbbubble.app.BBApplication;
import com.elrorex.fbbubble.sdk.ADMgr;
import com.elrorex.fbbubble.sdk.PayMgr;
import com.elrorex.fbbubble.utils.DeviceUtils;
import com.elrorex.fbbubble.utils.LogUtils;
import com.elrorex.fbbubble.utils.StringUtils;

import org.cocos2dx.lib.Cocos2dxJavascriptJavaBridge;
import org.json.JSONObject;

public class JSBridge {
    /**
     * Null until install runs; callJs and every request method dereference it.
     */
    public static AppActivity activity;

    public static void callJs(final String method, final String json) {
        // Queued onto the GL thread, so callJs can be called from any thread, including the
        // UI-thread callbacks below. The method name goes between the quotes without escaping, so
        // it must not hold quotes or backslashes. A null value becomes the quoted text "null"
        // through String.valueOf.
        activity.runOnGLThread(new Runnable() {
            @Override
            public void run() {
                // The value is quoted as a JSON string, so quotes, backslashes and line breaks in it
                // stay text. For example, callJs("getDeviceId", "abc") evaluates
                // AppSdk.appCallJs("getDeviceId","abc");
                String func = String.format("%s(\"%s\",%s);", "AppSdk.appCallJs", method, JSONObject.quote(String.valueOf(json)));
                LogUtils.e("===AppActivity JSBridge===", func);
                Cocos2dxJavascriptJavaBridge.evalString(func);
            }
        });
    }

    public static void install(AppActivity act) {
        activity = act;
    }

    public static void getChannelId() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String channel = DeviceUtils.getChannelId(BBApplication.getAppContext());
                // An empty channel falls back to a fixed default. Otherwise every "m" is removed,
                // so "m123" becomes "123" and "am1m" becomes "a1".
                if (StringUtils.isEmpty(channel)) {
                    channel = "20166";
                } else {
                    channel = channel.replace("m", "");
                }
                callJs("getChannelId", channel);
            }
        });
    }

    public static void getDeviceId() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String deviceId = DeviceUtils.getDeviceId();
                // No empty check here, so a null id would reach the script as the string "null".
                callJs("getDeviceId", deviceId);
            }
        });
    }

    public static void getIdentify() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                String identify = DeviceUtils.getIdentify(activity, true);
                // Whatever StringUtils.isEmpty accepts is sent as the empty string.
                if (StringUtils.isEmpty(identify)) {
                    identify = "";
                }
                callJs("getIdentify", identify);
            }
        });
    }

    public static void copyToClipboard(final String text) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Success is reported with an empty value; when copy returns false, the script
                // receives nothing.
                if (DeviceUtils.copy(activity, text)) {
                    callJs("copyToClipboard", "");
                }
            }
        });
    }

    public static void showBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The ad requests here and below forward whatever string ADMgr passes to their
                // callback, unchanged, under the request's own name.
                ADMgr.showBanner(activity, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        callJs("showBanner", s);
                    }
                });
            }
        });
    }

    public static void hideBanner() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADMgr.hideBanner(activity,new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        callJs("hideBanner", s);
                    }
                });
            }
        });
    }

    public static void showRewardVideo(final String placementId, final String extra) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADMgr.showRewardVideo(activity, placementId,new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        callJs("showRewardVideo", s);
                    }
                });
            }
        });
    }

    public static void showInterstitial(String placementId) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ADMgr.showInterstitial(activity, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        callJs("showInterstitial", s);
                    }
                });
            }
        });
    }

    public static void vibrate() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                Vibrator vibrator = (Vibrator) BBApplication.getAppContext().getSystemService(Context.VIBRATOR_SERVICE);
                // Vibrates for 30 milliseconds and sends no answer.
                vibrator.vibrate(30);
            }
        });
    }

    public static void removeBackLaunch() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
            }
        });
    }

    public static void fetchPayProducts() {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The product list and the purchase results from payProduct share the name
                // showPay, so the script can tell them apart only by the value.
                PayMgr.getInstance().fetchProducts(activity,new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        callJs("showPay", s);
                    }
                });
            }
        });
    }

    public static void payProduct(final String productId, final String data) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Each string PayMgr passes to this callback becomes a separate showPay call.
                PayMgr.getInstance().purchaseProduct(activity, productId, data, new ValueCallback<String>() {
                    @Override
                    public void onReceiveValue(String s) {
                        callJs("showPay", s);
                    }
                });
            }
        });
    }

    public static void payPurchase(final String purchaseToken) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // Consumes the given purchase token; nothing is sent back to the script from here.
                PayMgr.getInstance().consumePurchase(activity, purchaseToken);
            }
        });
    }
}
