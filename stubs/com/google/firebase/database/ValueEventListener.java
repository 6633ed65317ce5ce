package com.google.firebase.database;

/**
 * Stand-in for Firebase's value listener: one answer, data or a failed read.
 */
public interface ValueEventListener {
    void onDataChange(DataSnapshot dataSnapshot);

    void onCancelled(DatabaseError databaseError);
}
