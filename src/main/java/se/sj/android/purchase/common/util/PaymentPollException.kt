package se.sj.android.purchase.common.util

/**
 * The exception message is errorMessage, else errorCode, else an empty string; for example, a null
 * message with code "ERR_20026" gives "ERR_20026".
 */
class PaymentPollException(
  val errorMessage: String?,
  val errorCode: String?,
  val warnings: List<String>?,
) : Exception(errorMessage ?: errorCode ?: "") {
  /**
   * Known error codes and warnings; PurchaseError compares errorCode and warnings against the
   * multi-operator and reversal entries.
   */
  companion object {
    const val PAYER_NOT_ENROLLED = "PSP_SW_10001"
    const val A_PAYMENT_REQUEST_ALREADY_EXISTS = "PSP_SW_10003"
    const val CELLPHONE_NUMBER_IS_MISSING_INVALID = "PSP_SW_10004"
    const val CANCELED_BY_CUSTOMER = "PSP_PI_10001"
    const val REQUEST_DECLINED = "PSP_PI_10002"
    const val SESSION_EXPIRED = "PSP_PI_10003"
    const val THE_OPERATION_WAS_DECLINED = "PSP_PI_10007"
    const val NOT_ENOUGH_POINTS_FOR_PAYMENT = "PSP_SI_10004"
    const val UNABLE_TO_USE_POINTS = "PSP_SI_10006"
    const val PAYMENT_TIMEOUT = "ERR_20026"
    const val PAYMENT_FAILED_IN_S3 = "ERR_20013"
    const val PAYMENT_CANCELLED_IN_S3 = "ERR_20014"
    const val MULTI_OPERATOR_BOOKING_FAILED_REFUNDABLE = "ERR_20033"
    const val MULTI_OPERATOR_BOOKING_FAILED_NON_REFUNDABLE = "ERR_20032"
    const val REVERSAL_BOOKING_CANCELED = "REVERSAL_BOOKING_CANCELED"
  }
}
