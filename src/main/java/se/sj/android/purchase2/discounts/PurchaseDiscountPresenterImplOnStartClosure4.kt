/*
 * Extracts the from and to station ids from the parameter as a Pair, either of which may be null.
 */
package se.sj.android.purchase2.discounts

internal object PurchaseDiscountPresenterImplOnStartClosure4 : (@ParameterName(name = "it") PurchaseDiscountTravellerParameter) -> Pair<String?, String?> by {
    Pair(it.fromStationId, it.toStationId)
}
