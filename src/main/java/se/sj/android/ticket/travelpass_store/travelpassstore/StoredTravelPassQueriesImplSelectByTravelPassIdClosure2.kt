/*
 * Builds a StoredTravelPass from the nine values, in the order that
 * StoredTravelPassQueriesImplSelectByTravelPassIdClosure hands them to its mapper, so it fits that
 * mapper parameter.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import java.time.Instant
import se.sj.android.ticket.travelpassstore.StoredTravelPass

internal object StoredTravelPassQueriesImplSelectByTravelPassIdClosure2 :
  (
    Long,
    String,
    String,
    String,
    ByteArray?,
    Boolean,
    Instant?,
    Instant?,
    String?
  ) -> StoredTravelPass {

  /**
   * Values are passed through positionally, so reordering either parameter list silently swaps
   * same-typed fields such as code and email.
   */
  override operator fun invoke(
    id: Long,
    travelPassId_: String,
    code: String,
    email: String,
    blob: ByteArray?,
    isValid: Boolean,
    startTravelValidity: Instant?,
    endTravelValidity: Instant?,
    passengerNames: String?
  ): StoredTravelPass = StoredTravelPass(
      id,
      travelPassId_,
      code,
      email,
      blob,
      isValid,
      startTravelValidity,
      endTravelValidity,
      passengerNames
    )
}
