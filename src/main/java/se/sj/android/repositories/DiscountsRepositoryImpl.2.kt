package se.sj.android.repositories

import co.nstant.`in`.cbor.CborDecoder
import co.nstant.`in`.cbor.CborException
import co.nstant.`in`.cbor.model.UnicodeString

import com.melsanor.apputils.common.collect.ImmutableCollections
import com.melsanor.apputils.common.util.CollectSequences

import java.time.Instant
import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime

import org.threeten.bp.LocalDate
import org.threeten.bp.temporal.ChronoUnit

import se.sj.android.api.Stations
import se.sj.android.api.objects.ConsumerAttributes
import se.sj.android.api.objects.MultirideOrderItem
import se.sj.android.api.objects.TicketBarcode
import se.sj.android.api.objects.TicketBarcodes
import se.sj.android.extensions.looksPersistable
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TripCounter
import se.sj.android.models.SimpleKeyValue
import se.sj.android.movingo.tickets.DiscountZone
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.ticket.shared.repository.TravelPass
import se.sj.android.util.CommonErrorUtils
import se.sj.android.util.DateUtils
import se.sj.android.util.Interval

import timber.log.Timber

/**
 * Traveller falls back to an empty pair unless both first and last name are present. An all-routes
 * pass has no trip interval.
 */
internal fun Multiride.asTravelPass(): TravelPass.Multiride = TravelPass.Multiride(
    mergeKey = mergeKey,
    multirideId = storeMultirideId,
    orderId = orderId,
    consumerCategory = consumerCategory.name,
    hasBarcode = type.hasBarcode,
    isActivated = isActivated,
    type = type.asMultirideType(),
    isMovingo = type == MultirideType.MOVINGO,
    producerId = service.id,
    validForZones = zones.map(DiscountZone::producerId).toSet(),
    locations = locations.map { it.id to it.name },
    product = service.name,
    ticketNumber = ticketNumber,
    cardImage = type.getCardImage(),
    traveller = consumerName.run { first?.let { f -> last?.let { l -> f to l } } ?: ("" to "") },
    validityInterval = validityPeriod.asValidity(),
    tripInterval = if (isAllRoutes) null else fromStation.asStation() to toStation.asStation(),
    trips = remainingAmount?.let { remainingAmount ->
        TripCounter(remainingAmount > 5000, null, null, remainingAmount)
    },
)

/**
 * Any type not listed maps to UNKNOWN.
 */
private fun MultirideType.asMultirideType(): TravelPass.Multiride.MultirideType = when (this) {
    MultirideType.MONTH_CARD -> TravelPass.Multiride.MultirideType.MONTH_CARD
    MultirideType.BUNDLE -> TravelPass.Multiride.MultirideType.BUNDLE
    MultirideType.CALL_OFF -> TravelPass.Multiride.MultirideType.CALL_OFF
    MultirideType.ONE_DAY -> TravelPass.Multiride.MultirideType.ONE_DAY
    MultirideType.MOVINGO -> TravelPass.Multiride.MultirideType.MOVINGO
    else -> TravelPass.Multiride.MultirideType.UNKNOWN
}

internal fun StoredYearCard.asTravelPass(holderName: Pair<String, String>): TravelPass.YearCard =
    TravelPass.YearCard(
        consumerCategory = consumerCategoryRestrictions.firstOrNull()?.name,
        discountCodes = discountCodeName,
        discountNumber = discountCardNumber,
        cardImage = getCardImage(),
        traveller = holderName,
        validityInterval = getCurrentValidityPeriod(),
    )

/**
 * Discount code IDs decide the card artwork; unlisted codes fall back to Unknown.
 */
private fun StoredYearCard.getCardImage(): TravelPassCardImage {
    return when (discountCodeId) {
        "AKA",
        "AKH",
        "AKJ",
        "AKP",
        -> TravelPassCardImage.SjSilver

        "AKF",
        "AKG",
        -> TravelPassCardImage.SjGold

        "PER",
        "R6R",
        "RE6",
        "PRE",
        "RE9",
        "REK",
        -> TravelPassCardImage.SjGreen

        else -> TravelPassCardImage.Unknown("UNKOWN")
    }
}

/**
 * Picks the first period containing today's local date; returns null when none does, e.g. between
 * periods or after the card has lapsed.
 */
fun StoredYearCard.getCurrentValidityPeriod(): Pair<OffsetDateTime, OffsetDateTime>? {
    return validityPeriods.find { it.contains(LocalDate.now()) }
        ?.asValidity()
}

private fun MultirideType.getCardImage(): TravelPassCardImage = when (this) {
    MultirideType.MONTH_CARD,
    MultirideType.BUNDLE,
    MultirideType.CALL_OFF,
    MultirideType.ONE_DAY,
    -> TravelPassCardImage.SjGreen

    MultirideType.MOVINGO -> TravelPassCardImage.Movingo
    MultirideType.UNKNOWN -> TravelPassCardImage.Unknown("UNKNOWN")
}

/**
 * Both ends are read as wall-clock times in CET, so the offset follows daylight saving, e.g.
 * +01:00 in winter and +02:00 in summer. The end uses the inclusive millisecond, so it is the last
 * valid instant, not the first invalid one.
 */
private fun Interval.asValidity() =
    ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(startMillis), ZoneId.of("CET")), ZoneId.of("CET")).toOffsetDateTime() to
        ZonedDateTime.of(LocalDateTime.ofInstant(Instant.ofEpochMilli(endMillisInclusive), ZoneId.of("CET")), ZoneId.of("CET")).toOffsetDateTime()

private fun SimpleKeyValue.asStation(): Station = Station(
    id = id,
    name = name,
    spans = null,
)

internal fun TicketBarcode.Barcode.getBarcodeInfo(
    multirideExpiration: org.threeten.bp.Instant,
): BarcodeInfo {
    val encoding = BarcodeEncodingFinder.getEncoding(barcodeData)
    val participants = BarcodeEncodingFinder.getParticipants(barcodeData)
    // RAW barcodes keep the multiride's expiry; only CBOR barcodes override it.
    var expires = multirideExpiration

    when (encoding) {
        BarcodeEncoding.RAW -> {}
        // A CBOR barcode carries its own expiry in the "exp" field of the signed payload's header
        BarcodeEncoding.CBOR -> try {
            // Unwraps nested CBOR: outer map "p" holds a byte string that decodes to an array
            // whose first element is another byte string, which decodes to the header map. A
            // missing key or wrong item type throws ClassCastException or NullPointerException
            // rather than CborException, so that escapes the catch below.
            expires = CborDecoder.decode(barcodeData.toByteArray())
                .firstOrNull()
                .let { it as CborMap }
                .get(UnicodeString("p"))
                .let { it as CborByteString }
                .let { CborDecoder.decode(it.bytes) }
                .first()
                .let { it as CborArray }
                .let { it.dataItems.first() as CborByteString }
                .let { CborDecoder.decode(it.bytes) }
                .first()
                .let { it as CborMap }
                .let {
                    val exp = it.get(UnicodeString("exp"))
                        .let { it as UnicodeString }
                        .string
                    // The "exp" value must match the signer's timestamp format; a parse failure is
                    // not caught here.
                    MtbBarcodeSigner.TIMESTAMP_FORMATTER.parse(exp, org.threeten.bp.Instant.FROM)
                }
            Timber.d("Anti-fraud: The ticket which expires %s has a barcode that expires %s", multirideExpiration, expires)
        } catch (e: CborException) {
            CommonErrorUtils.throwIfDebug(e)
            // An undecodable CBOR barcode still gets an expiry 24 hours from the app clock instead
            // of the ticket's own expiry; debug builds rethrow first via throwIfDebug.
            expires = org.threeten.bp.Instant.now(DateUtils.getClock()).plus(24, ChronoUnit.HOURS)
        }
    }

    return BarcodeInfo(
        rawData = barcodeData,
        symbology = barcodeSymbology,
        expirationDate = expires,
        encoding = encoding,
        participants = participants,
        segmentProducers = ImmutableCollections.toImmutableList(segmentProducers),
    )
}

internal fun OrderData.asPersistableMultirides(
    stations: Stations? = null,
    consumerAttributes: ConsumerAttributes? = null,
): List<PersistableMultiride> {
    // Without a present order nothing can be persisted, so the whole result is empty.
    val order = order?.getOrNull() ?: return emptyList()

    val ticketBarcodes = ticketBarcodes?.getOrNull()
    val multirideProperties = multirideProperties?.getOrNull()

    // Every per-service lookup below is keyed by ticket number; the first match wins if several
    // items share one.
    return multirideServices.mapNotNull { service ->
        val ticketNumber = service.ticketNumber
        val orderItem = orderItems?.asSequence()
            ?.filterIsInstance<MultirideOrderItem>()
            ?.firstOrNull { it.multiRideInformation.ticketNumber == ticketNumber }
        val multirideProperty = multirideProperties?.firstOrNull { it.ticketNumber == ticketNumber }
        val zoneTicketText = ticketTexts?.getOrNull()
            ?.elements()
            ?.asSequence()
            ?.filter { it.ticketNumber() == ticketNumber }
            ?.flatMap { it.ticketText().asList() }
            ?.let { CollectSequences.toImmutableList(it) }
        val discount = discounts?.firstOrNull { it.ticketNumber == ticketNumber }
        // Location IDs stay null when stations are not supplied or the name is not found.
        val startLocationNullable = orderItem?.startLocationName?.let { stations?.findLocationByName(it) }?.sjApiId()
        val endLocationNullable = orderItem?.endLocationName?.let { stations?.findLocationByName(it) }?.sjApiId()
        // Only barcodes of this service's group item are kept; null when the order carried no
        // barcodes at all.
        val serviceBarcodes = ticketBarcodes?.let { barcodes ->
            TicketBarcodes(
                ImmutableCollections.toImmutableList(
                    barcodes.barcodes
                        .filter { it.serviceGroupItemKey == service.serviceGroupItemKey },
                ),
            )
        }

        // The multiride property's discount ID takes precedence over the order discount for both
        // name and ID. When its name is not in consumer attributes, the order discount's name is
        // used instead.
        val discountName = multirideProperty?.discountId?.let { consumerAttributes?.discountAttributes?.get(it)?.discountCode?.name }
            ?: discount?.discountCode?.name
        val discountId = multirideProperty?.discountId ?: discount?.discountCode?.id
        // Services that fail the persistability check are dropped from the list.
        if (order.looksPersistable(ticketNumber, discount)) {
            PersistableMultiride(
                ticketNumber,
                cartToken,
                lastUpdatedAt,
                customerId,
                null,
                orderItem,
                order,
                discount,
                startLocationNullable,
                endLocationNullable,
                zoneTicketText,
                discountId,
                discountName,
                serviceBarcodes,
                multirideProperty?.discountSecurity,
                multirideProperty?.remainingAmount ?: 0,
                multirideProperty?.totalAmount ?: 0,
            )
        } else {
            null
        }
    }
}
