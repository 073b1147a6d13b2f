package se.sj.android.repositories

import com.melsanor.apputils.common.util.Optional
import io.reactivex.Observable
import io.reactivex.Single
import se.sj.android.journey.models.SimpleJourney

/**
 * Getters returning Optional signal "not found" with an empty value, so subscribers need no error
 * handling for missing journeys.
 */
interface JourneyRepository {

    /**
     * Emits a list of all currently active journeys
     */
    val validJourneys: Observable<List<SimpleJourney>>

    /**
     * Emits a list of all currently valid journeys we want to show to the user. This is a filtered
     * list of [getValidJourneys] to prevent us from showing eg a single leg journey when we have
     * journeys with multiple legs.
     */
    val journeysToShow: Observable<List<SimpleJourney>>

    /**
     * Same as [getJourneysToShow] but it shouldn't emit anything until the list of journeys contains
     * a journey which is a candidate for rebooking.
     */
    val journeysWithPossibleRebookValue: Observable<List<SimpleJourney>>

    /**
     * Observes the next journey. Will be an empty object if no journey was found.
     * The next journey is considered to not start later than now + a certain number of hours.
     * If multiple journeys are valid at the same time, the one with the earliest start time
     * is chosen. If multiple journeys have the same start time, no promises are made regarding
     * which is first.
     */
    val nextJourney: Observable<Optional<SimpleJourney>>

    /**
     * Gets a single journey from a specific order. Emits an empty journey if no journey was found.
     */
    fun getJourney(orderId: String, journeyId: String): Single<Optional<SimpleJourney>>

    /**
     * Same as [getJourney] - however this version will reload and reemit a given journey when
     * the source journey or associated order emits a new item.
     */
    fun observeJourney(orderId: String, journeyId: String): Observable<Optional<SimpleJourney>>

    /**
     * Observe the connecting journey. Will be an empty object if no such journey was found.
     * The connecting journey is considered to not start later than now + a certain number of hours.
     * The journey must look legit and correspond with what the user expect to be a connecting
     * journey. No promises though, as we can only look at some information provided on the ticket.
     */
    fun observeConnectingJourney(currentJourney: SimpleJourney): Observable<Optional<SimpleJourney>>

    /**
     * Emits an empty Optional when no barcode is available for the given order, ticket and
     * segment, rather than ending with an error.
     */
    fun observeJourneyBarcode(
        orderId: String,
        ticketNumber: String,
        segmentId: String
    ): Observable<Optional<JourneyBarcode>>

    /**
     * Returns nothing; any journeys it reloads arrive through the observables above rather than
     * from this call.
     */
    fun refreshJourneys()
}
