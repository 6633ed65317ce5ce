package com.google.firebase.database;

/**
 * Stand-in for the Firebase Realtime Database (its server can't be reached here): the URL names a
 * JSON document (a file: URL, or an http URL on this machine) that holds the whole database.
 */
public class FirebaseDatabase {
    private final String url;

    private FirebaseDatabase(String url) {
        this.url = url;
    }

    public static FirebaseDatabase getInstance(String url) {
        return new FirebaseDatabase(url);
    }

    /**
     * The database root.
     */
    public DatabaseReference getReference() {
        return new DatabaseReference(url, "", null);
    }
}
