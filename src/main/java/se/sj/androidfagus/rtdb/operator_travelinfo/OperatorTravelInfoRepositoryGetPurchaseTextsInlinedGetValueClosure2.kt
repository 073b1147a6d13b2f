/*
 * Turns a one-shot Firebase Realtime Database read into the result of a suspended coroutine. The
 * listener resumes the given continuation with the snapshot decoded as
 * LocalizedOperatorTravelInfoPurchase. It resumes with null when the read is cancelled or decoding
 * throws, and logs the error instead of passing it on.
 */
package se.sj.androidfagus.rtdb.operator_travelinfo

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.ValueEventListener
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import se.sj.android.persistence.realtime.nodes.LocalizedOperatorTravelInfoPurchase
import timber.log.Timber

class OperatorTravelInfoRepositoryGetPurchaseTextsInlinedGetValueClosure2(private val continuation: Continuation<LocalizedOperatorTravelInfoPurchase?>) : ValueEventListener {
  /**
   * A cancelled read still resumes the continuation, so the waiting caller gets null instead of
   * staying suspended.
   */
  override fun onCancelled(error: DatabaseError) {
    Timber.e(error.toException())
    continuation.resume(null)
  }

  override fun onDataChange(snapshot: DataSnapshot) {
    try {
      continuation.resume(snapshot.getValue(OperatorTravelInfoRepositoryGetPurchaseTextsInlinedGetValueClosure2x1()))
    } catch (e: Exception) {
      Timber.e(e)
      continuation.resume(null)
    }
  }
}
