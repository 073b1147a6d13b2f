package se.sj.android

/**
 * Handles logout by deleting stored journey and travel pass bookings, then Movingo and year card
 * ticket payloads. Nothing is caught, so an exception stops the remaining deletions.
 */
internal class SJApplicationOnCreateClosure8x1(
    private val application: SJApplication
) : suspend () -> Unit {
    override suspend fun invoke() {
        application.fagusJourneyRepository.deleteBookings()
        application.fagusTravelPassRepository.deleteBookings()
        application.fagusMovingoRepository.deleteTicketPayloads()
        application.fagusYearCardRepository.deleteTicketPayloads()
    }
}
