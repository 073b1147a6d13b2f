/*
 * Flattens a CollapsedMultiride into a display model for a multiride ticket. Most fields are
 * copied from its applicable entry. The secondary constructor builds the derived lists through the
 * companion's private helpers: notices, sorted location names, addons and participants. The open
 * properties let subclasses override the values.
 */
package se.sj.android.ticket.refreshable

import android.content.Context
import com.melsanor.apputils.common.collect.ImmutableSortedSet
import se.sj.android.extensions.SJCollections
import se.sj.android.extensions.replaceSpaceWithNonBreakingSpace
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.ConsumerCategory
import se.sj.android.movingo.tickets.DiscountZone
import se.sj.android.movingo.tickets.GenericInformation
import se.sj.android.movingo.tickets.MultirideAddon
import se.sj.android.movingo.tickets.MultirideInformation
import se.sj.android.movingo.tickets.StationFeeAddon
import se.sj.android.movingo.tickets.StationFeeInformation
import se.sj.android.movingo.tickets.StationType
import se.sj.android.repositories.CollapsedMultiride
import se.sj.android.repositories.MultirideClass
import se.sj.android.repositories.MultirideGroup
import se.sj.android.repositories.MultirideOptionType
import se.sj.android.repositories.MultirideType
import se.sj.android.repositories.formatMultirideTitle
import se.sj.android.util.DataResult
import se.sj.android.util.Interval

open class MultirideTicket(
    open val fromStation: SimpleKeyValue,
    open val toStation: SimpleKeyValue,
    open val type: MultirideType,
    open val group: MultirideGroup,
    open val groupedCount: Int,
    open val multirideClass: MultirideClass,
    open val name: String,
    open val consumerCategory: ConsumerCategory,
    open val ticketNumber: String,
    open val zones: ImmutableSortedSet<DiscountZone>,
    open val informations: List<MultirideInformation>,
    open val locations: List<String>,
    open val addons: List<MultirideAddon>,
    open val validityPeriods: List<Interval>,
    open val participants: List<String>,
    open val consumerName: String,
    open val validIssuerSignatureResult: DataResult<Boolean>
) {

  /**
   * groupedCount is the number of multirides that were collapsed together, while every other field
   * except validityPeriods comes from the applicable entry.
   */
  constructor(multiride: CollapsedMultiride, validIssuerSignature: DataResult<Boolean>) : this(
      fromStation = multiride.applicable.fromStation,
      toStation = multiride.applicable.toStation,
      type = multiride.applicable.type,
      group = multiride.applicable.group,
      groupedCount = multiride.multirides.size,
      multirideClass = multiride.applicable.multirideClass,
      name = multiride.applicable.service.name,
      consumerCategory = ConsumerCategory.fromConsumerCategory(multiride.applicable.consumerCategory),
      ticketNumber = multiride.applicable.ticketNumber,
      zones = multiride.applicable.zones,
      informations = createInformations(multiride),
      locations = createLocations(multiride),
      addons = createAddons(multiride),
      validityPeriods = multiride.validityPeriods,
      participants = createParticipants(multiride),
      consumerName = multiride.applicable.consumerName.toString(),
      validIssuerSignatureResult = validIssuerSignature
  )

  fun getTitle(context: Context): CharSequence = formatMultirideTitle(context, fromStation, toStation)

  companion object {
    // The list starts with the station fee notice, if one applies, and then adds one
    // GenericInformation per ticket text in its original order.
    private fun createInformations(multiride: CollapsedMultiride): List<MultirideInformation> {
      val informations = ArrayList<MultirideInformation>()

      // addNotNull leaves out the notice when createStationFeeInfo returns null.
      SJCollections.addNotNull(informations, createStationFeeInfo(multiride, "00556:074"))

      multiride.applicable.ticketTexts.forEach {
        informations.add(GenericInformation(it))
      }

      return informations
    }

    // Spaces in location names become non-breaking so that each name stays on one line. The names
    // are then sorted in natural string order.
    private fun createLocations(multiride: CollapsedMultiride): List<String> =
      multiride.applicable.locations
          .map { it.name.replaceSpaceWithNonBreakingSpace() }
          .sorted()

    // Only STATION_FEE options become addons, and each one is tagged AIRPORT whatever its code.
    // The when is exhaustive over the option types, so adding a type forces a choice here.
    private fun createAddons(multiride: CollapsedMultiride): List<MultirideAddon> =
      multiride.applicable.options.mapNotNull {
        when (it.type) {
          // TODO: Use the station code to determine StationType
          MultirideOptionType.STATION_FEE -> StationFeeAddon(it.name, StationType.AIRPORT)
          // Zones and unknown options are not turned into addons.
          MultirideOptionType.ZONE,
          MultirideOptionType.UNKNOWN -> null
        }
      }

    // Gathers participants from every barcode in barcode order, with duplicates kept.
    private fun createParticipants(multiride: CollapsedMultiride): List<String> {
      val participants = ArrayList<String>()

      multiride.applicable.barcodes.forEach { barcode ->
        participants.addAll(barcode.participants)
      }

      return participants
    }

    // Returns a notice only when the ticket lists a location with the given code but does not
    // include the fee for it. If the location is missing or the fee is already paid, it returns
    // null.
    private fun createStationFeeInfo(multiride: CollapsedMultiride, stationCode: String): StationFeeInformation? {
      val findLocationById = multiride.applicable.findLocationById(stationCode)
      return if (findLocationById != null && !multiride.applicable.includesStationFeeFor(stationCode)) {
        StationFeeInformation(findLocationById.name)
      } else {
        null
      }
    }
  }
}
