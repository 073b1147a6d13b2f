package se.sj.android.ticket.shared.travelpass

import java.time.LocalDate

/** Fetching new barcode for a Movingo travel pass. Deal with all the error types (cf [MovingoException]). */
public interface FagusMovingoRepository {

    /**
     * @throws MovingoException
     */
    public suspend fun fetchBarcode(
        travelPassId: String,
        movingoId: String,
        code: String,
        validityStartDate: LocalDate,
        validityEndDate: LocalDate,
        allowedToSwitchMobileDevice: Boolean = false,
        force: Boolean = false,
    )

    /**
     * Removes stored ticket payloads for Movingo passes; barcodes must be fetched again
     * afterwards.
     */
    public suspend fun deleteTicketPayloads()
}
