/*
 * Converts travel-pass data from the API, and travel passes kept in local storage, into the app's
 * shared model types. A stored record holds JSON that is decoded to text and parsed into
 * ApiTravelPassInstance using a Json configuration the caller supplies. asTravelPassInstance then
 * maps that object field by field to TravelPassInstance. String codes for category, card image,
 * status and role are matched against fixed values, and an unrecognised code is kept inside an
 * Unknown variant instead of being rejected.
 */
package se.sj.android.fagus.mapping.shared

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import se.sj.android.fagus.api.shared.ApiHolder
import se.sj.android.fagus.api.shared.ApiTravelPassInstance
import se.sj.android.fagus.api.shared.ApiTripCounter
import se.sj.android.fagus.model.shared.Station
import se.sj.android.fagus.model.shared.TravelPassCardImage
import se.sj.android.fagus.model.shared.TravelPassCategory
import se.sj.android.fagus.model.shared.TravelPassHolder
import se.sj.android.fagus.model.shared.TravelPassInstance
import se.sj.android.fagus.model.shared.TravelPassRole
import se.sj.android.fagus.model.shared.TravelPassStatus
import se.sj.android.fagus.model.shared.TripCounter
import se.sj.android.ticket.travelpassstore.StoredTravelPass
import timber.log.Timber

/**
 * Roles come from travelPassRoles when it is non-null, otherwise from possibleTravelPassRoles, and
 * otherwise an empty list. Origin and destination stations are both null when trajectory is null.
 */
fun ApiTravelPassInstance.asTravelPassInstance(): TravelPassInstance {
    return TravelPassInstance(
        id = travelPassId,
        cardNumber = code,
        bookingNumber = travelPassCreationBookingNumber,
        cardName = name,
        cardImage = cardImage.asTravelPassCardImage(),
        category = category.asTravelPassCategory(),
        isResplus = resPlus,
        isPersonal = personal,
        status = status.asTravelPassStatus(),
        holder = holder.asTravelPassHolder(),
        validityStartDate = startTravelValidityDateTime,
        validityEndDate = endTravelValidityDateTime,
        lastValidDate = lastValidDate,
        originStation = trajectory?.let { Station(it.originStationCode, it.originStationName, it.originShortName) },
        destinationStation = trajectory?.let { Station(it.destinationStationCode, it.destinationStationName, it.destinationShortName) },
        roles = travelPassRoles?.map { it.asTravelPassRole() }
            ?: possibleTravelPassRoles?.map { it.asTravelPassRole() }
            ?: emptyList(),
        tripCounter = tripCounter?.asTripCounter(),
        ticketDocuments = ticketDocuments.map { it.asTicketDocument() }
    )
}

/**
 * Matching ignores case because the code is uppercased first, so "sj_90days" maps to
 * NinetyDaysCard. A null code also falls through to Unknown.
 */
fun String?.asTravelPassCategory(): TravelPassCategory {
    return when (this?.uppercase()) {
        "XMOVINGO_30D", "XMOVINGO_ANNUAL_TRAJ", "XMOVINGO_90", "XMOVINGO_ALL_30D", "XMOVINGO_ALL_90D", "XMOVINGO_ANNUAL" ->
            TravelPassCategory.Movingo
        "SJ_90DAYS" -> TravelPassCategory.NinetyDaysCard
        "SJ_MULTIRIDE_10", "SJ_MULTIRIDE_20", "SJ_MULTIRIDE_CORP_10", "SJ_MULTIRIDE_CORP_50" -> TravelPassCategory.MultirideCard
        "SJ_ANNUAL_TRAJ", "SJ_ANNUAL" -> TravelPassCategory.YearCard
        "SJ_MONTHLY_HST", "SJ_MONTHLY_ICREG" -> TravelPassCategory.MonthlyCard
        "SJ_CONSCRIPT" -> TravelPassCategory.RecruitCard
        "SJ_EMPLOYEEPASS" -> TravelPassCategory.EmployeeCard
        else -> TravelPassCategory.Unknown(this.orEmpty())
    }
}

/**
 * Unlike the category mapping, this match is exact and case-sensitive against each variant's
 * value. A null or unmatched string is passed unchanged into Unknown.
 */
fun String?.asTravelPassCardImage(): TravelPassCardImage {
    return when (this) {
        TravelPassCardImage.SjSilver.value -> TravelPassCardImage.SjSilver
        TravelPassCardImage.SjGold.value -> TravelPassCardImage.SjGold
        TravelPassCardImage.SjGreen.value -> TravelPassCardImage.SjGreen
        TravelPassCardImage.Movingo.value -> TravelPassCardImage.Movingo
        else -> TravelPassCardImage.Unknown(this)
    }
}

/**
 * The match is exact and case-sensitive, so a lowercase "active" becomes Unknown("active").
 */
fun String.asTravelPassStatus(): TravelPassStatus {
    return when (this) {
        "ACTIVE" -> TravelPassStatus.Active
        "INACTIVE" -> TravelPassStatus.Inactive
        else -> TravelPassStatus.Unknown(this)
    }
}

/**
 * Passenger type and age are both null when searchPassengerCategory is null.
 */
private fun ApiHolder.asTravelPassHolder(): TravelPassHolder {
    return TravelPassHolder(
        firstName = firstName,
        lastName = lastName,
        email = email,
        passengerType = searchPassengerCategory?.type?.asPassengerCategoryType(),
        age = searchPassengerCategory?.age
    )
}

/**
 * The match is case-sensitive, and any code other than the two listed is kept in Unknown.
 */
fun String.asTravelPassRole(): TravelPassRole {
    return when (this) {
        "HOLDER" -> TravelPassRole.Holder
        "FELLOW_TRAVELLER" -> TravelPassRole.FellowTraveller
        else -> TravelPassRole.Unknown(this)
    }
}

/**
 * The arguments are positional, so their order must stay aligned with TripCounter's constructor
 * parameters.
 */
fun ApiTripCounter.asTripCounter(): TripCounter {
    return TripCounter(
        unlimited,
        count,
        maximumValue,
    )
}

/**
 * Returns null when the record holds no JSON. Any exception thrown while decoding or mapping is
 * logged and also yields null, so callers cannot tell a missing record from an unreadable one.
 */
fun StoredTravelPass.asTravelPassInstance(jsonConfiguration: Json): TravelPassInstance? {
    return try {
        json?.decodeToString()
            ?.let { jsonConfiguration.decodeFromString<ApiTravelPassInstance>(it).asTravelPassInstance() }
    } catch (e: Exception) {
        Timber.e(e)
        null
    }
}

/**
 * Parsing exceptions here are not caught and reach the caller; only missing JSON yields null.
 */
fun StoredTravelPass.asApiTravelPassInstance(jsonConfiguration: Json): ApiTravelPassInstance? {
    return json?.decodeToString()?.let { jsonConfiguration.decodeFromString<ApiTravelPassInstance>(it) }
}
