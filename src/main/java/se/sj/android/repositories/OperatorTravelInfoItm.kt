/*
 * Plain value holder for two operator text fields, either of which may be null.
 */
package se.sj.android.repositories

data class OperatorTravelInfoItm(
    val multipleOperators: String?,
    val singleOperatorOther: String?,
)
