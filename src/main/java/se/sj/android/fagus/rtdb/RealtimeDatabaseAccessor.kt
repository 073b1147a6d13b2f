/*
 * Reads single values from Firebase Realtime Database as suspending calls, signing in anonymously
 * first when no user exists. getValue reuses or creates a cached, kept-synced reference for the
 * key, then suspends until one value event arrives. Read failures return null, while a failed
 * sign-in throws.
 */
package se.sj.android.fagus.rtdb

import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.DatabaseReference
import com.google.firebase.database.FirebaseDatabase
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.coroutines.suspendCoroutine
import timber.log.Timber

/**
 * Wrapper around Firebase RealTime Database masquerading as suspending asynchronous functions.
 */
@Singleton
class RealtimeDatabaseAccessor @Inject constructor(
    val firebaseAuth: FirebaseAuth,
    val database: FirebaseDatabase,
) {

    /**
     * References by key path, filled on the first read of each key so that keepSynced is applied
     * once per key.
     */
    val cache: MutableMap<String, DatabaseReference> = mutableMapOf()

    suspend inline fun ensureSignedIn() {
        // An existing current user skips sign-in; otherwise the coroutine waits for the anonymous
        // sign-in task.
        firebaseAuth.currentUser ?: suspendCoroutine<Boolean> { cont ->
            firebaseAuth.signInAnonymously()
                .addOnCompleteListener { task ->
                    if (task.isSuccessful) {
                        cont.resume(true)
                    } else {
                        val exception = task.exception ?: Exception("Unknown anonymous Firebase login exception")
                        // The coroutine is resumed with the exception, so it surfaces in the
                        // caller.
                        cont.resumeWithException(exception)
                    }
                }
        }
    }

    suspend inline fun <reified T : Any?> getValue(key: String): T? {
        ensureSignedIn()
        // keepSynced(true) makes Firebase keep this path cached locally and updated.
        val ref = cache[key] ?: database.getReference(key)
            .apply { keepSynced(true) }
            .apply { cache[key] = this }
        return suspendCoroutine { continuation ->
            ref.addListenerForSingleValueEvent(object : ValueEventListener {
                override fun onCancelled(error: DatabaseError) {
                    Timber.e(error.toException())
                    // A cancellation, such as a permission denial, yields null instead of an
                    // exception.
                    continuation.resume(null)
                }

                override fun onDataChange(snapshot: DataSnapshot) {
                    try {
                        // The anonymous GenericTypeIndicator carries the reified T so that generic
                        // types like lists or maps deserialize; a conversion failure yields null.
                        continuation.resume(snapshot.getValue(object : GenericTypeIndicator<T>() {}))
                    } catch (e: Exception) {
                        Timber.e(e)
                        continuation.resume(null)
                    }
                }
            })
        }
    }
}
