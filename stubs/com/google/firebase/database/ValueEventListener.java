// Stand-in for Firebase's Realtime Database (not served here): the listener that
// DatabaseReference.addValueEventListener calls.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
