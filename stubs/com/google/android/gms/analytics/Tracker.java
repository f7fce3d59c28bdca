// Stands in for the analytics SDK's Tracker (not served here). There is no analytics service to
// send to, so each hit goes to the log with the fields set on the tracker (such as the user id).
package com.google.android.gms.analytics;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Tracker {

    private final Map<String, String> fields = new HashMap<>();

    public synchronized void set(String key, String value) {
        fields.put(key, value);
    }

    public synchronized void send(Map<String, String> params) {
        Map<String, String> hit = new HashMap<>(fields);
        hit.putAll(params);
        Log.i("Analytics", hit.toString());
    }
}
