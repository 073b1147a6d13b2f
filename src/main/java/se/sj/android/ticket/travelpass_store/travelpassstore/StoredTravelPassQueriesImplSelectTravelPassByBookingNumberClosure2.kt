/*
 * Creates a StoredTravelPass from the nine values that
 * StoredTravelPassQueriesImplSelectTravelPassByBookingNumberClosure supplies, so booking number
 * rows can become that type directly.
 */
package se.sj.android.ticket.travelpass_store.travelpassstore

import java.time.Instant
import se.sj.android.ticket.travelpassstore.StoredTravelPass

internal object StoredTravelPassQueriesImplSelectTravelPassByBookingNumberClosure2 :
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
   * Arguments map one-to-one onto the constructor. Several are Strings or nullable Instants, so a
   * reordering would compile yet store values in the wrong fields.
   */
  override operator fun invoke(
    id: Long,
    travelPassId: String,
    code: String,
    email: String,
    blob: ByteArray?,
    isValid: Boolean,
    startTravelValidity: Instant?,
    endTravelValidity: Instant?,
    passengerNames: String?
  ): StoredTravelPass = StoredTravelPass(
      id,
      travelPassId,
      code,
      email,
      blob,
      isValid,
      startTravelValidity,
      endTravelValidity,
      passengerNames
    )
}
