// Stand-in for Firebase's Realtime Database (not served here): handed to onCancelled when the
// tree can't be read.
package com.google.firebase.database;

public class DatabaseError {
    /**
     * Carries no code or message here, unlike Firebase's DatabaseError.
     */
    DatabaseError() {
    }
}
