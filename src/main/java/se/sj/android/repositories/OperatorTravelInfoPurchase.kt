package se.sj.android.repositories

/**
 * @property multipleOperatorsOthers The text to show when searching for journeys for other operators
 * and there is more than one other operator.
 * @property multipleOperatorsSJOthers The text to show when searching for journeys for SJ and other
 * operators.
 * @property singleOperatorOther The text to show when searching for a journey for a single
 * operator that is not SJ.
 * @property singleOperatorSJ The text to show when searching for a journey for a single
 * operator that is SJ.
 */
data class OperatorTravelInfoPurchase(
    val multipleOperatorsOthers: String?,
    val multipleOperatorsSJOthers: String?,
    val singleOperatorOther: String?,
    val singleOperatorSJ: String?,
)
