package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONTokener;

import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;

/**
 * Stand-in for a Firebase Realtime Database reference and query: child(path) walks down a path,
 * orderByChild(key) orders the children by that child key, and addListenerForSingleValueEvent
 * reads the document anew and answers once on the main thread.
 */
public class DatabaseReference {
    private final String url;
    private final String path;
    private final String orderBy;

    DatabaseReference(String url, String path, String orderBy) {
        this.url = url;
        this.path = path;
        this.orderBy = orderBy;
    }

    public DatabaseReference child(String child) {
        return new DatabaseReference(url, path + "/" + child, orderBy);
    }

    public DatabaseReference orderByChild(String key) {
        return new DatabaseReference(url, path, key);
    }

    public void addListenerForSingleValueEvent(final ValueEventListener listener) {
        Handler mainThread = new Handler(Looper.getMainLooper());
        try (InputStream in = new URL(url).openStream()) {
            Object root = new JSONTokener(new String(in.readAllBytes(), StandardCharsets.UTF_8)).nextValue();
            final DataSnapshot snapshot = new DataSnapshot(root, path, orderBy);
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onDataChange(snapshot);
                }
            });
        } catch (final Exception e) {
            mainThread.post(new Runnable() {
                @Override
                public void run() {
                    listener.onCancelled(new DatabaseError(String.valueOf(e)));
                }
            });
        }
    }
}
