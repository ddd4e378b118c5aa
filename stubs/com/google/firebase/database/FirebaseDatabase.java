// Stand-in for Firebase's Realtime Database (not served here). The database is one JSON tree, read
// from the file that the system property firebase.database.file names; no data is built in.
package com.google.firebase.database;

public class FirebaseDatabase {
    private static final FirebaseDatabase INSTANCE = new FirebaseDatabase();

    /**
     * Needs no FirebaseApp here; Firebase throws when no default app has been initialized.
     */
    public static FirebaseDatabase getInstance() {
        return INSTANCE;
    }

    /** The root of the tree. */
    public DatabaseReference getReference() {
        return new DatabaseReference();
    }
}
