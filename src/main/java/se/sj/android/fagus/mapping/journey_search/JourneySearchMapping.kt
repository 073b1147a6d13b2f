/*
 * Converts journey-search API responses into the app's model types, and turns a Passenger and a
 * GenderCode back into request values. Offer responses are mapped top-down. asOffers builds the
 * seat offer and the bed offers. The seat offer builds one ClassOffer per comfort that the
 * availability list confirms, and each bed offer builds one ComfortOffer per compartment comfort.
 * Every class or comfort then builds three FlexibilityOffers whose price flags are read from their
 * JourneyPrices. Config responses become a PurchaseConfig with unknown passenger categories and
 * special needs filtered out, and server string codes are matched against fixed literals, with
 * unrecognised ones falling into Unknown variants.
 */
package se.sj.android.fagus.mapping.journey_search

import java.util.Currency
import se.sj.android.fagus.api.journey_search.ApiAvailabilities
import se.sj.android.fagus.api.journey_search.ApiBedOffers
import se.sj.android.fagus.api.journey_search.ApiCardResponse
import se.sj.android.fagus.api.journey_search.ApiClassOffer
import se.sj.android.fagus.api.journey_search.ApiComfortType
import se.sj.android.fagus.api.journey_search.ApiConfigResponse
import se.sj.android.fagus.api.journey_search.ApiDiscountCard
import se.sj.android.fagus.api.journey_search.ApiFlexibilityOffer
import se.sj.android.fagus.api.journey_search.ApiGroupSettings
import se.sj.android.fagus.api.journey_search.ApiJourneyPointPrices
import se.sj.android.fagus.api.journey_search.ApiJourneyPrices
import se.sj.android.fagus.api.journey_search.ApiOffersResponse
import se.sj.android.fagus.api.journey_search.ApiPassengerCategoryOption
import se.sj.android.fagus.api.journey_search.ApiPointPriceFrom
import se.sj.android.fagus.api.journey_search.ApiPriceFrom
import se.sj.android.fagus.api.journey_search.ApiSalesCategoryUsp
import se.sj.android.fagus.api.journey_search.ApiSalesChannel
import se.sj.android.fagus.api.journey_search.ApiSalesPeriodRestriction
import se.sj.android.fagus.api.journey_search.ApiSearchPassenger
import se.sj.android.fagus.api.journey_search.ApiSearchPassengerTravelPass
import se.sj.android.fagus.api.journey_search.ApiSeatOffers
import se.sj.android.fagus.api.journey_search.ApiSpecialNeed
import se.sj.android.fagus.api.journey_search.ApiTravelPassOffer
import se.sj.android.fagus.api.journey_search.ApiValidateSearchResponse
import se.sj.android.fagus.api.shared.ApiPointPrice
import se.sj.android.fagus.api.shared.ApiSearchPassengerCategory
import se.sj.android.fagus.common.utils.throwIfDebug
import se.sj.android.fagus.mapping.shared.asCompartmentComfort
import se.sj.android.fagus.mapping.shared.asPassengerCategoryType
import se.sj.android.fagus.mapping.shared.asPointPrice
import se.sj.android.fagus.mapping.shared.asPrice
import se.sj.android.fagus.mapping.shared.asSpecialNeed
import se.sj.android.fagus.mapping.shared.asStation
import se.sj.android.fagus.mapping.shared.asTravelPassCardImage
import se.sj.android.fagus.model.journey_search.BedOffer
import se.sj.android.fagus.model.journey_search.BedType
import se.sj.android.fagus.model.journey_search.CardConfig
import se.sj.android.fagus.model.journey_search.CardConfigType
import se.sj.android.fagus.model.journey_search.ClassOffer
import se.sj.android.fagus.model.journey_search.ComfortOffer
import se.sj.android.fagus.model.journey_search.ComfortType
import se.sj.android.fagus.model.journey_search.FlexibilityOffer
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.GroupSettings
import se.sj.android.fagus.model.journey_search.JourneyPointPrices
import se.sj.android.fagus.model.journey_search.JourneyPrices
import se.sj.android.fagus.model.journey_search.OfferInformation
import se.sj.android.fagus.model.journey_search.Offers
import se.sj.android.fagus.model.journey_search.PassengerCategoryOption
import se.sj.android.fagus.model.journey_search.PurchaseConfig
import se.sj.android.fagus.model.journey_search.SalesChannel
import se.sj.android.fagus.model.journey_search.SalesDatesRestriction
import se.sj.android.fagus.model.journey_search.SalesDatesRestrictionType
import se.sj.android.fagus.model.journey_search.SeatOffer
import se.sj.android.fagus.model.journey_search.UnavailableReason
import se.sj.android.fagus.model.journey_search.Usp
import se.sj.android.fagus.model.journey_search.ValidateJourneySearchResult
import se.sj.android.fagus.model.shared.Comfort
import se.sj.android.fagus.model.shared.CompartmentComfort
import se.sj.android.fagus.model.shared.Flexibility
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategoryType
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.fagus.model.shared.TravelPassOffer
import se.sj.android.fagus.model.shared.TravelPassRole

/**
 * Copies the response-level price flags and delegates seat and bed mapping. asSeatOffers always
 * constructs a SeatOffer, so the non-null assertion on its result holds. Nullable flags such as
 * hasCompartmentPrice and the travel-pass discounts default to false when the server omits them.
 * The point price is built from pointPriceFrom with that same object's currency, so the currency
 * only matters when it carries a money price.
 */
fun ApiOffersResponse.asOffers(): Offers {
    return Offers(
        seatOffer = seatOffers.asSeatOffers(availabilities)!!,
        bedOffers = bedOffers.asBedOffers(),
        priceFrom = priceFrom?.asPrice(),
        pointPrice = pointPriceFrom?.asPointPrice(pointPriceFrom?.currency),
        hasCorporateAgreementPrice = hasContractPrice,
        hasCompartmentPrice = hasCompartmentPrice ?: false,
        isTravelPassApplied = priceFrom?.hasTravelPassDiscount ?: false,
        hasPromotionPrice = hasPromotionPrice,
        hasPromotionNonDiscount = hasPromotionNonDiscount,
        hasLastMinutePrice = hasLastMinutePrice,
        hasFamilyPrice = hasFamilyDiscountPrice,
        hasInterRailPrice = hasInterRailPrice,
        hasEmployeeTravelPassDiscount = priceFrom?.hasEmployeeTravelPassDiscount ?: false,
        departureStatus = departureStatus
    )
}

/**
 * Each class offer is mapped only when at least one availability entry lists that comfort;
 * otherwise the field is null even though the API object exists. For example, an availability list
 * where only one entry has a non-null firstClass yields firstClass set and both second-class
 * fields null. An empty list yields all three null. Unlike asOffers, the point price here keeps
 * only the points and drops any money price.
 */
fun ApiSeatOffers.asSeatOffers(availabilities: List<ApiAvailabilities>): SeatOffer? {
    return SeatOffer(
        priceFrom = priceFrom?.asPrice(),
        pointPriceFrom = pointPriceFrom?.let { PointPrice(points = it.pointPrice.toDouble()) },
        secondClass = if (availabilities.isSecondClassAvailable) {
            // asClassOffer is passed the comfort explicitly because the API class offer does not
            // carry its own comfort.
            offers.secondClass.asClassOffer(Comfort.SecondClass)
        } else null,
        secondClassCalm = if (availabilities.isSecondClassCalmAvailable) {
            offers.secondClassCalm.asClassOffer(Comfort.SecondClassCalm)
        } else null,
        firstClass = if (availabilities.isFirstClassAvailable) {
            offers.firstClass.asClassOffer(Comfort.FirstClass)
        } else null,
        hasCorporatePrice = hasContractPrice,
        isTravelPassApplied = priceFrom?.hasTravelPassDiscount ?: false,
        hasPromotionPrice = hasPromotionPrice,
        hasPromotionNonDiscount = hasPromotionNonDiscount,
        hasInterRailPrice = hasInterRailPrice,
        hasLastMinutePrice = hasLastMinutePrice,
        hasFamilyPrice = hasFamilyDiscountPrice,
        hasEmployeeTravelPassDiscount = priceFrom?.hasEmployeeTravelPassDiscount ?: false
    )
}

/**
 * True when any entry has a non-null firstClass. An entry whose availableSeats or
 * availableForComforts is null counts as not available rather than failing.
 */
private val List<ApiAvailabilities>.isFirstClassAvailable: Boolean
    get() = any {
        it.availableSeats?.availableForComforts?.firstClass != null
    }

/**
 * Same rule as isFirstClassAvailable, applied to the secondClass slot.
 */
private val List<ApiAvailabilities>.isSecondClassAvailable: Boolean
    get() = any {
        it.availableSeats?.availableForComforts?.secondClass != null
    }

/**
 * Same rule as isFirstClassAvailable, applied to the secondClass Calm slot.
 */
private val List<ApiAvailabilities>.isSecondClassCalmAvailable: Boolean
    get() = any {
        it.availableSeats?.availableForComforts?.secondClassCalm != null
    }

/**
 * offers is a map keyed by bed type code, so each entry yields one BedOffer and the list follows
 * the map's iteration order. A null salesCategoryUsps stays null instead of becoming an empty
 * list. The point price keeps points only, as in asSeatOffers.
 */
fun ApiBedOffers.asBedOffers(): List<BedOffer> {
    return offers.map { (bedTypeCode, bedOffer) ->
        BedOffer(
            bedType = bedTypeCode.asBedType(),
            comfortOffers = bedOffer.comfortTypes.asComfortOffers(),
            available = bedOffer.available,
            pointPriceFrom = bedOffer.pointPriceFrom?.let { PointPrice(points = it.pointPrice.toDouble()) },
            priceFrom = bedOffer.priceFrom?.asPrice(),
            hasCorporatePrice = bedOffer.hasContractPrice,
            isTravelPassApplied = bedOffer.priceFrom?.hasTravelPassDiscount ?: false,
            usps = bedOffer.salesCategoryUsps?.map { it.asUsp() },
            hasLastMinutePrice = bedOffer.hasLastMinutePrice,
            hasPromotionPrice = bedOffer.hasPromotionPrice,
            hasPromotionNonDiscount = bedOffer.hasPromotionNonDiscount,
            hasFamilyPrice = bedOffer.hasFamilyDiscountPrice,
            hasInterRailPrice = bedOffer.hasInterRailPrice,
            hasEmployeeTravelPassDiscount = bedOffer.priceFrom?.hasEmployeeTravelPassDiscount
                ?: false,
        )
    }
}

private fun ApiSalesCategoryUsp.asUsp(): Usp {
    return Usp(
        code = code,
        description = description
    )
}

/**
 * Maps the server bed type code. Only the two literal codes are recognised, and the comparison is
 * case-sensitive.
 */
private fun String.asBedType(): BedType {
    return when (this) {
        "SLEEPER" -> BedType.Sleeper
        "COUCHETTE" -> BedType.Couchette
        else -> {
            // Reports the unexpected code through throwIfDebug. When that call returns, the raw
            // code is preserved in BedType.Unknown so the offer is still listed rather than
            // dropped.
            throwIfDebug(IllegalArgumentException("Unknown BedType: $this"))
            BedType.Unknown(this)
        }
    }
}

/**
 * Each map key is a compartment comfort code, converted with asCompartmentComfort, and each entry
 * becomes one ComfortOffer. The three flexibility levels are always mapped, each tagged with its
 * Flexibility value. isSharedCompartment is true only for the two shared comforts: a private
 * sleeper or couchette, or an unknown comfort, gives false.
 */
fun Map<String, ApiComfortType>.asComfortOffers(): List<ComfortOffer> {
    return map { (comfort, comfortOffer) ->
        val compartmentComfort = comfort.asCompartmentComfort()
        ComfortOffer(
            comfortType = compartmentComfort,
            available = comfortOffer.available,
            priceFrom = comfortOffer.priceFrom?.asPrice(),
            pointPriceFrom = comfortOffer.pointPriceFrom?.let { PointPrice(points = it.pointPrice.toDouble()) },
            noFlex = comfortOffer.flexibilities.noFlex.asFlexibilityOffer(Flexibility.NoFlex),
            semiFlex = comfortOffer.flexibilities.semiFlex
                .asFlexibilityOffer(Flexibility.SemiFlex),
            fullFlex = comfortOffer.flexibilities.fullFlex
                .asFlexibilityOffer(Flexibility.FullFlex),
            isSharedCompartment = compartmentComfort == CompartmentComfort.SleeperSecondShared ||
                compartmentComfort == CompartmentComfort.CouchetteShared,
            hasCorporatePrice = comfortOffer.hasContractPrice,
            isTravelPassApplied = comfortOffer.priceFrom?.hasTravelPassDiscount ?: false,
            hasPromotionPrice = comfortOffer.hasPromotionPrice,
            hasPromotionNonDiscount = comfortOffer.hasPromotionNonDiscount,
            hasInterRailPrice = comfortOffer.hasInterRailPrice,
            hasFamilyPrice = comfortOffer.hasFamilyDiscountPrice,
            hasLastMinutePrice = comfortOffer.hasLastMinutePrice,
            usps = comfortOffer.salesCategoryUsps?.map { it.asUsp() },
            compartmentInformationType = comfortOffer.compartmentInformationType,
            hasEmployeeTravelPassDiscount = comfortOffer.priceFrom?.hasEmployeeTravelPassDiscount
                ?: false,
        )
    }
}

/**
 * Inverse of the server's gender codes. An Unknown code is returned unchanged, so a code that was
 * never recognised still goes back to the server as it arrived.
 */
fun GenderCode.asString(): String {
    return when (this) {
        GenderCode.Ladies -> "LADIES"
        GenderCode.Men -> "MEN"
        GenderCode.Mixed -> "MIXED"
        is GenderCode.Unknown -> code
    }
}

/**
 * Currency.getInstance throws for a null currency or for a string that is not an ISO 4217 code, so
 * a bad currency on any price fails the whole mapping.
 */
fun ApiPriceFrom.asPrice(): Price {
    return Price(
        currency = Currency.getInstance(currency),
        price = price
    )
}

/**
 * Converts the integer-like amount to Double. No money price is attached.
 */
fun ApiPointPrice.asPointPrice(): PointPrice {
    return PointPrice(
        points = amount.toDouble()
    )
}

/**
 * The currency is only read when price is non-null. With price null, the result holds points only
 * and a null currency is never used. With price set, the currency must be a valid ISO code or
 * Currency.getInstance throws.
 */
fun ApiPointPriceFrom.asPointPrice(currency: String?): PointPrice {
    return PointPrice(
        price = price?.let { doublePrice ->
            Price(
                currency = Currency.getInstance(currency),
                price = doublePrice
            )
        },
        points = pointPrice.toDouble()
    )
}

/**
 * Always constructs a ClassOffer despite the nullable return type. Unlike the bed and comfort
 * mappings, salesCategoryUsps is mapped directly, so it is treated as non-null here. The point
 * price keeps its money part, using the point price's own currency.
 */
fun ApiClassOffer.asClassOffer(comfort: Comfort): ClassOffer? {
    return ClassOffer(
        comfort = comfort,
        available = available,
        priceFrom = priceFrom?.asPrice(),
        pointPriceFrom = pointPriceFrom?.asPointPrice(pointPriceFrom?.currency),
        noFlex = flexibilities.noFlex.asFlexibilityOffer(Flexibility.NoFlex),
        semiFlex = flexibilities.semiFlex.asFlexibilityOffer(Flexibility.SemiFlex),
        fullFlex = flexibilities.fullFlex.asFlexibilityOffer(Flexibility.FullFlex),
        hasCorporatePrice = hasContractPrice,
        isTravelPassApplied = priceFrom?.hasTravelPassDiscount ?: false,
        usps = salesCategoryUsps.map { it.asUsp() },
        hasLastMinutePrice = hasLastMinutePrice,
        hasPromotionPrice = hasPromotionPrice,
        hasPromotionNonDiscount = hasPromotionNonDiscount,
        hasFamilyDiscount = hasFamilyDiscountPrice,
        hasInterRailPrice = hasInterRailPrice,
        hasEmployeeTravelPassDiscount = priceFrom?.hasEmployeeTravelPassDiscount ?: false
    )
}

/**
 * All price flags come from journeyPrices. When journeyPrices is null, every flag is false and
 * both price objects are null, which is the case for an offer without prices. isCorporatePrice
 * reads the corporate field, while the other flags read the matching has fields.
 */
fun ApiFlexibilityOffer.asFlexibilityOffer(flexibility: Flexibility): FlexibilityOffer {
    return FlexibilityOffer(
        available = available,
        flexibility = flexibility,
        offerId = offerId,
        journeyPrices = journeyPrices?.asJourneyPrices(),
        journeyPointPrices = journeyPointPrices?.asJourneyPointPrices(),
        isCorporatePrice = journeyPrices?.corporate ?: false,
        isTravelPassApplied = journeyPrices?.hasTravelPassDiscount ?: false,
        mixedComfort = mixedComfort,
        mixedFlex = mixedFlex,
        usps = salesCategoryUsps.map { it.asUsp() },
        compartmentSize = compartmentSize,
        hasLastMinutePrice = journeyPrices?.hasLastMinute ?: false,
        hasPromotionPrice = journeyPrices?.hasPromotionDiscount ?: false,
        hasPromotionNonDiscount = journeyPrices?.hasPromotionNonDiscount ?: false,
        hasFamilyPrice = journeyPrices?.hasFamilyDiscount ?: false,
        hasInterRailPrice = journeyPrices?.hasInterRail ?: false,
        hasEmployeeTravelPassDiscount = journeyPrices?.hasEmployeeTravelPassDiscount ?: false,
        offerInformation = offerInformation.map {
            // One OfferInformation per API entry, copying the service identifier and the gender
            // requirement as they are.
            OfferInformation(
                serviceIdentifier = it.serviceIdentifier,
                genderTypeRequired = it.genderTypeRequired
            )
        },

    )
}

/**
 * originalPrice and price are required and always converted. The fee, reprice, total-to-pay and
 * refund amounts stay null when absent. Every amount goes through Currency.getInstance, so each
 * one needs a valid currency code.
 */
fun ApiJourneyPrices.asJourneyPrices(): JourneyPrices {
    return JourneyPrices(
        feeAmount = feeAmount?.asPrice(),
        repriceAmount = repriceAmount?.asPrice(),
        originalPrice = originalPrice.asPrice(),
        price = price.asPrice(),
        totalPriceToBePaid = totalPriceToBePaid?.asPrice(),
        refundAmount = refundAmount?.asPrice(),
    )
}

/**
 * Both point amounts are required. The money counterparts stay null when the server sends none.
 */
fun ApiJourneyPointPrices.asJourneyPointPrices(): JourneyPointPrices {
    return JourneyPointPrices(
        pointPrice = pointPrice.asPointPrice(),
        originalPointPrice = originalPointPrice.asPointPrice(),
        price = price?.asPrice(),
        originalPrice = originalPrice?.asPrice(),
    )
}

/**
 * Passenger categories from both lists drop entries whose type maps to
 * PassengerCategoryType.Unknown. Special needs drop both Unknown and No, so only real needs can be
 * chosen. For example, a list holding No and one recognised need yields a single entry. Cards,
 * stations and sales restrictions are kept in full, with unknown card types kept as
 * CardConfigType.Unknown.
 */
fun ApiConfigResponse.asConfig(): PurchaseConfig {
    return PurchaseConfig(
        cards = cards.map { it.asCardConfig() },
        stations = stations.map { it.asStation() },
        passengerCategoryOptions = passengerCategories
            .map { it.asPassengerCategoryOption() }
            .filter { it.type !is PassengerCategoryType.Unknown },
        travelPassPassengerCategoryOptions = travelPassPassengerCategories
            .map { it.asPassengerCategoryOption() }
            .filter { it.type !is PassengerCategoryType.Unknown },
        specialNeeds = specialNeeds
            .map { it.asSpecialNeed() }
            .filter { it !is SpecialNeed.Unknown && it !is SpecialNeed.No },
        salesDatesRestrictions = salesPeriodRestrictions.map { it.asSalesDatesRestriction() },
        salesChannel = salesChannel.asSalesChannel(),
    )
}

/**
 * Copies the channel code and nests the group booking limits.
 */
private fun ApiSalesChannel.asSalesChannel(): SalesChannel {
    return SalesChannel(
        salesChannelCode = salesChannelCode,
        groupSettings = groupSettings.asGroupSettings(),
    )
}

/**
 * Plain copy of the group booking limits. No bounds are checked here.
 */
private fun ApiGroupSettings.asGroupSettings(): GroupSettings {
    return GroupSettings(
        bookingGroupStart = bookingGroupStart,
        bookingMaxAdults = bookingMaxAdults,
        bookingMaxChildren = bookingMaxChildren,
        bookingMaxPersons = bookingMaxPersons,
    )
}

/**
 * Start and end dates are copied unchanged, and the type string is mapped with a fallback.
 */
private fun ApiSalesPeriodRestriction.asSalesDatesRestriction(): SalesDatesRestriction {
    return SalesDatesRestriction(
        startDate = salesRestrictionStartDate,
        endDate = salesRestrictionEndDate,
        type = type.asSalesDatesRestrictionType(),
    )
}

/**
 * Only the two literal codes are recognised. Any other code becomes
 * SalesDatesRestrictionType.Unknown without keeping the raw string and without calling
 * throwIfDebug.
 */
private fun String.asSalesDatesRestrictionType(): SalesDatesRestrictionType {
    return when (this) {
        "TRAVEL" -> SalesDatesRestrictionType.Journey
        "TRAVEL_PASS" -> SalesDatesRestrictionType.TravelPass
        else -> SalesDatesRestrictionType.Unknown
    }
}

/**
 * Arguments are passed by position, so they depend on CardConfig declaring length, prefix and type
 * in that order.
 */
private fun ApiCardResponse.asCardConfig(): CardConfig {
    return CardConfig(length, prefix, type.asCardConfigType())
}

/**
 * Unrecognised card types keep their raw string in CardConfigType.Unknown. Matching is exact and
 * case-sensitive.
 */
private fun String.asCardConfigType(): CardConfigType {
    return when (this) {
        "BUNDLE_TICKET" -> CardConfigType.BundleTicket
        "SJ_PRIO" -> CardConfigType.SjPrio
        "SJ_CONSCRIPT" -> CardConfigType.RecruitCard
        "YEARLY_CARD" -> CardConfigType.YearlyCard
        "LUFFARE_CARD" -> CardConfigType.LuffareCard
        "THIRTY_DAY_TICKET" -> CardConfigType.ThirtyDayTicket
        "CORP_BUNDLE_TICKET" -> CardConfigType.CorporateBundleTicket
        "NINETY_DAY_TICKET" -> CardConfigType.NinetyDayTicket
        "EMPLOYEE_CARD" -> CardConfigType.EmployeeCard
        else -> CardConfigType.Unknown(this)
    }
}

/**
 * A missing ageSpan leaves both age limits null. A span with only one bound sets only that bound.
 */
fun ApiPassengerCategoryOption.asPassengerCategoryOption(): PassengerCategoryOption {
    return PassengerCategoryOption(
        type = type.asPassengerCategoryType(),
        minAge = ageSpan?.ageFrom,
        maxAge = ageSpan?.ageTo
    )
}

/**
 * Delegates to the String mapping of the special need code. The unknown and No filtering happens
 * in asConfig, not here.
 */
fun ApiSpecialNeed.asSpecialNeed(): SpecialNeed {
    return code.asSpecialNeed()
}

/**
 * The loyalty card id is sent only when the passenger earns Prio points. The travel pass is sent
 * only when both the pass and its role are present; otherwise it is null. Age is omitted for
 * adults. First and last names are withheld only when a loyaltyCard exists and points are earned.
 * For example, with a card and earning set to false, the names are still sent. A null
 * interRailReference gives null discountCards rather than an empty list.
 */
fun Passenger.asApiSearchPassenger(): ApiSearchPassenger {
    return ApiSearchPassenger(
        customerId = customerId,
        loyaltyCardId = if (shouldEarnPrioPoints) loyaltyCardId else null,
        travelPass = travelPass?.let { pass ->
            travelPassRole?.let { role ->
                ApiSearchPassengerTravelPass(
                    id = pass.id,
                    role = role.asString(),
                )
            }
        },
        passengerCategory = ApiSearchPassengerCategory(
            type = passengerCategory.categoryType.type,
            age = passengerCategory.age.takeIf { passengerCategory.categoryType != PassengerCategoryType.Adult }
        ),
        firstName = firstName.takeIf { loyaltyCard == null || !shouldEarnPrioPoints },
        lastName = lastName.takeIf { loyaltyCard == null || !shouldEarnPrioPoints },
        specialNeed = specialNeed?.type,
        earnPrioPoints = shouldEarnPrioPoints,
        discountCards = interRailReference?.let {
            // A present InterRail reference becomes exactly one discount card under the fixed
            // UIC_INTERRAIL code.
            listOf(
                ApiDiscountCard(
                    code = "UIC_INTERRAIL",
                    identifier = it,
                ),
            )
        },
    )
}

private fun TravelPassRole.asString(): String {
    // Maps each known role to its server code. An Unknown role yields an empty string, not a
    // stored code, unlike GenderCode.asString.
    return when (this) {
        TravelPassRole.FellowTraveller -> "FELLOW_TRAVELLER"
        TravelPassRole.Holder -> "HOLDER"
        TravelPassRole.NonPersonal -> "NON_PERSONAL"
        is TravelPassRole.Unknown -> ""
    }
}

/**
 * Null tags become an empty list so callers can filter without null checks. The price must carry a
 * valid currency code, because asPrice goes through Currency.getInstance.
 */
fun ApiTravelPassOffer.asTravelPass(): TravelPassOffer {
    return TravelPassOffer(
        offerId = offerId,
        cardImage = travelPassInfo.cardImage.asTravelPassCardImage(),
        productCode = productCode,
        categoryCode = travelPassInfo.categoryCode,
        filterTags = travelPassInfo.tags ?: emptyList(),
        name = name,
        price = price.asPrice(),
        numberOfTrips = travelPassInfo.numberOfTrips,
        unlimitedNumberOfTrips = travelPassInfo.unlimitedNumberOfTrips,
        validityStartDate = travelPassInfo.startValidityDate,
        hasCorporatePrice = corporate
    )
}

/**
 * Field-for-field copy of the search ids, promo codes and expiry values for the outbound and
 * return searches.
 */
fun ApiValidateSearchResponse.asValidateJourneySearchResult(): ValidateJourneySearchResult {
    return ValidateJourneySearchResult(
        passengerListId = passengerListId,
        departureSearchId = departureSearchId,
        returnDepartureSearchId = returnDepartureSearchId,
        promoCodes = promoCodes,
        departureSearchExpires = departureSearchExpires,
        returnDepartureSearchExpires = returnDepartureSearchExpires
    )
}

/**
 * A null list and an empty list both give false. The result is true as soon as any reason's code
 * equals one of the eight listed codes, compared exactly. For example, a list holding one
 * CANCELLED reason among others gives true.
 */
val List<UnavailableReason>?.containsDisruptionCodes: Boolean
    get() = this?.any { reason ->
        when (reason.code) {
            "SALES_STOP",
            "NOT_RELEASED",
            "POTENTIAL_MAINT",
            "CANCELLED",
            "NOT_CONFIRMED",
            "POTENTIAL_CANCEL",
            "TEMP_SALES_STOP",
            "DISTURBANCE",
                -> true

            else -> false
        }
    } ?: false

/**
 * Night train comforts by their code; a missing or unknown code is kept in Unknown.
 */
fun String?.asComfortType(): ComfortType =
    when (this) {
        // Each branch compares against a CompartmentComfort code, so ComfortType follows the same
        // code strings as CompartmentComfort. A null receiver matches no branch and reaches
        // Unknown holding an empty string.
        CompartmentComfort.SleeperFirstPrivate.code -> ComfortType.SleeperFirstPrivate
        CompartmentComfort.SleeperSecondPrivate.code -> ComfortType.SleeperSecondPrivate
        CompartmentComfort.SleeperSecondShared.code -> ComfortType.SleeperSecondShared
        CompartmentComfort.CouchettePrivate.code -> ComfortType.CouchettePrivate
        CompartmentComfort.CouchetteShared.code -> ComfortType.CouchetteShared
        else -> ComfortType.Unknown(this.orEmpty())
    }
