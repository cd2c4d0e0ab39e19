// Stand-in for Firebase Realtime Database (com.google.firebase:firebase-database, not served here).
// The "server" is a JSON tree in a file: system property firebase.database.file, default
// stubs/firebase/database.json relative to the working directory. It is read anew for every delivery.
package com.google.firebase.database;

import org.json.JSONArray;
import org.json.JSONObject;

import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class FirebaseDatabase {

    private static FirebaseDatabase instance;

    public static synchronized FirebaseDatabase getInstance() {
        if (instance == null) instance = new FirebaseDatabase();
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(split(new ArrayList<>(), path));
    }

    static List<String> split(List<String> into, String path) {
        for (String part : path.split("/")) if (!part.isEmpty()) into.add(part);
        return into;
    }

    /** The node at path as plain values (Map, String, Long, Double, Boolean), or null. */
    static Object read(List<String> path) throws Exception {
        String file = System.getProperty("firebase.database.file", "stubs/firebase/database.json");
        String text = new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8);
        return DataSnapshot.at(plain(new JSONObject(text)), path);
    }

    /** As the real database stores it: arrays become objects keyed "0", "1"…, empty objects and nulls vanish. */
    private static Object plain(Object json) {
        if (json instanceof JSONObject || json instanceof JSONArray) {
            Map<String, Object> map = new LinkedHashMap<>();
            if (json instanceof JSONArray) {
                JSONArray array = (JSONArray) json;
                for (int i = 0; i < array.length(); i++) put(map, String.valueOf(i), array.opt(i));
            } else {
                for (Iterator<String> keys = ((JSONObject) json).keys(); keys.hasNext(); ) {
                    String key = keys.next();
                    put(map, key, ((JSONObject) json).opt(key));
                }
            }
            return map.isEmpty() ? null : map;
        }
        if (json == null || json == JSONObject.NULL) return null;
        if (json instanceof Number) {
            double d = ((Number) json).doubleValue();
            boolean integral = json instanceof Integer || json instanceof Long || (d == Math.rint(d) && Math.abs(d) < 9.0e15);
            return integral ? (Object) ((Number) json).longValue() : (Object) d;
        }
        return json;
    }

    private static void put(Map<String, Object> map, String key, Object json) {
        Object value = plain(json);
        if (value != null) map.put(key, value);
    }
}
