// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config, not served here). There is no
// server: fetchAndActivate completes with nothing new, so the getters return the in-app defaults, read
// from the XML resource given to setDefaultsAsync (defaultsMap/entry/key/value) through the application.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.res.XmlResourceParser;
import android.os.Handler;
import android.os.Looper;

import org.xmlpull.v1.XmlPullParser;

import java.util.HashMap;
import java.util.Map;

public class FirebaseRemoteConfig {

    private static FirebaseRemoteConfig instance;

    private final Map<String, String> defaults = new HashMap<>();

    public static synchronized FirebaseRemoteConfig getInstance() {
        if (instance == null) instance = new FirebaseRemoteConfig();
        return instance;
    }

    /** Nothing is fetched, so the fetch interval has nothing to limit. */
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return new Task<>(null);
    }

    /** Reads the defaults now, with the application context (the real SDK takes it from FirebaseApp). */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Map<String, String> read = new HashMap<>();
        try (XmlResourceParser xml = ActivityThread.currentApplication().getResources().getXml(resourceId)) {
            String tag = null, key = null, value = null;
            for (int event = xml.getEventType(); event != XmlPullParser.END_DOCUMENT; event = xml.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = xml.getName();
                } else if (event == XmlPullParser.TEXT && "key".equals(tag)) {
                    key = xml.getText().trim();
                } else if (event == XmlPullParser.TEXT && "value".equals(tag)) {
                    value = xml.getText().trim();
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(xml.getName()) && key != null) read.put(key, value == null ? "" : value);
                    if ("entry".equals(xml.getName())) key = value = null;
                    tag = null;
                }
            }
        } catch (Exception e) {
            throw new IllegalArgumentException("Remote Config defaults resource " + resourceId + " can't be read", e);
        }
        synchronized (defaults) {
            defaults.clear();
            defaults.putAll(read);
        }
        return new Task<>(null);
    }

    /** Completes with false: no fetched values were activated. */
    public Task<Boolean> fetchAndActivate() {
        return new Task<>(false);
    }

    public boolean getBoolean(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException e) {
            return 0L;
        }
    }

    public String getString(String key) {
        synchronized (defaults) {
            String value = defaults.get(key);
            return value == null ? "" : value;
        }
    }

    /** A task that has already succeeded; its listeners are called on the main thread, as the SDK's are. */
    public static class Task<T> {
        private final T result;

        Task(T result) {
            this.result = result;
        }

        public T getResult() {
            return result;
        }

        public Task<T> addOnCompleteListener(OnCompleteListener<T> listener) {
            new Handler(Looper.getMainLooper()).post(() -> listener.onComplete(this));
            return this;
        }
    }

    public interface OnCompleteListener<T> {
        void onComplete(Task<T> task);
    }
}
