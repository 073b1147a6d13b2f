/*
 * Converts booking and journey-search API responses into the app's booking and shared domain
 * models. The path starts at ApiBookingResponse.asBooking, which delegates to
 * ApiBooking.asBooking. That function fans out through journeys, segments, required and additional
 * products, passengers, refunds, payments and vouchers, each handled by its own extension function
 * here or in the shared mapping package. The booking's currency code is resolved once and passed
 * down into every journey price conversion. Some converters absorb bad input by returning null or
 * 0.0 (seats, discounts, refund amounts), while others throw on missing values or unmatched enum
 * names (currency, direction, travel pass products).
 */
package se.sj.android.fagus.mapping.booking

import java.time.LocalTime
import java.time.OffsetDateTime
import java.util.Currency

import se.sj.android.fagus.api.booking.ApiAdditionalProduct
import se.sj.android.fagus.api.journey_search.ApiAddonOffer
import se.sj.android.fagus.api.booking.ApiBooking
import se.sj.android.fagus.api.booking.ApiBookingResponse
import se.sj.android.fagus.api.booking.ApiBookingWarning
import se.sj.android.fagus.api.booking.ApiChangeDepartureForFreeRule
import se.sj.android.fagus.api.booking.ApiCheckoutRefundsResponse
import se.sj.android.fagus.api.booking.ApiCreateCheckoutResponse
import se.sj.android.fagus.api.booking.ApiCustomer
import se.sj.android.fagus.api.booking.ApiCustomerContract
import se.sj.android.fagus.api.booking.ApiDiscountCard
import se.sj.android.fagus.api.booking.ApiDisruption
import se.sj.android.fagus.api.booking.ApiFamilyDiscount
import se.sj.android.fagus.api.booking.ApiFee
import se.sj.android.fagus.api.booking.ApiFulfillmentMethod
import se.sj.android.fagus.api.booking.ApiJourney
import se.sj.android.fagus.api.booking.ApiJourneyPassenger
import se.sj.android.fagus.api.booking.ApiLoyaltyCard
import se.sj.android.fagus.api.booking.ApiPassenger
import se.sj.android.fagus.api.journey_search.ApiPassengerFare
import se.sj.android.fagus.api.booking.ApiPassengerFareDiscount
import se.sj.android.fagus.api.booking.ApiPassengerTravelPass
import se.sj.android.fagus.api.booking.ApiPayment
import se.sj.android.fagus.api.booking.ApiPaymentRefund
import se.sj.android.fagus.api.booking.ApiPaymentVoucher
import se.sj.android.fagus.api.booking.ApiProduct
import se.sj.android.fagus.api.booking.ApiPromoDiscount
import se.sj.android.fagus.api.booking.ApiRemoteItemDetail
import se.sj.android.fagus.api.booking.ApiRequiredProduct
import se.sj.android.fagus.api.booking.ApiSalesCategory
import se.sj.android.fagus.api.booking.ApiSalesCategoryInformation
import se.sj.android.fagus.api.booking.ApiSeat
import se.sj.android.fagus.api.booking.ApiSegment
import se.sj.android.fagus.api.journey_search.ApiServiceBrandName
import se.sj.android.fagus.api.booking.ApiTravelPassDiscount
import se.sj.android.fagus.api.booking.ApiTravelPassProduct
import se.sj.android.fagus.mapping.shared.asCETLocalDateTime
import se.sj.android.fagus.mapping.shared.asCompartmentComfort
import se.sj.android.fagus.mapping.shared.asComfort
import se.sj.android.fagus.mapping.shared.asFlexibility
import se.sj.android.fagus.mapping.shared.asJourneyPrice
import se.sj.android.fagus.mapping.shared.asNullableStation
import se.sj.android.fagus.mapping.shared.asPassengerCategory
import se.sj.android.fagus.mapping.shared.asPointPrice
import se.sj.android.fagus.mapping.shared.asPrice
import se.sj.android.fagus.mapping.shared.asProductFamily
import se.sj.android.fagus.mapping.shared.asSeatProperty
import se.sj.android.fagus.mapping.shared.asServiceType
import se.sj.android.fagus.mapping.shared.asSpecialNeed
import se.sj.android.fagus.mapping.shared.asStation
import se.sj.android.fagus.mapping.shared.asTicketDocument
import se.sj.android.fagus.mapping.shared.asTotalPrice
import se.sj.android.fagus.mapping.shared.asTransportMethod
import se.sj.android.fagus.mapping.shared.asVehicle
import se.sj.android.fagus.mapping.shared.asTravelPassCardImage
import se.sj.android.fagus.mapping.shared.asTravelPassCategory
import se.sj.android.fagus.mapping.shared.asTravelPassInstance
import se.sj.android.fagus.mapping.shared.asTravelPassRole
import se.sj.android.fagus.mapping.shared.asTravelPassStatus
import se.sj.android.fagus.mapping.shared.asTripCounter
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.BookingStatus
import se.sj.android.fagus.model.booking.BookingWarning
import se.sj.android.fagus.model.booking.CheckoutBookingResult
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.Customer
import se.sj.android.fagus.model.booking.FamilyDiscount
import se.sj.android.fagus.model.booking.Journey
import se.sj.android.fagus.model.booking.JourneyPassenger
import se.sj.android.fagus.model.booking.PassengerChangeDepartureForFreeRule
import se.sj.android.fagus.model.booking.PromoDiscount
import se.sj.android.fagus.model.booking.Refund
import se.sj.android.fagus.model.booking.RefundCurrency
import se.sj.android.fagus.model.booking.RefundPaymentMethod
import se.sj.android.fagus.model.booking.RemoteItemDetail
import se.sj.android.fagus.model.booking.RequiredProduct
import se.sj.android.fagus.model.booking.Segment
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Addon
import se.sj.android.fagus.model.shared.AddonType
import se.sj.android.fagus.model.shared.DiscountCard
import se.sj.android.fagus.model.shared.DisruptionReason
import se.sj.android.fagus.model.shared.Fee
import se.sj.android.fagus.model.shared.FulfillmentMethod
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRule
import se.sj.android.fagus.model.shared.JourneyChangeDepartureForFreeRuleType
import se.sj.android.fagus.model.shared.LoyaltyCard
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PassengerCategory
import se.sj.android.fagus.model.shared.PassengerFare
import se.sj.android.fagus.model.shared.PassengerFareDiscount
import se.sj.android.fagus.model.shared.Payment
import se.sj.android.fagus.model.shared.PaymentVoucher
import se.sj.android.fagus.model.shared.PointPrice
import se.sj.android.fagus.model.shared.Price
import se.sj.android.fagus.model.shared.SalesCategoryInformation
import se.sj.android.fagus.model.shared.SearchJourneyDirection
import se.sj.android.fagus.model.shared.Seat
import se.sj.android.fagus.model.shared.ServiceBrandName
import se.sj.android.fagus.model.shared.TotalPrice
import se.sj.android.fagus.model.shared.TravelPassDiscount
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassProduct

import timber.log.Timber

/**
 * The booking id comes from the response wrapper, not from the nested booking. A null warnings
 * list stays null rather than becoming empty, so callers can distinguish "no warnings field" from
 * an empty list.
 */
fun ApiBookingResponse.asBooking(): Booking = booking.asBooking(
    bookingId = bookingId,
    warnings = warnings?.map { it.asBookingWarning() }
)

fun ApiBookingWarning.asBookingWarning() = BookingWarning(
    code = code,
    warning = warning,
    category = category,
    context = context,
)

/**
 * Every currency!! throws NullPointerException when the booking has no currency, and
 * Currency.getInstance throws IllegalArgumentException for codes that are not ISO 4217. A total is
 * priced in points when its pointAmount.toInt() is above zero; for example, 150 gives usePoints =
 * true and 0 gives false. Null cancelled journeys, refunds, payments and vouchers become empty
 * lists, while warnings keeps its null. Only the first travel pass product and the first travel
 * pass instance are kept. Any others are dropped.
 */
fun ApiBooking.asBooking(bookingId: String, warnings: List<BookingWarning>? = null) = Booking(
    bookingId = bookingId,
    bookingStatus = BookingStatus.safeValueOf(bookingStatus),
    bookingNumber = bookingNumber,
    priceToPay = priceToPay.asTotalPrice(currency!!, usePoints = priceToPay.pointAmount.toInt() > 0),
    expires = expires?.asCETLocalDateTime(),
    journeys = journeys.map { it.asJourney(currency!!) },
    cancelledJourneys = cancelledJourneys?.map { it.asJourney(currency!!) } ?: emptyList(),
    passengers = passengers.map { it.asPassenger() },
    customer = customer?.asCustomer(),
    priceToRefund = priceToRefund.asTotalPrice(currency!!, usePoints = priceToRefund.pointAmount.toInt() > 0),
    ticketUrl = ticketUrl,
    travelPassProduct = travelPasses?.travelPassProducts?.firstOrNull()?.asTravelPassProduct(),
    travelPass = travelPasses?.travelPassInstances?.firstOrNull()?.asTravelPassInstance(),
    currency = Currency.getInstance(currency),
    corporateAgreement = contract?.asCorporateAgreement(),
    feeAmount = feeAmount.asPrice(currency),
    updatedAtTime = updated?.asCETLocalDateTime(),
    refunds = refunds?.map { it.asRefund() } ?: emptyList(),
    payments = payments?.map { it.asPayment() } ?: emptyList(),
    selectedFulfillmentMethod = selectedFulfillmentMethod?.asFulfillmentMethod(),
    warnings = warnings,
    vouchers = provisionalPaymentVouchers?.map { it.asPaymentVoucher() } ?: emptyList(),
)

fun ApiFulfillmentMethod.asFulfillmentMethod() = FulfillmentMethod(
    code = code,
    description = description,
    name = name,
)

fun ApiPayment.asPayment() = Payment(
    id = id,
    paymentId = paymentId,
    method = method,
    amount = amount,
    paymentStatus = paymentStatus,
    created = created,
    transactionId = transactionId,
    points = points,
)

fun String.asPrice(currency: String?) = if (currency != null) Price(Currency.getInstance(currency), toDouble()) else Price(price = toDouble())

/**
 * priceCurrency is the booking-level code, and all five journey totals use this journey's own
 * usePoints flag. direction goes through valueOf, which throws IllegalArgumentException unless the
 * string exactly matches a SearchJourneyDirection name; status instead uses safeValueOf. The raw
 * API passengers are passed to asDisruption because it reads their per-passenger flags.
 */
fun ApiJourney.asJourney(priceCurrency: String) = Journey(
    journeyId = journeyId,
    salesCategoryInformation = salesCategoryInformation?.asSalesCategoryInformation(),
    segments = segments.map { it.asSegment() },
    departureStation = departureStation.asStation(),
    arrivalStation = arrivalStation.asStation(),
    departureDateTime = departureDateTime.asCETLocalDateTime(),
    arrivalDateTime = arrivalDateTime.asCETLocalDateTime(),
    direction = SearchJourneyDirection.valueOf(direction),
    totalPrice = journeyPrice.totalPriceToPay.asTotalPrice(priceCurrency, usePoints),
    totalPricePaid = journeyPrice.totalPricePaid.asTotalPrice(priceCurrency, usePoints),
    requiredProductPrice = journeyPrice.requiredProductPriceToPay.asTotalPrice(priceCurrency, usePoints),
    additionalProductPrice = journeyPrice.additionalProductPriceToPay.asTotalPrice(priceCurrency, usePoints),
    totalRefund = journeyPrice.totalPriceToRefund.asTotalPrice(priceCurrency, usePoints),
    addonId = addonId,
    addonSearchId = addonSearchId,
    seatTokenId = seatTokenId,
    passengers = passengers.map { it.asJourneyPassenger() },
    usePoints = usePoints,
    status = BookingStatus.safeValueOf(status),
    departureId = departureId,
    producer = se.sj.android.fagus.model.shared.Producer.of(producer),
    numberOfOperators = numberOfOperators,
    disruption = mainActiveDisruption?.asDisruption(passengers),
    resplus = resplus,
    feeAmount = journeyPrice.feeAmount.asPrice(priceCurrency),
)

/**
 * A null sales category stays null, and so does each of its comfort, flexibility and compartment
 * fields.
 */
fun ApiSalesCategoryInformation.asSalesCategoryInformation() = SalesCategoryInformation(
    productFamilyId = productFamilyId,
    productFamilyName = productFamilyName,
    productFamilyCode = productFamilyCode,
    salesCategory = salesCategory?.asSalesCategory(),
    compartmentSize = compartmentSize,
)

fun ApiSalesCategory.asSalesCategory() = se.sj.android.fagus.model.shared.SalesCategory(
    salesCategoryComfort = salesCategoryComfort?.asComfort(),
    salesCategoryFlexibility = salesCategoryFlexibility?.asFlexibility(),
    salesCategoryCompartmentComfort = salesCategoryCompartmentComfort?.asCompartmentComfort(),
)

/**
 * A flag is true when at least one passenger qualifies. A passenger qualifies either through their
 * own canDisruption flag, or through travel assistance when the disruption-level flag is exactly
 * true (null counts as false). Example: one passenger with canDisruptionRebook = false and
 * hasTravelAssistance = true gives rebook = true when rebook is true, and false when rebook is
 * null. An empty passenger list gives false for both flags.
 */
fun ApiDisruption.asDisruption(passengers: List<ApiJourneyPassenger>) = se.sj.android.fagus.model.shared.Disruption(
    reason = reasonCode?.asDisruptionReason(),
    rebook = passengers.any { it.canDisruptionRebook || (rebook == true && it.hasTravelAssistance) },
    cancel = passengers.any { it.canDisruptionCancel || (cancel == true && it.hasTravelAssistance) },
    validRebookTravelDateFrom = validRebookTravelDateFrom,
    validRebookTravelDateTo = validRebookTravelDateTo,
)

/**
 * Matching is exact and case-sensitive. Any other code, including a lowercase variant, maps to
 * Unknown instead of failing.
 */
fun String.asDisruptionReason(): DisruptionReason = when (this) {
    "TICKET_NOT_USEABLE" -> DisruptionReason.TicketNotUsable
    "POST_REACCOMMODATION" -> DisruptionReason.PostReaccommodation
    "CANCELLED_DEPARTURE" -> DisruptionReason.CancelledDeparture
    "TIMETABLE_CHANGE" -> DisruptionReason.TimetableChange
    "COMFORT_FAILURE" -> DisruptionReason.ComfortFailure
    "DISRUPTION" -> DisruptionReason.Disruption
    else -> DisruptionReason.Unknown
}

/**
 * cancelled reflects only confirmed cancellation; provisional cancellation is carried separately.
 * The passenger's paid price uses asJourneyPrice, which takes no booking currency.
 */
fun ApiJourneyPassenger.asJourneyPassenger() = JourneyPassenger(
    id = passengerId,
    canRebookJourney = canRebookJourney,
    canCancelJourney = canCancelJourney,
    cancelled = confirmedCancelled,
    provisionallyCancelled = provisionallyCancelled,
    totalPricePaid = journeyPrice.totalPricePaid.asJourneyPrice(),
    hasTravelAssistance = hasTravelAssistance,
    canChangeDepartureForFree = canChangeDepartureForFree,
    changeDepartureForFreeRule = changeDepartureForFreeRule?.asPassengerChangeDepartureForFreeRule()
)

/**
 * Returns null when validUntil is missing, so the nullable chain in asJourneyPassenger yields no
 * rule.
 */
fun ApiChangeDepartureForFreeRule.asPassengerChangeDepartureForFreeRule(): PassengerChangeDepartureForFreeRule? {
    return validUntil?.let { PassengerChangeDepartureForFreeRule(it) }
}

/**
 * A missing productCode becomes an empty string. The TotalPrice holds both the money price and the
 * point price, and either may be null.
 */
fun ApiAdditionalProduct.asAdditionalProduct() =
    AdditionalProduct(
        id = id,
        name = name,
        productCode = productCode ?: "",
        addonType = AddonType.safeValueOf(addonType),
        price = TotalPrice(price?.asPrice(), pointPrice?.asPointPrice()),
        passengerId = passengerId,
        cancelled = cancelled,
    )

/**
 * A Seat is built only when both number and carriage number are present. The !! re-reads are
 * needed because these properties are not smart-cast after the null check. Any exception during
 * construction is caught and also yields null, so a malformed seat only drops the seat and does
 * not abort the booking mapping.
 */
fun ApiSeat.asSeat() = try {
    if (number != null && carriageNumber != null) {
        Seat(
            number = number!!,
            carriage = carriageNumber!!,
        )
    } else null
} catch (e: Exception) {
    null
}

/**
 * The passenger category is converted twice: once for the passenger and once for the travel pass
 * holder. interRailReference is the identifier of the first discount card whose code is exactly
 * "UIC_INTERRAIL", or null when no such card exists.
 */
fun ApiPassenger.asPassenger(): Passenger {
    return Passenger(
        id = id,
        customerId = customerId,
        passengerCategory = searchPassengerCategory.asPassengerCategory(),
        specialNeed = specialNeed?.asSpecialNeed(),
        firstName = firstName,
        lastName = lastName,
        travelPass = travelPass?.asTravelPassInstance(
            firstName,
            lastName,
            searchPassengerCategory.asPassengerCategory(),
        ),
        discountCards = discountCards.map(ApiDiscountCard::asDiscountCard),
        loyaltyCard = loyaltyCard.asLoyaltyCard(),
        loyaltyCardId = loyaltyCardId,
        ticketDocuments = ticketDocuments.map { it.asTicketDocument() },
        interRailReference = discountCards
            .firstOrNull { discountCard -> discountCard.code == "UIC_INTERRAIL" }
            ?.identifier,
    )
}

/**
 * The card identifier is stored in the lastSegment field.
 */
private fun ApiDiscountCard.asDiscountCard() = DiscountCard(code = code, lastSegment = identifier)

/**
 * Declared on a nullable receiver so asPassenger can call it without a safe call; a null card
 * yields null.
 */
fun ApiLoyaltyCard?.asLoyaltyCard(): LoyaltyCard? = this?.let {
    LoyaltyCard(
        cardNumber = it.loyaltyCardNumber,
        level = it.level,
    )
}

/**
 * Card number, booking number, holder email, stations and ticket documents are not supplied by this
 * API type, so they are filled with empty or null values. Missing passenger names become empty
 * strings.
 */
private fun ApiPassengerTravelPass.asTravelPassInstance(
    userName: String?,
    userSurname: String?,
    passengerCategory: PassengerCategory,
) = TravelPassInstance(
    id = travelPassId,
    cardNumber = "",
    bookingNumber = null,
    cardName = name,
    cardImage = cardImage.asTravelPassCardImage(),
    category = category.asTravelPassCategory(),
    isResplus = resPlus,
    isPersonal = personal,
    status = status.asTravelPassStatus(),
    roles = listOf(role.asTravelPassRole()),
    holder = TravelPassHolder(
        firstName = userName ?: "",
        lastName = userSurname ?: "",
        email = null,
        passengerType = passengerCategory.categoryType,
        age = passengerCategory.age,
    ),
    tripCounter = tripCounter?.asTripCounter(),
    validityStartDate = startTravelValidityDateTime,
    validityEndDate = endTravelValidityDateTime,
    lastValidDate = lastValidDate,
    originStation = null,
    destinationStation = null,
    ticketDocuments = emptyList(),
)

/**
 * direction uses valueOf and throws on unmatched names. A null nightTrain counts as false. A null
 * fees list stays null rather than becoming empty.
 */
fun ApiSegment.asSegment() = Segment(
    id = id,
    departureDateTime = departureDateTime.asCETLocalDateTime(),
    vehicle = vehicle.asVehicle(),
    serviceBrandName = serviceBrandName?.asServiceBrandName(),
    seatMapAvailable = seatMapAvailable,
    seatMapSearchId = seatMapSearchId,
    transportMethod = transportMethod?.asTransportMethod(),
    serviceIdentifier = serviceIdentifier,
    arrivalStation = arrivalStation.asStation(),
    earnSjPrioPoints = earnSjPrioPoints,
    departureStation = departureStation.asStation(),
    arrivalDateTime = arrivalDateTime.asCETLocalDateTime(),
    serviceType = serviceType.asServiceType(),
    serviceName = publicServiceName,
    direction = SearchJourneyDirection.valueOf(direction),
    requiredProducts = requiredProducts.map { it.asRequiredProduct() },
    additionalProducts = additionalProducts.map { it.asAdditionalProduct() },
    productFamily = productFamily.asProductFamily(),
    producer = se.sj.android.fagus.model.shared.Producer.of(producer),
    isNightTrain = nightTrain ?: false,
    fees = fees?.map { it.asFee() },
)

fun ApiFee.asFee(): Fee = Fee(
    itemId = itemId,
    name = name,
    passengerId = passengerId,
    price = price.asPrice(),
    provisional = provisional,
)

fun ApiServiceBrandName.asServiceBrandName(): ServiceBrandName = ServiceBrandName(
    code = code,
    description = description,
)

/**
 * priceToPay and pricePaid are built from the same price and pointPrice fields, so both hold
 * identical values here. travelPassDiscounts keeps its nullability, while the promo and family
 * discount lists are mapped directly.
 */
fun ApiRequiredProduct.asRequiredProduct() = RequiredProduct(
    id = id,
    passengerId = passengerId,
    ticketNumber = ticketNumber,
    seat = seat?.asSeat(),
    seatProperties = seatProperties.map { it.asSeatProperty() },
    cancelled = cancelled,
    priceToPay = TotalPrice(price?.asPrice(), pointPrice?.asPointPrice()),
    pricePaid = TotalPrice(price?.asPrice(), pointPrice?.asPointPrice()),
    provisional = provisional,
    canBeCancelled = canBeCancelled,
    canBeRebooked = canBeRebooked,
    canBeRefunded = canBeRefunded,
    canBeUpgraded = canBeUpgraded,
    canChangeSeat = canChangeSeat,
    hasRebookFee = hasRebookFee,
    hasRefundFee = hasRefundFee,
    inventoryClass = inventoryClass,
    productName = name,
    productType = type,
    bucketCode = bucketCode,
    confirmationTimestamp = confirmedTimeStamp,
    travelPassDiscounts = travelPassDiscounts?.map { it.asTravelPassDiscount() },
    promoDiscounts = promoDiscounts.map { it.asPromoDiscount() },
    familyDiscounts = familyDiscounts.map { it.asFamilyDiscount() },
    hasInterRail = hasInterRail,
    hasLastMinute = hasLastMinute,
    externalItem = remoteItemDetail?.asRemoteItemDetail(),
)

fun ApiRemoteItemDetail.asRemoteItemDetail(): RemoteItemDetail = RemoteItemDetail(
    externalPassengerType = externalPassengerType,
    externalProductLabel = externalProductLabel,
    externalTicketNumber = externalTicketNumber,
)

fun ApiFamilyDiscount.asFamilyDiscount(): FamilyDiscount {
    // A non-numeric amount is logged through Timber and replaced with 0.0 instead of failing the
    // booking mapping. For example, "25" gives 25.0 and "abc" gives 0.0.
    val discountAmount = try {
        amount.toDouble()
    } catch (e: Exception) {
        Timber.e(e)
        0.0
    }
    return FamilyDiscount(name = name, amount = discountAmount)
}

fun ApiPromoDiscount.asPromoDiscount(): PromoDiscount {
    // Applies the same parse-or-zero rule as asFamilyDiscount.
    val discountAmount = try {
        amount.toDouble()
    } catch (e: Exception) {
        Timber.e(e)
        0.0
    }

    return PromoDiscount(name = name, amount = discountAmount)
}

fun ApiTravelPassDiscount.asTravelPassDiscount() = TravelPassDiscount(
    name = name,
    amount = amount,
    travelPassId = travelPassId,
    role = role,
)

/**
 * Null names and email become empty strings, while phoneNumber stays nullable. The masked flag is
 * true only when the API value is exactly true; null counts as false.
 */
fun ApiCustomer.asCustomer() = Customer(
    firstName = firstName ?: "",
    lastName = lastName ?: "",
    email = email ?: "",
    phoneNumber = phoneNumber,
    hasMaskedPersonalInformation = personalInformationIsMasked == true,
)

fun ApiTravelPassProduct.asTravelPassProduct(): TravelPassProduct {
    // first() throws NoSuchElementException when products is empty, and only the first product's
    // id, passenger, name and prices are used.
    val apiProduct: ApiProduct = products.first()
    return TravelPassProduct(
        id = apiProduct.id,
        passengerId = apiProduct.passengerId,
        name = apiProduct.name,
        origin = departureStation?.asNullableStation(),
        destination = arrivalStation?.asNullableStation(),
        validityPeriod = travelDate to plausibleValidityEndDate!!,
        price = apiProduct.price.asPrice(),
        originalPrice = apiProduct.originalPrice.asPrice(),
    )
}

fun ApiCustomerContract.asCorporateAgreement(): CorporateAgreement = CorporateAgreement(
    agreementNumber = contractNumber,
    accountName = accountName,
)

/**
 * Reuses asRefunds on the same response, so the refund list here matches a direct asRefunds call.
 */
fun ApiCheckoutRefundsResponse.asCheckoutRefunds(): CheckoutRefunds = CheckoutRefunds(
    totalFee = totalFee,
    refunds = asRefunds(),
)

fun ApiCheckoutRefundsResponse.asRefunds(): List<Refund> = paymentRefunds.map {
    it.asRefund()
}

/**
 * Refunds that are not points are always tagged with SEK, whatever currency the booking used. A
 * null amount becomes 0.0.
 */
fun ApiPaymentRefund.asRefund() = Refund(
    currency = if (points) RefundCurrency.Points else RefundCurrency.Money(Currency.getInstance("SEK")),
    amount = amount?.toDouble() ?: 0.0,
    paymentMethod = RefundPaymentMethod.of(method),
)

fun ApiCreateCheckoutResponse.asCheckoutBookingResult(): CheckoutBookingResult = CheckoutBookingResult(
    bookingId = bookingId,
    transactionId = transactionId,
    bookingToken = bookingToken,
    expires = expires,
)

/**
 * The caller supplies appliedPromoCodes, and they are attached unchanged; nothing here filters
 * them against the fares.
 */
fun ApiAddonOffer.asAddon(appliedPromoCodes: List<String>) = Addon(
    id = id,
    type = AddonType.safeValueOf(addonType),
    name = name,
    description = description,
    productCode = productCode,
    included = included,
    passengerFares = passengerFares.map { it.asPassengerFare() },
    appliedPromoCodes = appliedPromoCodes,
)

/**
 * A missing pointPrice is replaced by a PointPrice with points = -1.0, so this field is never
 * null. In that case, downstream code receives -1.0 points rather than a missing value.
 */
fun ApiPassengerFare.asPassengerFare(): PassengerFare = PassengerFare(
    tariffCode = tariffCode,
    originalPrice = originalPrice.asPrice(),
    price = price.asPrice(),
    pointPrice = pointPrice?.asPointPrice() ?: PointPrice(
        points = -1.0
    ),
    passengerId = passengerId,
    serviceIdentifier = serviceIdentifier,
    discounts = discounts.map { it.asPassengerFareDiscount() }
)

/**
 * The API's unlockedByPromotionCode is exposed under the name promotionCodeUnlocksMaxDiscount.
 */
fun ApiPassengerFareDiscount.asPassengerFareDiscount(): PassengerFareDiscount = PassengerFareDiscount(
    code = code,
    amount = amount,
    promoCodes = promoCodes,
    type = type,
    description = description,
    promotionCodeUnlocksMaxDiscount = unlockedByPromotionCode,
)

fun ApiPaymentVoucher.asPaymentVoucher() = PaymentVoucher(
    amount = amount,
    code = code,
    remainingAmount = remainingAmount,
    isProvisional = provisional,
)

/**
 * Takes the rule from the first passenger that has one and returns null when there is none or its
 * validUntil is null. The period starts at midnight on the day before departure: a departure at
 * 14:30 on day D gives 00:00 on day D-1, keeping the departure's offset. The rule type can still
 * be null when no passenger has canChangeDepartureForFree set, even though a validity period was
 * found.
 */
fun ApiJourney.asJourneyChangeDepartureForFreeRule(): JourneyChangeDepartureForFreeRule? {
    val passengerToChangeDepartureForFreeRule = passengers
        .firstNotNullOfOrNull { it.changeDepartureForFreeRule }
    val validUntil = passengerToChangeDepartureForFreeRule?.validUntil ?: return null
    val departureDate = departureDateTime.minusDays(1).atStartOfDay()
    return JourneyChangeDepartureForFreeRule(
        validityPeriod = departureDate to validUntil,
        rule = asJourneyChangeDepartureForFreeRuleType(),
    )
}

/**
 * Replaces only the time of day with 00:00; the date and offset are kept, with no zone conversion.
 */
private fun OffsetDateTime.atStartOfDay(): OffsetDateTime = with(LocalTime.MIN)

/**
 * Branch order matters. The flexibility checks run first, so a NOFLEX or SEMIFLEX journey gets its
 * flexibility-specific type even if it would also meet the SJ_ONLY conditions. A null flexibility
 * skips both of those branches.
 */
private fun ApiJourney.asJourneyChangeDepartureForFreeRuleType(): JourneyChangeDepartureForFreeRuleType? {
    if (passengers.none { it.canChangeDepartureForFree }) return null
    val flexibility = salesCategoryInformation?.salesCategory?.salesCategoryFlexibility
    return when {
        flexibility == "NOFLEX" -> JourneyChangeDepartureForFreeRuleType.SjBlackPrioChangeDepartureFromNoFlex
        flexibility == "SEMIFLEX" -> JourneyChangeDepartureForFreeRuleType.SjBlackPrioChangeDepartureFromSemiFlex
        // Requires producer to be exactly "SJ_ONLY", exactly one segment, and a service type code
        // of "SJHIGH". Any journey failing one of these falls back to ChangeToEquivalentDeparture.
        producer == "SJ_ONLY" && segments.size == 1 && segments.firstOrNull()?.serviceType?.code == "SJHIGH" -> {
            JourneyChangeDepartureForFreeRuleType.ChangeToAnySJDeparture
        }
        else -> JourneyChangeDepartureForFreeRuleType.ChangeToEquivalentDeparture
    }
}
