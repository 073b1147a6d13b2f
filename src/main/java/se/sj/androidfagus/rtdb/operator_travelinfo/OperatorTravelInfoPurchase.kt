package se.sj.androidfagus.rtdb.operator_travelinfo

/**
 * The purchase texts about journeys run by other operators, in the app's language; null where the
 * database has no text.
 */
data class OperatorTravelInfoPurchase(
    val multipleOperators: String?,
    val multipleOperatorsIncludingSJ: String?,
    val singleOperatorOther: String?,
    val singleOperatorSJ: String?,
)
