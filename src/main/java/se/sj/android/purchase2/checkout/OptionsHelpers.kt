/*
 * Turns the user's checkout choices into API request parameters: one function flattens selected
 * food options and the other derives seat placement parameters for each journey segment.
 * getPlacements first asks each segment's details for parameters, using an empty Placement when
 * the segment has none. It falls back to a plain traditional placement only when the segment's
 * price has a placement reservation type other than none and either some segment has a picked
 * placement or the price asks for automatic picking. The two private helpers serve only that
 * fallback and hold no state.
 */
package se.sj.android.purchase2.checkout

import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.melsanor.apputils.common.collect.toImmutableList
import se.sj.android.api.objects.Placement
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.OptionsParameter
import se.sj.android.api.parameters.PlacementParameter
import se.sj.android.api.parameters.TraditionalPlacementParameter
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase2.SelectedFoodOption
import se.sj.android.purchase2.SelectedSegmentDetails

object OptionsHelpers {

    /**
     * Each option selection yields its own OptionsParameter holding a single variant, so choices
     * are never merged. For example, one service with consumers 0 and 1 who each chose two option
     * fields gives four parameters. An empty map gives an empty list.
     */
    fun getFoodSelections(selectedFoodOptions: ImmutableMap<ServiceGroupElementKey, SelectedFoodOption>): ArrayList<OptionsParameter> {
        val foodSelections = ArrayList<OptionsParameter>()
        for (option in selectedFoodOptions.entries) {
            val serviceKey = option.key
            val foodOption = option.value
            for (selection in foodOption.consumer.entries) {
                val consumerIndex = selection.key
                val consumerSelection = selection.value
                for (optionSelection in consumerSelection.options.entries) {
                    val optionField = optionSelection.key
                    val optionKey = optionSelection.value
                    val optionsParameter = OptionsParameter(serviceKey, consumerIndex)
                    optionsParameter.optionVariants.add(optionKey)
                    foodSelections.add(optionsParameter)
                }
            }
        }
        return foodSelections
    }

    /**
     * Segments are handled in the map's iteration order, and a segment that ends with no parameter
     * adds nothing to the result.
     */
    fun getPlacements(
        segments: ImmutableMap<ServiceGroupElementKey, SelectedSegmentDetails>,
        selectedPrices: List<SJAPIPriceInformation>
    ): ImmutableList<PlacementParameter> {
        val builder = ImmutableList.builder<PlacementParameter>()
        for ((key, value) in segments.entries) {
            val segmentDetails = value.segmentDetails
            var placement = segmentDetails.placement()
            // An empty Placement carrying only the segment key lets the parameter calls below
            // still run for a segment whose details hold no placement.
            if (placement == null) {
                placement = Placement(
                    ImmutableList.of(),
                    key,
                    ImmutableList.of(),
                    ImmutableList.of(),
                    ImmutableList.of(),
                    null,
                    null,
                    null,
                    null
                )
            }
            // Indices come from every selected price, not only those applying to this segment, so
            // duplicates can occur and the same list is rebuilt for each segment. A price whose
            // journeyPrice is null throws a NullPointerException here.
            val consumerIndices: ArrayList<Int> = ArrayList()
            for (selectedPrice in selectedPrices) {
                for (journeyPrice in selectedPrice.journeyPrice!!.consumerPrices) {
                    consumerIndices.add(journeyPrice.consumerIndex)
                }
            }
            // A null result means the segment details produced no parameters, which sends control
            // to the fallback below.
            var placementParameter = segmentDetails.getPlacementParameters(placement, consumerIndices)
            if (placementParameter == null) {
                // Throws IllegalArgumentException when no selected price applies to the segment's
                // itemId, which stops the whole call.
                val selectedPriceInformation = getSelectedPriceInformationForItinerary(
                    key.itemId,
                    selectedPrices
                )
                if (selectedPriceInformation.requireJourneyPrice().placementReservationType.none) {
                    // Don't add a placement on services where seat reservation has not been selected.
                } else {
                    // All segments are checked, not just this one, so a placement picked on any
                    // segment gives this segment a default placement too.
                    val values = segments.values
                    val details = ArrayList<SegmentDetails>()
                    for (value1 in values) {
                        details.add(value1.segmentDetails)
                    }
                    val immutableSegmentDetails = details.toImmutableList()
                    if (hasPickedAnyPlacement(immutableSegmentDetails) || selectedPriceInformation.shouldPickPlacementAutomatically) {
                        // Some placement has been picked, or should be picked automatically: give this segment a placement parameter.
                        placementParameter = listOf(TraditionalPlacementParameter.create(placement)).toImmutableList()
                    }
                }
            }
            // When a compartment property exists, its id is copied onto every parameter of the
            // segment; otherwise the parameters are added unchanged.
            if (placementParameter != null) {
                val compartmentProperty = segmentDetails.compartmentProperty()
                if (compartmentProperty != null) {
                    for (parameter in placementParameter) {
                        builder.add(parameter.withCompartmentPropertyId(compartmentProperty.id))
                    }
                } else {
                    builder.addAll(placementParameter)
                }
            }
        }
        return builder.build()
    }

    /**
     * Returns true at the first segment with a picked placement; an empty list gives false.
     */
    private fun hasPickedAnyPlacement(segments: ImmutableList<SegmentDetails>): Boolean {
        for (segment in segments) {
            if (segment.hasPickedPlacement()) {
                return true
            }
        }
        return false
    }

    /**
     * When several prices apply to the same reference, the first one in list order wins.
     */
    private fun getSelectedPriceInformationForItinerary(
        itineraryReference: String,
        selectedPrices: List<SJAPIPriceInformation>
    ): SJAPIPriceInformation {
        for (selectedPrice in selectedPrices) {
            if (selectedPrice.appliesToItinerary(itineraryReference)) {
                return selectedPrice
            }
        }
        throw IllegalArgumentException("There is no price information for the specified reference: $itineraryReference")
    }
}
