/*
 * Screen state that combines the travel pass, year card and operator results with the favourite
 * operator ids. From these it derives one loading flag and two operator lists. Both lists are
 * built from one sorted list, and each operator in it is marked by whether the loaded year card's
 * resplus bundles cover its ticket display identifier.
 */
package se.sj.android.features.yearcard.activate

data class ResplusOperatorsScreenState(
    val travelPass: ResplusOperatorsViewModel.TravelPassState,
    val yearCard: ResplusOperatorsViewModel.YearCardState,
    val resplusOperators: ResplusOperatorsViewModel.ResplusOperatorsState,
    val favouriteResplusOperatorIds: Set<String>,
) {
    /**
     * Loading is reported while any of the three states is still loading; the year card is only
     * requested for a found travel pass, so it counts only then.
     */
    val isLoading: Boolean
        get() = travelPass is ResplusOperatorsViewModel.TravelPassState.Loading ||
            (travelPass is ResplusOperatorsViewModel.TravelPassState.Success &&
                yearCard is ResplusOperatorsViewModel.YearCardState.Loading) ||
            resplusOperators is ResplusOperatorsViewModel.ResplusOperatorsState.Loading

    /**
     * The favourite and unfavoured lists split the same sorted list by id, so together they hold
     * every operator once and both keep its order; each access rebuilds the list.
     */
    val favouriteOperatorItems: List<ResplusOperatorItem>
        get() = resplusOperatorItems.filter { it.operator.identifier in favouriteResplusOperatorIds }

    val unfavouredOperatorItems: List<ResplusOperatorItem>
        get() = resplusOperatorItems.filter { it.operator.identifier !in favouriteResplusOperatorIds }

    private val resplusOperatorItems: List<ResplusOperatorItem>
        get() {
            val success = resplusOperators as? ResplusOperatorsViewModel.ResplusOperatorsState.Success
            // Operators come from the values of v1; while the state is not Success this is null,
            // so both lists are empty.
            val allOperators = success?.resplusOperators?.v1?.values?.toList()
            val yearCardSuccess = yearCard as? ResplusOperatorsViewModel.YearCardState.Success
            // A missing sortOrder sorts as 0, so orders null, 2, -1 come out as -1, null, 2;
            // stable sorting keeps ties in source order. Until the year card is Success, no
            // operator counts as included.
            return allOperators.orEmpty()
                .sortedBy { it.sortOrder ?: 0 }
                .map { resplusOperator ->
                    val ticketDisplayIdentifier = resplusOperator.ticketDisplayIdentifier
                    // An operator without a ticket identifier never counts as included
                    val isTicketBundleIncluded = ticketDisplayIdentifier != null &&
                        yearCardSuccess?.yearCardTicketPayload?.resplusBundles
                            ?.any { bundle -> bundle.ticketDisplayIdentifier == ticketDisplayIdentifier } ?: false

                    ResplusOperatorItem(resplusOperator, isTicketBundleIncluded)
                }
        }
}
