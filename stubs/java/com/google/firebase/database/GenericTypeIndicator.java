// Stand-in for Firebase Realtime Database's GenericTypeIndicator: subclassed to name the generic
// type a snapshot is read as.
package com.google.firebase.database;

public abstract class GenericTypeIndicator<T> {
}
