/*
 * Wraps booking and journey-search API calls and a realtime-database read in suspending functions
 * for departure details. Creating and updating a provisional booking both turn the optional
 * GenderCode into its API string and map the response to a Booking. The compartment lookup returns
 * a Result instead of throwing. Operator travel info first signs in anonymously when there is no
 * current user, then reuses a synced reference cached on the accessor, reads it once and picks
 * Swedish or English text for each key.
 */
package se.sj.android.departure.repository

import com.google.firebase.database.DataSnapshot
import com.google.firebase.database.DatabaseError
import com.google.firebase.database.GenericTypeIndicator
import com.google.firebase.database.ValueEventListener
import javax.inject.Inject
import javax.inject.Singleton
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import se.sj.android.departure.model.LocalizedOperatorTravelInfoPurchase
import se.sj.android.departure.model.OperatorTravelInfoPurchase
import se.sj.android.fagus.api.booking.BookingApi
import se.sj.android.fagus.api.journey_search.JourneySearchApi
import se.sj.android.fagus.common.date.Application
import se.sj.android.fagus.common.utils.isSwedishLanguage
import se.sj.android.fagus.mapping.booking.asBooking
import se.sj.android.fagus.mapping.journey_search.asString
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.journey_search.GenderCode
import se.sj.android.fagus.model.journey_search.SharedCompartmentAvailability
import se.sj.android.fagus.rtdb.RealtimeDatabaseAccessor
import timber.log.Timber

/**
 * The class keeps no state of its own; the reference cache it fills lives on databaseAccessor and
 * is shared with anyone else using that accessor.
 */
@Singleton
class DepartureDetailsRepository @Inject constructor(
    private val bookingApi: BookingApi,
    private val journeySearchApi: JourneySearchApi,
    private val databaseAccessor: RealtimeDatabaseAccessor,
) {

    /**
     * A null genderCode stays null through asString's safe call, so the API receives a null
     * compartment gender string.
     */
    suspend fun createProvisionalBooking(
        passengerListId: String,
        journeyOfferId: String,
        usePoints: Boolean,
        genderCode: GenderCode?,
        serviceIdentifier: String?
    ): Booking {
        val compartmentGenderCode = genderCode?.asString()
        return bookingApi.createProvisionalBooking(
            passengerListId,
            journeyOfferId,
            usePoints,
            compartmentGenderCode,
            serviceIdentifier,
        )
            .asBooking()
    }

    /**
     * This maps arguments the same way as createProvisionalBooking, but patches the booking
     * identified by bookingId instead of creating a new one.
     */
    suspend fun updateProvisionalBooking(
        bookingId: String,
        passengerListId: String,
        offerId: String,
        usePoints: Boolean,
        genderCode: GenderCode?,
        serviceIdentifier: String?,
    ): Booking {
        val compartmentGenderCode = genderCode?.asString()
        return bookingApi.patchProvisionalBooking(
            bookingId,
            passengerListId,
            offerId,
            usePoints,
            compartmentGenderCode,
            serviceIdentifier
        ).asBooking()
    }

    suspend fun getAvailableCompartmentTypes(
        passengerListId: String,
        offerId: String
    ): Result<List<SharedCompartmentAvailability>> {
        // Any exception from the API call or from asSharedCompartmentTypes becomes Result.failure,
        // so callers must inspect the Result rather than catch.
        return try {
            // The API takes offerId before passengerListId, the reverse of this function's
            // parameter order.
            Result.success(
                journeySearchApi.getAvailableSharedCompartmentTypes(
                    offerId,
                    passengerListId
                )
                    .asSharedCompartmentTypes()
            )
        } catch (e: Exception) {
            Result.failure(e)
        }
    }

    /**
     * This returns null when the read is cancelled, cannot be parsed or has no v1 map; otherwise
     * each of the four fields is null when its key is absent.
     */
    suspend fun getOperatorTravelInfo(): OperatorTravelInfoPurchase? {
        if (databaseAccessor.firebaseAuth.currentUser == null) {
            // This suspends until the sign-in task completes; success and failure each resume the
            // continuation exactly once.
            suspendCoroutine<Boolean> { continuation ->
                databaseAccessor.firebaseAuth.signInAnonymously().addOnCompleteListener { result ->
                    if (result.isSuccessful) {
                        continuation.resume(true)
                    } else {
                        continuation.resume(false)
                        // The failure is only logged here, since the coroutine has already resumed
                        // and the caller of this function proceeds with the read.
                        Timber.e(result.exception ?: Exception("Unknown anonymous Firebase login exception"))
                    }
                }
            }
        }
        // References are cached and kept synced so later reads can be served locally
        val reference = databaseAccessor.cache[KEY_OPERATOR_TRAVEL_INFO_PURCHASE]
            ?: databaseAccessor.database.getReference(KEY_OPERATOR_TRAVEL_INFO_PURCHASE).also {
                it.keepSynced(true)
                databaseAccessor.cache[KEY_OPERATOR_TRAVEL_INFO_PURCHASE] = it
            }
        // This bridges the one-shot listener to the coroutine; every callback path resumes once,
        // and null stands for any failure.
        val value = suspendCoroutine<LocalizedOperatorTravelInfoPurchase?> { continuation ->
            val eventListener = object : ValueEventListener {
                override fun onDataChange(snapshot: DataSnapshot) {
                    // getValue can throw when the stored data does not fit
                    // LocalizedOperatorTravelInfoPurchase; the catch turns that into a logged
                    // null.
                    try {
                        continuation.resume(
                            snapshot.getValue(object : GenericTypeIndicator<LocalizedOperatorTravelInfoPurchase>() {})
                        )
                    } catch (error: Exception) {
                        Timber.e(error)
                        continuation.resume(null)
                    }
                }

                override fun onCancelled(error: DatabaseError) {
                    Timber.e(error.toException())
                    continuation.resume(null)
                }
            }
            // A single-value listener fires once and is then removed, so the continuation is never
            // resumed twice.
            reference.addListenerForSingleValueEvent(eventListener)
        }

        // v1 maps each operator key to its localized entries; a null from any failure path ends
        // the function here.
        val localizedDetailsByLanguage = value?.v1 ?: return null
        // The locale is checked once, so all four fields use the same language.
        val isSwedishLanguage = Application.applicationLocale.isSwedishLanguage()
        return OperatorTravelInfoPurchase(
            multipleOperatorsOthers = localizedDetailsByLanguage[KEY_MULTIPLE_OPERATORS_OTHERS]
                ?.run {
                    // A Swedish locale gets the sv details; any other locale, German for example,
                    // falls back to en.
                    if (isSwedishLanguage) sv.details else en.details
                },
            multipleOperatorsSJOthers = localizedDetailsByLanguage[KEY_MULTIPLE_OPERATORS_SJ_OTHERS]
                ?.run {
                    if (isSwedishLanguage) sv.details else en.details
                },
            singleOperatorOther = localizedDetailsByLanguage[KEY_SINGLE_OPERATOR_OTHER]
                ?.run {
                    if (isSwedishLanguage) sv.details else en.details
                },
            singleOperatorSJ = localizedDetailsByLanguage[KEY_SINGLE_OPERATOR_SJ]
                ?.run {
                    if (isSwedishLanguage) sv.details else en.details
                }
        )
    }
}
