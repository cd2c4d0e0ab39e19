// Stand-in for Firebase Realtime Database's DatabaseReference (not served here): a path in the JSON tree
// that FirebaseDatabase reads.
package com.google.firebase.database;

import java.util.ArrayList;
import java.util.List;

public class DatabaseReference extends Query {

    DatabaseReference(List<String> path) {
        super(path, null);
    }

    public DatabaseReference child(String pathString) {
        return new DatabaseReference(FirebaseDatabase.split(new ArrayList<>(path), pathString));
    }
}
