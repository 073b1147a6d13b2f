// Stand-in for Cloud Firestore (com.google.firebase:firebase-firestore), which no registry serves
// here. The app only names the type (as an injected dependency of the traffic service); it calls
// no member of it.
package com.google.firebase.firestore;

public final class FirebaseFirestore {
    private FirebaseFirestore() {
    }
}
