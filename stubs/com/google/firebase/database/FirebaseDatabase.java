// Stand-in for the Firebase realtime database, which no registry serves: the database is the JSON
// tree in the file named by the system property firebase.database.file (see DatabaseReference).
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase instance = new FirebaseDatabase();

    private FirebaseDatabase() {
    }

    /**
     * Unlike Firebase, this needs no initialized FirebaseApp first.
     */
    public static FirebaseDatabase getInstance() {
        return instance;
    }

    public DatabaseReference getReference(String path) {
        return new DatabaseReference(path);
    }
}
