package se.sj.android.features.yearcard.resplus

import kotlinx.serialization.Serializable

@Serializable
data class SJMGErrorMessage(
  /** A machine-friendly code describing the error. */
  val apiMessage: String,
  /** A machine-friendly code describing the error. */
  val apiStatusCode: Int,
  val httpStatusCode: Int,
  /** Human friendly string describing the error with some cryptic codes intermixed. */
  val technicalInformation: String,
) {
  enum class ResplusErrorCode {
    CARD_INVALID,
    CARD_NOT_VALID_YET,
    CARD_IS_EXPIRED,
    CARD_TICKET_IS_LOCKED_TO_ANOTHER_DEVICE,
    CARD_TICKET_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG,
    CARD_MAX_MOVES_REACHED,
    CARD_TICKET_CANNOT_BE_ISSUED_YET,
    CARD_NOT_ELIGIBLE,
  }

  /**
   * Any apiMessage that is not an exact enum name, including case differences, gives a null code
   * instead of throwing.
   */
  val errorCode = try {
    ResplusErrorCode.valueOf(apiMessage)
  } catch (e: Exception) {
    null
  }
}

val SJMGErrorMessage.shouldRemoveTicketPayload: Boolean
  get() = when (errorCode) {
    SJMGErrorMessage.ResplusErrorCode.CARD_INVALID,
    SJMGErrorMessage.ResplusErrorCode.CARD_IS_EXPIRED,
    SJMGErrorMessage.ResplusErrorCode.CARD_NOT_ELIGIBLE,
    SJMGErrorMessage.ResplusErrorCode.CARD_TICKET_IS_LOCKED_TO_ANOTHER_DEVICE,
    -> true
    else -> false
  }
