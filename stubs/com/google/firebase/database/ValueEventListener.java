// Stand-in for the Firebase realtime database, which no registry serves: receives a path's
// snapshot or the reason it could not be read.
package com.google.firebase.database;

public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
