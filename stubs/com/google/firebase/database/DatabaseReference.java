// Stand-in for the Firebase realtime database, which no registry serves: a listener gets, on the
// main thread, the snapshot of this path in the JSON tree read from the file named by the system
// property firebase.database.file, or onCancelled with the reason when that file can't be read.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

public class DatabaseReference {
    private final String path;

    DatabaseReference(String path) {
        this.path = path;
    }

    /**
     * The file is read once and the listener is called once. The real Firebase listener stays
     * attached and is called again on every change.
     */
    public ValueEventListener addValueEventListener(final ValueEventListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                String file = System.getProperty("firebase.database.file");
                if (file == null) {
                    listener.onCancelled(new DatabaseError("system property firebase.database.file is not set"));
                    return;
                }
                Object node;
                try {
                    node = new JSONObject(new String(Files.readAllBytes(new File(file).toPath()), StandardCharsets.UTF_8));
                } catch (IOException | JSONException e) {
                    listener.onCancelled(new DatabaseError("cannot read database file " + file + ": " + e));
                    return;
                }
                for (String key : path.split("/")) {
                    if (!key.isEmpty()) {
                        node = node instanceof JSONObject ? ((JSONObject) node).opt(key) : null;
                    }
                }
                listener.onDataChange(new DataSnapshot(node));
            }
        });
        return listener;
    }
}
