/*
 * Turns a discount price response into a flat list of PurchaseDiscountItem entries and orders them
 * for display. The companion's list-wide from passes each service group, with the shared event
 * details, to the per-group from. That method reads producer, group, train type and route class
 * once from the group's classification. It then maps each service to a BookableDiscount, a
 * DisabledDiscount or a DiscountDiscontinuedInformation, or drops it. Items compare by sort class,
 * then by higher price first, then by id, so sorting a result list gives display order.
 */
package se.sj.android.purchase.discounts.mvp

import com.melsanor.apputils.common.collect.ImmutableList
import org.threeten.bp.LocalDate
import se.sj.android.api.objects.SJAPIDiscountEventDetails
import se.sj.android.api.objects.SJAPIDiscountPrices
import se.sj.android.api.objects.SJAPIDiscountServiceGroup
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.DiscountZone

/**
 * Common logic applied to all discounts, whether they're possible to book via this interface (a [BookableDiscount]) or not (a [DisabledDiscount] or a [DiscountDiscontinuedInformation]).
 *
 * @see DiscountDiscontinuedInformation
 * @see BookableDiscount
 * @see DisabledDiscount
 */
sealed class PurchaseDiscountItem : Comparable<PurchaseDiscountItem> {
	/**
	 * id, price and sortClass are protected and are read in this class only by compareTo, which
	 * uses them as the three sort keys.
	 */
	protected abstract val id: String
	protected abstract val price: Double
	protected abstract val sortClass: DiscountSortClass
	abstract val discountProducer: DiscountProducer
	abstract val discountGroup: DiscountGroup
	abstract val events: List<DiscountEvent>

	companion object {
		// Flattens every service group into one list in response order, without sorting; each
		// group receives the same eventDetails list.
		fun from(fromStation: SimpleKeyValue, toStation: SimpleKeyValue, consumerCategory: SimpleKeyValue, startDate: LocalDate, prices: SJAPIDiscountPrices): List<PurchaseDiscountItem> {
			return prices.discountServiceGroups.flatMap {
				from(fromStation, toStation, consumerCategory, startDate, it, prices.eventDetails)
			}
		}

        fun from(
            fromStation: SimpleKeyValue,
            toStation: SimpleKeyValue,
            consumerCategory: SimpleKeyValue,
            startDate: LocalDate,
            discountServiceGroup: SJAPIDiscountServiceGroup,
            eventDetails: ImmutableList<SJAPIDiscountEventDetails>?,
        ): List<PurchaseDiscountItem> {
            // Only the exact string MOVINGO selects the MOVINGO producer; every other category
            // falls back to SJ.
            val discountProducer = when {
                discountServiceGroup.classification.category == "MOVINGO" -> DiscountProducer.MOVINGO
                else -> DiscountProducer.SJ
            }
            val discountGroup = DiscountGroup.fromClassification(discountServiceGroup.classification)
            // Train type and route class come from exact string matches; any other value maps to
            // OTHER.
            val trainType = if (discountServiceGroup.classification.categoryVariant == "SPEED_TRAIN") DiscountTrainType.HIGH_SPEED_TRAIN else DiscountTrainType.OTHER
            val routeClass = if (discountServiceGroup.classification.routeClass == "RELATIONAL") DiscountRouteClass.RELATIONAL else DiscountRouteClass.OTHER
            // Services can be dropped twice: by the premium filter below and by any branch of
            // mapNotNull that yields null.
            return discountServiceGroup.discountServices
                    .asSequence()
                    .filterNot { service ->
                        // The Premium MULTIRIDE is special in the sense it can only be booked via movingo-app, but we still need to know about it to provide
                        // information to the user. For the sake of display within the select discount screen we filter them out so they don't overlap (getting both
                        // the MULTIRIDE and MULTIRIDE_PREMIUM instead of just the MULTIRIDE which also include information about the premium option).
                        service.classification.serviceType == "MULTIRIDE_MOVINGO_PREMIUM" && discountServiceGroup.discountServices.any { it.classification.serviceType == "MULTIRIDE_MOVINGO" }
                    }
                    .mapNotNull { discountService ->
                        return@mapNotNull when {
                            // A TEMPORARY_DISABLED service enters this branch even when
                            // purchaseEnabled is false, and it then becomes a DisabledDiscount;
                            // every other purchase-enabled service becomes a BookableDiscount.
                            discountService.purchaseEnabled || discountService.purchaseState == "TEMPORARY_DISABLED" -> {
                                if (discountService.purchaseState == "TEMPORARY_DISABLED") {
                                    val id = discountService.service.id
                                    val discountPrice = discountService.price.amount
                                    val sortClass = discountServiceGroup.classification.sortClass
                                    val title = discountService.service.name
                                    val description = discountService.serviceHelpText ?: ""
                                    // A null variant removes this service from the result
                                    // altogether instead of producing an item without one.
                                    val variant = DiscountVariant.from(discountService, title, description) ?: return@mapNotNull null
                                    // Events are the eventDetails entries whose id is in the
                                    // service's eventIds, kept in eventDetails order; null or
                                    // empty eventIds, or null eventDetails, give an empty list.
                                    // For example, eventIds [a, c] against details a, b, c yields
                                    // events for a and c.
                                    val events1 = discountService.eventIds?.takeIf { it.isNotEmpty() }?.let { eventIds ->
                                        eventDetails?.filter { eventIds.contains(it.id) }
                                            ?.map { DiscountEvent(it.id, it.type, it.category) }
                                    }.orEmpty()
                                    DisabledDiscount(id, sortClass, discountProducer, discountPrice, discountGroup, events1, variant)
                                } else {
                                    // Only the first route location typed VIA is kept; if there is
                                    // none, viaStation is null.
                                    val viaStation = discountService.routeLocations.asSequence()
                                        .filter { it.type == "VIA" }
                                        .map { SimpleKeyValue.copyOf(it.location) }
                                        .firstOrNull()
                                    val sortClass = discountServiceGroup.classification.sortClass
                                    // Same event matching as in the disabled branch, so both kinds
                                    // of item report events identically.
                                    val events1 = discountService.eventIds?.takeIf { it.isNotEmpty() }?.let { eventIds ->
                                        eventDetails?.filter { eventIds.contains(it.id) }
                                            ?.map { DiscountEvent(it.id, it.type, it.category) }
                                    }.orEmpty()
                                    val activityDuration = discountServiceGroup.classification.activityDuration
                                    val discountInformation = DiscountInformation.from(discountService)
                                    val eventZones = DiscountZone.fromDiscountOptions(discountService.options)
                                    val title = discountService.service.name
                                    val description = discountService.serviceHelpText ?: ""
                                    // As in the disabled branch, a service without a variant is
                                    // dropped rather than shown as bookable.
                                    val variant = DiscountVariant.from(discountService, title, description) ?: return@mapNotNull null

                                    // Only available if a MULTIRIDE_MOVINGO is purchase-enabled, informs the user if he/she can upgrade to MULTIRIDE_MOVINGO
                                    // PREMIUM and send them with some pre-filled options to the premium flow.
                                    val premiumVariant = if (discountService.classification.serviceType == "MULTIRIDE_MOVINGO") {
                                        // Searches the unfiltered group list, so the premium
                                        // service removed by filterNot is still found here.
                                        discountServiceGroup.discountServices.firstOrNull { it.classification.serviceType == "MULTIRIDE_MOVINGO_PREMIUM" }
                                            ?.let { premiumService ->
                                                val heading = premiumService.serviceHelpText ?: premiumService.service.name
                                                val description = premiumService.serviceHelpTextLong ?: ""
                                                DiscountVariant.from(premiumService, heading, description)
                                            }
                                    } else null

                                    // A missing purchaseState is passed on as ENABLED, so every
                                    // bookable item carries a non-null state.
                                    BookableDiscount(
                                        true,
                                        fromStation,
                                        toStation,
                                        viaStation,
                                        consumerCategory,
                                        discountGroup,
                                        discountProducer,
                                        sortClass,
                                        events1,
                                        trainType,
                                        startDate,
                                        activityDuration,
                                        routeClass,
                                        eventZones,
                                        discountInformation,
                                        variant,
                                        premiumVariant,
                                        discountService.purchaseState ?: "ENABLED",
                                        discountService.discountCodeId
                                    )
                                }
                            }
                            // Regional period discounts with price level NO are shown as no longer sold or replaced by new discounts
                            //  instead of as not available.
                            discountServiceGroup.classification.category == "PERIOD" &&
                                    discountServiceGroup.classification.categoryVariant == "REGIONAL" &&
                                    discountService.classification.priceLevel == "NO" -> {
                                // Discontinued entries need no variant and carry no events, so
                                // this branch never drops a service that reaches it.
                                val sortClass = discountServiceGroup.classification.sortClass
                                val id = discountService.service.id
                                val discountPrice = discountService.price.amount
                                val events = emptyList<DiscountEvent>()
                                DiscountDiscontinuedInformation(id, discountProducer, discountPrice, discountGroup, sortClass, events)
                            }
                            else -> null
                        }
                    }
                    .toList()
		}
	}

	/**
	 * Negating the prices sorts higher prices first. For example, with equal sort classes, items
	 * priced 250 and 100 compare -250 against -100, so the 250 item comes first; equal prices fall
	 * back to id order, which keeps the order stable.
	 */
	override operator fun compareTo(other: PurchaseDiscountItem): Int = compareValues(sortClass, other.sortClass)
			.takeIf { it != 0 }
			?: compareValues(-price, -other.price)
			.takeIf { it != 0 }
			?: compareValues(id, other.id)
}
