/*
 * Converts API response objects and raw code strings into the app's model types through extension
 * functions. Object mappers such as asProductFamily, asTicketDocument and asPaymentToken copy
 * plain fields and pass coded strings to the string mappers. The string mappers match exact,
 * case-sensitive codes and fall back to an Unknown value instead of throwing. The date-time
 * helpers turn instants into wall-clock times in the CET zone. Station, currency and number
 * conversions can throw on missing or invalid input.
 */
package se.sj.android.fagus.mapping.shared

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Currency

import se.sj.android.fagus.api.shared.ApiPaymentToken
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiPrice
import se.sj.android.fagus.api.shared.ApiProductFamily
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory
import se.sj.android.fagus.api.shared.ApiSeatProperty
import se.sj.android.fagus.api.shared.ApiServiceType
import se.sj.android.fagus.api.shared.ApiStation
import se.sj.android.fagus.api.shared.ApiTicketDocument
import se.sj.android.fagus.api.shared.ApiTotalPrice
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.JourneyPrice
import se.sj.android.fagus.model.shared.LoyaltyCardType
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PaymentCardBrand
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.ProductFamily
import se.sj.android.fagus.model.shared.SeatProperty
import se.sj.android.fagus.model.shared.ServiceType
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TicketDocument
import se.sj.android.fagus.model.shared.TicketType
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.model.shared.TransportMethod
import se.sj.android.fagus.model.shared.Vehicle

import timber.log.Timber

/**
 * Non-null assertions make this throw a NullPointerException when name or id is missing.
 * Coordinates stay null when absent and are otherwise converted to Double.
 */
fun ApiStation.asStation() = Station(
        name = name!!,
        id = id!!,
        shortName = shortName,
        latitude = latitude?.toDouble(),
        longitude = longitude?.toDouble(),
)

@Deprecated(
        message = "don't use this, this is a hack to fix null-stations on travelPass products",
        replaceWith = ReplaceWith("asStation()"),
)
/**
 * Checks both fields that asStation asserts, so a station lacking either one becomes null instead
 * of throwing.
 */
fun ApiStation.asNullableStation(): Station? =
        if (id != null && name != null) asStation() else null

/**
 * Currency.getInstance throws IllegalArgumentException for a code that is not a valid ISO 4217
 * currency code.
 */
fun ApiPrice.asPrice() = Price(
        currency = Currency.getInstance(currency),
        price = amount.toDouble(),
)

/**
 * The currency comes from priceCurrency, not from this object. With usePoints true, amount 0 and
 * pointAmount 1200, price is null and pointPrice is 1200.0. With usePoints true and amount 150,
 * both are set. With usePoints false, only the money price is set and pointAmount is ignored.
 */
fun ApiTotalPrice.asTotalPrice(priceCurrency: String, usePoints: Boolean): TotalPrice {
    return TotalPrice(
            price = if (usePoints && amount.toInt() == 0) {
                null
            } else {
                Price(
                        currency = Currency.getInstance(priceCurrency),
                        price = amount.toDouble()
                )
            },
            pointPrice = if (usePoints) {
                PointPrice(
                        points = pointAmount.toDouble(),
                )
            } else {
                null
            }
    )
}

/**
 * Arguments are positional, money amount first and then points. Unlike asTotalPrice, no currency
 * is attached and both values are always kept.
 */
fun ApiTotalPrice.asJourneyPrice() =
        JourneyPrice(
                amount.toDouble(),
                pointAmount.toDouble()
        )

fun ApiPointPrice.asPointPrice() = PointPrice(
        points = amount.toDouble(),
)

/**
 * A missing description becomes an empty string, so SeatProperty always receives a non-null value.
 */
fun ApiSeatProperty.asSeatProperty() = SeatProperty(
        code = code,
        description = description ?: ""
)

fun ApiSearchPassengerCategory.asPassengerCategory() =
        PassengerCategory(
                categoryType = type.asPassengerCategoryType(),
                age = age
        )

/**
 * An unrecognized code keeps its raw string inside LoyaltyCardType.Unknown, as in the passenger
 * category and special need mappers below.
 */
fun String.asLoyaltyCardType() =
        when (this) {
            "SJ_PRIO" -> LoyaltyCardType.SjPrio
            else -> LoyaltyCardType.Unknown(this)
        }

fun String.asPassengerCategoryType(): PassengerCategoryType =
        when (this) {
            "ADULT" -> PassengerCategoryType.Adult
            "SENIOR" -> PassengerCategoryType.Senior
            "CHILD_AND_YOUTH" -> PassengerCategoryType.ChildAndYouth
            "STUDENT" -> PassengerCategoryType.Student
            else -> PassengerCategoryType.Unknown(this)
        }

fun String.asSpecialNeed() =
        when (this) {
            "WCHAIR" -> SpecialNeed.WheelChair
            "PRIORITY" -> SpecialNeed.Priority
            "NO" -> SpecialNeed.No
            "PETS" -> SpecialNeed.Pets
            "PETS_NO" -> SpecialNeed.PetsNo
            "SERVICE_DOG" -> SpecialNeed.ServiceDog
            else -> SpecialNeed.Unknown(this)
        }

/**
 * CET is a region zone with daylight saving, so an instant at 10:00 UTC becomes 11:00 in winter
 * and 12:00 in summer.
 */
fun OffsetDateTime.asCETLocalDateTime(): LocalDateTime {
    return asLocalDateTime(ZoneId.of("CET"))
}

/**
 * Going through OffsetDateTime keeps the instant, so the result does not depend on this value's
 * own zone.
 */
fun ZonedDateTime.asCETLocalDateTime(): LocalDateTime {
    return toOffsetDateTime().asCETLocalDateTime()
}

/**
 * atZoneSameInstant shifts the wall-clock time to zoneId, then the zone is dropped, so the instant
 * cannot be recovered from the result alone.
 */
fun OffsetDateTime.asLocalDateTime(zoneId: ZoneId): LocalDateTime {
    return atZoneSameInstant(zoneId).toLocalDateTime()
}

fun ApiServiceType.asServiceType() = ServiceType(
        brandCode = brandCode,
        brandName = brandName,
        description = description,
        code = code,
        modality = modality,
        name = name,
        operatorName = operatorName,
        ricsCode = ricsCode
)

/**
 * Unlike the mappers above, this one and asComfort return a single Unknown that drops the
 * unrecognized code.
 */
fun String.asFlexibility(): Flexibility =
        when (this) {
            "NOFLEX" -> Flexibility.NoFlex
            "SEMIFLEX" -> Flexibility.SemiFlex
            "FULLFLEX" -> Flexibility.FullFlex
            else -> Flexibility.Unknown
        }

fun String.asComfort() =
        when (this) {
            "SECOND" -> Comfort.SecondClass
            "SECOND_CALM" -> Comfort.SecondClassCalm
            "FIRST" -> Comfort.FirstClass
            else -> Comfort.Unknown
        }

/**
 * Each branch compares against the code held by a CompartmentComfort object, so the accepted
 * strings are defined in that type. An unmatched value becomes Unknown, and orEmpty turns null
 * into an empty code.
 */
internal fun String?.asCompartmentComfort(): CompartmentComfort =
        when (this) {
            CompartmentComfort.SleeperFirstPrivate.code -> CompartmentComfort.SleeperFirstPrivate
            CompartmentComfort.SleeperFirstPrivateSolo.code -> CompartmentComfort.SleeperFirstPrivateSolo
            CompartmentComfort.SleeperSecondPrivate.code -> CompartmentComfort.SleeperSecondPrivate
            CompartmentComfort.SleeperSecondShared.code -> CompartmentComfort.SleeperSecondShared
            CompartmentComfort.CouchettePrivate.code -> CompartmentComfort.CouchettePrivate
            CompartmentComfort.CouchetteShared.code -> CompartmentComfort.CouchetteShared
            else -> CompartmentComfort.Unknown(this.orEmpty())
        }

/**
 * Each coded field goes through its string mapper, so an unrecognized code yields an Unknown value
 * rather than a failure.
 */
fun ApiProductFamily.asProductFamily() = ProductFamily(
        name = name,
        flexibility = salesCategoryFlexibility.asFlexibility(),
        comfort = salesCategoryComfort.asComfort(),
        compartmentComfort = comfortType.asCompartmentComfort(),
)

/**
 * Both null and unrecognized codes give Vehicle.Unknown. Matching is exact, so "X2ORG" does not
 * hit the "X2" branch.
 */
fun String?.asVehicle() =
        when (this) {
            "EURONIGHT" -> Vehicle.Euronight
            "X2" -> Vehicle.NewX2
            "X14" -> Vehicle.X14
            "X40" -> Vehicle.X40
            "X51" -> Vehicle.X51
            "X55" -> Vehicle.X55
            "LOCO" -> Vehicle.Loco
            "X52E" -> Vehicle.X52E
            "X2ORG" -> Vehicle.OriginalX2
            else -> Vehicle.Unknown
        }

/**
 * Unlike the other string mappers in this file, an unrecognized code is logged before Unknown is
 * returned.
 */
fun String.asTransportMethod(): TransportMethod =
        when (this) {
            "TRAIN" -> TransportMethod.Train
            "BUS" -> TransportMethod.Bus
            "REPLBUS" -> TransportMethod.ReplacementBus
            "EXPRESSBUS" -> TransportMethod.ExpressBus
            "METRO" -> TransportMethod.Metro
            "BOAT" -> TransportMethod.Boat
            "TRAM" -> TransportMethod.Tram
            "TAXI" -> TransportMethod.Taxi
            "AIRPTRA" -> TransportMethod.AirportTransfer
            else -> {
                // The exception is created only to carry a message and stack trace to Timber's
                // error log. It is not thrown, so mapping continues.
                Timber.e(IllegalArgumentException("Unknown transport method: $this"))
                TransportMethod.Unknown
            }
        }

/**
 * The type string is mapped by the private asTicketType below, and the other fields are copied
 * unchanged.
 */
fun ApiTicketDocument.asTicketDocument() = TicketDocument(
        passengerId = passengerId,
        segmentId = segmentId,
        type = type.asTicketType(),
        url = url,
        barcode = barcode,
)

/**
 * "TXT" maps to Barcode, and any other unmatched code gives Unknown.
 */
private fun String.asTicketType(): TicketType =
        when (this) {
            "PDF" -> TicketType.Pdf
            "SVG" -> TicketType.Svg
            "TXT" -> TicketType.Barcode
            else -> TicketType.Unknown
        }

/**
 * Field names change from expiration to expiry. A missing or unrecognized card brand becomes
 * PaymentCardBrand.Unknown.
 */
fun ApiPaymentToken.asPaymentToken() =
        PaymentToken(
                id = id,
                cardBrand = cardBrand.asPaymentCardBrand(),
                obfuscatedCardNumber = obfuscatedCardNumber,
                cardExpiryYear = cardExpirationYear,
                cardExpiryMonth = cardExpirationMonth,
        )

/**
 * The receiver is nullable, so a token with no brand still maps.
 */
private fun String?.asPaymentCardBrand(): PaymentCardBrand =
        when (this) {
            "MASTERCARD" -> PaymentCardBrand.Mastercard
            "AMEX" -> PaymentCardBrand.Amex
            "VISA" -> PaymentCardBrand.Visa
            "MAESTRO" -> PaymentCardBrand.Maestro
            else -> PaymentCardBrand.Unknown
        }
