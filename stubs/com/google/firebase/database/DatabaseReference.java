// Stand-in for Firebase's Realtime Database (not served here): a path in the JSON tree that the
// file named by the system property firebase.database.file holds.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import org.json.JSONObject;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;

public class DatabaseReference {
    private final String[] path;
    private final Handler main = new Handler(Looper.getMainLooper());

    DatabaseReference(String... path) {
        this.path = path;
    }

    /**
     * Takes name as a single key with no checks, while Firebase splits it on slashes and rejects
     * characters such as . # $ [ ].
     */
    public DatabaseReference child(String name) {
        String[] childPath = Arrays.copyOf(path, path.length + 1);
        childPath[path.length] = name;
        return new DatabaseReference(childPath);
    }

    /**
     * Reads the tree and calls the listener on the main thread: onDataChange with the snapshot at
     * this path, or onCancelled when there is no file or its JSON can't be read.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        // Reads the file once, while Firebase keeps the listener and calls it again on every later
        // change until it is removed.
        main.postAtTime(new Runnable() {
            @Override
            public void run() {
                Object node;
                try {
                    node = new JSONObject(new String(Files.readAllBytes(
                            new File(System.getProperty("firebase.database.file")).toPath()), "UTF-8"));
                } catch (Exception e) {
                    listener.onCancelled(new DatabaseError());
                    return;
                }
                for (String name : path) {
                    node = node instanceof JSONObject ? ((JSONObject) node).opt(name) : null;
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        }, listener, SystemClock.uptimeMillis());
        return listener;
    }

    /** Drops the listener's call when it has not run yet; the tree never changes afterwards. */
    public void removeEventListener(ValueEventListener listener) {
        main.removeCallbacksAndMessages(listener);
    }
}
