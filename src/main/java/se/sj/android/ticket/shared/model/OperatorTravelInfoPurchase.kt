/*
 * Groups four nullable operator travel-info strings for the single-operator and multiple-operator
 * cases.
 */
package se.sj.android.ticket.shared.model

data class OperatorTravelInfoPurchase(
    val multipleOperatorsOthers: String?,
    val multipleOperatorsSJOthers: String?,
    val singleOperatorOther: String?,
    val singleOperatorSJ: String?,
)
