/*
 * Keeps one shared instance that holds a list of SDKClass services and passes each activity
 * callback to them in list order. The list comes from the serviceClassPath array in the
 * project.json asset: loadServices, reached through onCreateView, loads each named class by
 * reflection and builds it with its no-argument constructor. Every forwarding method iterates
 * services directly, so none of them may run before onCreateView has assigned the list. onCreate
 * then passes the context to each service's init.
 */
package com.elrorex.fbbubble;

import android.content.Context;
import android.content.Intent;
import android.content.res.AssetManager;
import android.content.res.Configuration;
import android.opengl.GLSurfaceView;
import android.os.Bundle;

import com.elrorex.fbbubble.service.SDKClass;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class SDKWrapper {

    public static SDKWrapper instance;

    /**
     * Created lazily on the first call and never reset here.
     */
    public static SDKWrapper getInstance() {
        if (instance == null) {
            instance = new SDKWrapper();
        }
        return instance;
    }

    /**
     * Set by both onCreate and onCreateView. loadServices reads it, which is why onCreateView
     * assigns it before loading.
     */
    public Context context = null;

    public List<SDKClass> services;

    public void onCreate(final Context context) {
        this.context = context;
        for (SDKClass serviceItem : services) {
            serviceItem.init(context);
        }
    }

    public void onBackPressed() {
        for (SDKClass serviceItem : services) {
            serviceItem.onBackPressed();
        }
    }

    public void onDestroy() {
        for (SDKClass serviceItem : services) {
            serviceItem.onDestroy();
        }
    }

    public void onPause() {
        for (SDKClass serviceItem : services) {
            serviceItem.onPause();
        }
    }

    public void onRestart() {
        for (SDKClass serviceItem : services) {
            serviceItem.onRestart();
        }
    }

    public void onResume() {
        for (SDKClass serviceItem : services) {
            serviceItem.onResume();
        }
    }

    public void onStart() {
        for (SDKClass serviceItem : services) {
            serviceItem.onStart();
        }
    }

    public void onStop() {
        for (SDKClass serviceItem : services) {
            serviceItem.onStop();
        }
    }

    public void onSaveInstanceState(Bundle bundle) {
        for (SDKClass serviceItem : services) {
            serviceItem.onSaveInstanceState(bundle);
        }
    }

    public void loadServices() {
        List<SDKClass> serviceClassList = new ArrayList<SDKClass>();
        try {
            // An unreadable asset comes back as the empty string, which makes the JSONObject
            // constructor throw and ends in the catch below.
            String jsonString = readAsset(context, "project.json");
            JSONObject jsonObject = new JSONObject(jsonString);
            JSONArray jsonArray = jsonObject.getJSONArray("serviceClassPath");
            if (jsonArray == null) {
                return;
            }
            // Services keep the order of the array, and every callback reaches them in that order.
            for (int i = 0, n = jsonArray.length(); i < n; i++) {
                Class cls = Class.forName(jsonArray.getString(i));
                SDKClass service = (SDKClass) cls.newInstance();
                serviceClassList.add(service);
            }
        } catch (Exception e) {
            // Any failure, such as a missing key, an unknown class, no public no-argument
            // constructor, or a class that is not an SDKClass, stops the loop. The instances made
            // before the failure are kept.
            e.printStackTrace();
        }

        // Each call replaces any earlier list with new instances.
        services = serviceClassList;
    }

    public final String readAsset(Context context, String path) {
        StringBuilder sb = new StringBuilder();

        AssetManager am = context.getAssets();
        // Lines are appended without separators and the result is trimmed, so the lines {"a": and
        // 1} read as {"a":1}. An IOException from open or read clears what was read and yields the
        // empty string.
        try (BufferedReader br = new BufferedReader(new InputStreamReader(am.open(path)))) {
            String next = "";
            while (null != (next = br.readLine())) {
                sb.append(next);
            }
        } catch (IOException e) {
            e.printStackTrace();
            sb.delete(0, sb.length());
        }

        return sb.toString().trim();
    }

    public void onCreateView(GLSurfaceView view, Context context) {
        this.context = context;
        loadServices();
        for (SDKClass serviceItem : services) {
            serviceItem.setGLSurfaceView(view);
        }
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        for (SDKClass serviceItem : services) {
            serviceItem.onActivityResult(requestCode, resultCode, data);
        }
    }

    public void onNewIntent(Intent intent) {
        for (SDKClass serviceItem : services) {
            serviceItem.onNewIntent(intent);
        }
    }

    public void onConfigurationChanged(Configuration newConfig) {
        for (SDKClass serviceItem : services) {
            serviceItem.onConfigurationChanged(newConfig);
        }
    }

    public void onRestoreInstanceState(Bundle savedInstanceState) {
        for (SDKClass serviceItem : services) {
            serviceItem.onRestoreInstanceState(savedInstanceState);
        }
    }
}
