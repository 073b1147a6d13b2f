/*
 * Builds a ticket model from a CollapsedMultiride. The secondary constructor reads the group's
 * applicable multiride and passes each field, plus lists built by the private companion helpers,
 * to the primary constructor, which forwards them to MultirideTicket. The derived lists are
 * computed once, at construction. groupedCount is the number of multirides collapsed into the
 * group.
 */
package se.sj.android.movingo.tickets

import com.melsanor.apputils.common.collect.ImmutableSortedSet
import se.sj.android.extensions.SJCollections
import se.sj.android.extensions.replaceSpaceWithNonBreakingSpace
import se.sj.android.models.SimpleKeyValue
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.MultirideClass
import se.sj.android.repositories.MultirideGroup
import se.sj.android.repositories.MultirideOptionType
import se.sj.android.repositories.MultirideType
import se.sj.android.ticket.refreshable.MultirideTicket
import se.sj.android.util.DataResult
import se.sj.android.util.Interval

data class MovingoTicket(
        override val fromStation: SimpleKeyValue,
        override val toStation: SimpleKeyValue,
        override val type: MultirideType,
        override val group: MultirideGroup,
        override val groupedCount: Int,
        override val multirideClass: MultirideClass,
        override val name: String,
        override val consumerCategory: ConsumerCategory,
        override val ticketNumber: String,
        override val zones: ImmutableSortedSet<DiscountZone>,
        override val informations: List<MultirideInformation>,
        override val locations: List<String>,
        override val addons: List<MultirideAddon>,
        override val validityPeriods: List<Interval>,
        override val participants: List<String>,
        override val validIssuerSignatureResult: DataResult<Boolean>
) : MultirideTicket(
        fromStation,
        toStation,
        type,
        group,
        groupedCount,
        multirideClass,
        name,
        consumerCategory,
        ticketNumber,
        zones,
        informations,
        locations,
        addons,
        validityPeriods,
        participants,
        "",
        validIssuerSignatureResult
) {

    companion object {
        /**
         * Gives a fee notice only when the area is one of the ticket's locations and its station
         * fee is not included. A missing location or an included fee both give null.
         */
        private fun createStationFeeInfo(multiride: CollapsedMultiride, areaId: String): StationFeeInformation? {
            multiride.applicable.findLocationById(areaId)?.let { location ->
                if (!multiride.applicable.includesStationFeeFor(areaId)) {
                    return StationFeeInformation(location.name)
                }
            }
            return null
        }

        /**
         * The station-fee notice, when there is one, comes first, followed by one generic entry
         * per ticket text in source order.
         */
        private fun createInformations(multiride: CollapsedMultiride): List<MultirideInformation> =
                ArrayList<MultirideInformation>().apply {
                    // addNotNull drops a null result, so the list may hold only ticket texts.
                    SJCollections.addNotNull(this, createStationFeeInfo(multiride, "00556:074"))
                    multiride.applicable.ticketTexts.forEach { text ->
                        add(GenericInformation(text))
                    }
                }

        /**
         * Spaces become non-breaking before sorting, and that changes the order. A non-breaking
         * space (160) sorts above letters such as 'b' (98), so "A B" ends up after "Ab".
         */
        private fun createLocations(multiride: CollapsedMultiride): List<String> =
                multiride.applicable.locations
                        .map { location ->
                            location.name.replaceSpaceWithNonBreakingSpace()
                        }
                        .sorted()

        /**
         * Only station-fee options become add-ons, each one typed as an airport. ZONE and UNKNOWN
         * options map to null and are dropped by mapNotNull.
         */
        private fun createAddons(multiride: CollapsedMultiride): List<MultirideAddon> =
                multiride.applicable.options.mapNotNull { option ->
                    when (option.type) {
                        MultirideOptionType.STATION_FEE ->
                            StationFeeAddon(
                                    description = option.name,
                                    type = StationType.AIRPORT
                            )
                        MultirideOptionType.UNKNOWN,
                        MultirideOptionType.ZONE -> null
                    }
                }

        /**
         * Joins the participants of every barcode in barcode order, keeping any duplicates across
         * barcodes.
         */
        private fun createParticipants(multiride: CollapsedMultiride): List<String> =
                multiride.applicable.barcodes.flatMap { barcode -> barcode.participants }
    }

    /**
     * Most values come from the applicable multiride, but validity periods and the count come from
     * the collapsed group itself.
     */
    constructor(
            multiride: CollapsedMultiride,
            isValid: DataResult<Boolean>
    ) : this(
            multiride.applicable.fromStation,
            multiride.applicable.toStation,
            multiride.applicable.type,
            multiride.applicable.group,
            multiride.multirides.size,
            multiride.applicable.multirideClass,
            multiride.applicable.service.name,
            ConsumerCategory.fromConsumerCategory(multiride.applicable.consumerCategory),
            multiride.applicable.ticketNumber,
            multiride.applicable.zones,
            createInformations(multiride),
            createLocations(multiride),
            createAddons(multiride),
            multiride.validityPeriods,
            createParticipants(multiride),
            isValid
    )
}
