/*
 * Extension functions on SJAPIOrder that build an analytics route label, check for disturbance or
 * preorder text, serialize the order to deflated JSON, turn paid services into barcode records,
 * and look up multiride data and route locations by ticket number. The lookups form a chain:
 * getLocations calls getMultirideItem, which calls getMultirideByTicketNumber, which relies on
 * getService to find the ticket's service.
 */
@file:JvmName("SJAPIOrderExt")

package se.sj.android.extensions

import com.squareup.moshi.Moshi
import org.threeten.bp.Instant
import se.sj.android.api.objects.DeflatedBytes
import se.sj.android.api.objects.RouteLocation
import se.sj.android.api.objects.SJAPIDiscount
import se.sj.android.api.objects.SJAPIOrder
import se.sj.android.api.objects.SJAPIOrderService
import se.sj.android.api.objects.SJAPIServiceGroup
import se.sj.android.api.objects.SJAPITimetableEvent
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.repositories.PersistableJourneyBarcode

/**
 * Uses the first journey's departure and the last journey's arrival, so first() and last() throw
 * if journeys is empty.
 */
fun SJAPIOrder.createAnalyticsRoute(): String =
    "${journeys.first().detail.departureLocation.name} - ${journeys.last().detail.arrivalLocation.name}"

/**
 * True once any segment has a disturbance-type event or requires preorder; a null events list
 * counts as having no events.
 */
fun SJAPIOrder.hasTicketTexts(): Boolean =
    journeys.any { journey ->
        journey.detail.itineraries.any { itinerary ->
            itinerary.segments.any { segment ->
                segment.events?.any { event -> event.type in SJAPITimetableEvent.disturbanceTypes } == true ||
                segment.isPreorderRequired
            }
        }
    }

/**
 * The caller supplies the Moshi instance, so its registered adapters decide the JSON that gets
 * compressed.
 */
fun SJAPIOrder.asDeflatedBytes(moshi: Moshi): DeflatedBytes {
    val json = moshi.adapter(SJAPIOrder::class.java).toJson(this)
    val deflated = DeflatedBytes.deflate(json)
    return DeflatedBytes(deflated)
}

fun SJAPIOrder.asPersistableJourneyBarcodes(lastUpdatedAt: Instant,
                                            ticketBarcodes: TicketBarcodes,
): List<PersistableJourneyBarcode> = buildList {
    // Each paid service is matched to the first barcode entry with both the same
    // serviceGroupItemKey and the same consumerId.
    services.filter(SJAPIOrderService::isPaid).forEach { service ->
        val ticketBarcode = ticketBarcodes.barcodes.find { barcode ->
            barcode.serviceGroupItemKey == service.serviceGroupItemKey && barcode.consumerId == service.consumerId
        }
        if (ticketBarcode != null) {
            // Service-level record with no element id; discount services take the first of
            // barcodes, others the first of allBarcodes(), and data and symbology come from that
            // same pick.
            add(PersistableJourneyBarcode(id,
                service.ticketNumber,
                null,
                (if (service.isDiscount) ticketBarcode.barcodes.firstOrNull() else ticketBarcode.allBarcodes().firstOrNull())?.barcodeData,
                (if (service.isDiscount) ticketBarcode.barcodes.firstOrNull() else ticketBarcode.allBarcodes().firstOrNull())?.barcodeSymbology,
                lastUpdatedAt))
            // Adds one more record per element, keyed by its elementId; barcode fields stay null
            // when the element has no barcode.
            ticketBarcode.elements?.forEach { element ->
                add(PersistableJourneyBarcode(id,
                    service.ticketNumber,
                    element.serviceGroupKey.elementId,
                    element.barcode?.barcodeData,
                    element.barcode?.barcodeSymbology,
                    lastUpdatedAt))
            }
        } else {
            // An unmatched paid service still gets a record with null barcode fields, so every
            // paid service yields at least one entry.
            add(PersistableJourneyBarcode(id, service.ticketNumber, null, null, null, lastUpdatedAt))
        }
    }
}

/**
 * Resolves the service's group id and fetches that group's multiride; the result may be null.
 */
fun SJAPIOrder.getMultirideByTicketNumber(ticketNumber: String): SJAPIServiceGroup.Multiride? =
    getMultiride(getService(ticketNumber).serviceGroupItemKey.groupId)

fun SJAPIOrder.getMultirideItem(ticketNumber: String): SJAPIServiceGroup.Multiride.Detail.Item? {
    val service = getService(ticketNumber)
    // Picks the item from the multiride detail using the same service key's itemId.
    return getMultirideByTicketNumber(ticketNumber)?.detail?.get(service.serviceGroupItemKey.itemId)
}

/**
 * Start and end points of all restrictions, keeping the first occurrence of each id; restrictions
 * A–B and B–C give A, B, C.
 */
private fun SJAPIDiscount.routeLocations(): List<RouteLocation> =
    routeRestrictions
        .flatMap { listOf(it.startLocation, it.endLocation) }
        .distinctBy { it.id }
        .map { RouteLocation(it) }

fun SJAPIOrder.getLocations(ticketNumber: String, discount: SJAPIDiscount?): List<RouteLocation>? {
    // Prefers the first element's locations from the multiride item, and first() throws on an
    // empty element list; falls back to the discount, else null.
    val serviceGroup = getMultirideItem(ticketNumber)?.elements?.first()?.routeLocations
        ?: discount?.routeLocations()?.toList()
    return serviceGroup
}

fun SJAPIOrder.getServiceType(ticketNumber: String): String =
    getService(ticketNumber).serviceType

/**
 * An empty location list still counts as persistable, because only null fails.
 */
fun SJAPIOrder.looksPersistable(ticketNumber: String, discount: SJAPIDiscount?): Boolean =
    getLocations(ticketNumber, discount) != null
