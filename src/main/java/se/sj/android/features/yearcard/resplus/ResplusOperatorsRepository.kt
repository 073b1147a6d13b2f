/*
 * Reads the Resplus operators once from Firebase Realtime Database and turns the callback result
 * into a suspend return value. When no user is signed in, it first waits for an anonymous sign-in,
 * because the read runs under Firebase Auth. The database reference comes from the accessor's
 * shared cache, so every call reuses one synced reference. Any read error or parse error ends in
 * null.
 */
package se.sj.android.features.yearcard.resplus

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor
import timber.log.Timber

@Singleton
class ResplusOperatorsRepository
  @Inject
  constructor(private val databaseAccessor: RealtimeDatabaseAccessor) {

  // Returns null on a cancelled read, on a parse error, or when nothing is stored at the key.
  suspend fun getResplusOperators(): ResplusOperators? {
    if (databaseAccessor.firebaseAuth.currentUser == null) {
      // A failed sign-in still resumes, the read below is attempted anyway
      suspendCoroutine<Boolean> { continuation ->
        databaseAccessor.firebaseAuth.signInAnonymously().addOnCompleteListener { result ->
          if (result.isSuccessful) {
            continuation.resume(true)
          } else {
            continuation.resume(false)
            // This failure is logged inside the completion listener after the coroutine was already
            // resumed, so it never reaches the caller of this function.
            Timber.e(result.exception ?: Exception("Unknown anonymous Firebase login exception"))
          }
        }
      }
    }
    // getOrPut builds the reference only on the first call, so keepSynced is set once and later
    // calls reuse it.
    val reference =
      databaseAccessor.cache.getOrPut(KEY_RESPLUS_OPERATORS) {
        databaseAccessor.database.getReference(KEY_RESPLUS_OPERATORS).apply {
          // A synced location keeps a local copy current, so single-value reads can be served from
          // it.
          keepSynced(true)
        }
      }

    return suspendCoroutine { continuation ->
      val eventListener =
        object : ValueEventListener {
          override fun onCancelled(error: DatabaseError) {
            Timber.e(error.toException())
            continuation.resume(null)
          }

          override fun onDataChange(snapshot: DataSnapshot) {
            try {
              // The anonymous subclass keeps the generic type at runtime, so getValue can map the
              // snapshot onto ResplusOperators.
              val typeIndicator = object : GenericTypeIndicator<ResplusOperators>() {}
              continuation.resume(snapshot.getValue(typeIndicator))
            } catch (e: Exception) {
              Timber.e(e)
              continuation.resume(null)
            }
          }
        }
      // A single-value listener fires once and then detaches, and each callback path resumes the
      // continuation exactly once.
      reference.addListenerForSingleValueEvent(eventListener)
    }
  }

  companion object {
    private const val KEY_RESPLUS_OPERATORS = "resplusOperators"
  }
}
