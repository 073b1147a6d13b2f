package se.sj.androidfagus.rtdb.operator_travelinfo

/**
 * The in-travel-mode texts about travelling with other operators, in the app's language; null
 * where the database has no text.
 */
data class OperatorTravelInfoItm(
    val multipleOperators: String?,
    val singleOperatorOther: String?,
)
