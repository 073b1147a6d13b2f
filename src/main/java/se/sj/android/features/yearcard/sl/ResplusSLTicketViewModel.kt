/*
 * Shows a year card's SL ticket as an Aztec barcode. Signed payloads from the repository are
 * wrapped in BarcodeState.Barcode, which renders the bitmap. uiState combines that state with the
 * year card, the refresh flags and the error-dialog flag. updateBarcodePayload does the first load
 * and fetches only when the stored payload is missing or expired, while refreshTicketPayload
 * always fetches. Both wait on yearCard.first(), so neither does anything until the card flow
 * emits.
 */
package se.sj.android.features.yearcard.sl

import android.graphics.Bitmap
import android.graphics.Color
import com.google.zxing.aztec.encoder.Encoder
import com.google.zxing.common.BitMatrix
import okio.ByteString
import java.time.Instant
import se.sj.android.features.yearcard.resplus.BarcodePayload
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melsanor.apputils.rxjava.util.filterEmptyOptional
import javax.inject.Inject
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import java.time.LocalDate
import se.sj.android.account.AccountManager
import se.sj.android.features.yearcard.resplus.ResplusRepository
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.features.yearcard.resplus.shouldRemoveTicketPayload
import se.sj.android.presentation.Names
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.util.Discounts
import timber.log.Timber

internal fun ByteString.renderAsBarcode(): Bitmap {
    // Encodes the raw payload bytes with at least 50 percent error correction. Passing 0 layers
    // lets the encoder choose the symbol size.
    val aztec = Encoder.encode(toByteArray(), 50, 0)
    return aztec.matrix.renderAsBitmap()
}

private fun BitMatrix.renderAsBitmap(): Bitmap {
    // Pixels are laid out row by row, so (x, y) lands at y * width + x. For a 3-wide matrix, (2,
    // 1) is index 5. Set modules become black and unset ones white.
    val array = IntArray(width * height)
    for (y in 0 until height) {
        val offset = y * width
        for (x in 0 until width) {
            array[offset + x] = if (get(x, y)) Color.BLACK else Color.WHITE
        }
    }
    return Bitmap.createBitmap(array, width, height, Bitmap.Config.ARGB_8888)
}

/**
 * Compares with the clock on each read, so an expiry exactly equal to now still counts as not
 * expired.
 */
internal val BarcodePayload.hasExpired: Boolean
    get() = expiry.isBefore(Instant.now())

class ResplusSLTicketViewModel @Inject constructor(
    private val repository: ResplusRepository,
    discountRepository: DiscountsRepository,
    savedStateHandle: SavedStateHandle,
    accountManager: AccountManager,
) : ViewModel() {

    // Throws if the saved state has no card_number, so the screen must be opened with that
    // argument.
    private val cardNumber = savedStateHandle.get<String>("card_number")!!

    // This is a cold flow, so uiState's combine and every first() call each subscribe to the
    // repository observable on their own.
    private val yearCard = discountRepository.observeYearCard(cardNumber).filterEmptyOptional()
        .asFlow()

    // Read once at construction, so a later login or logout does not change it. With no logged-in
    // customer the name is empty.
    private val userName = accountManager.loggedInCustomer?.customerName()?.let(Names::format) ?: ""

    private val barcodePayloadState = MutableStateFlow<BarcodeState>(BarcodeState.Loading)
    private val showTicketPayloadErrorDialog = MutableStateFlow(false)
    private val errorRefreshingTicketPayload = MutableStateFlow(false)
    private val isRefreshingTicketPayload = MutableStateFlow(false)

    // The four MutableStateFlows already hold values, so combine waits only on yearCard. Until the
    // card arrives, the stateIn initial Loading is shown. Lazily starts collecting at the first
    // subscriber and keeps going for the ViewModel's lifetime.
    val uiState: StateFlow<UiState> =
        combine(
            yearCard,
            barcodePayloadState,
            isRefreshingTicketPayload,
            errorRefreshingTicketPayload,
            showTicketPayloadErrorDialog,
        ) { yearCard, barcodePayload, isRefreshingTicketPayload, unableToRefreshError, showTicketPayloadErrorDialog ->
            if (barcodePayload is BarcodeState.Loading) {
                UiState.Loading(userName = userName)
            } else {
                UiState.Barcode(
                    barcodeState = barcodePayload,
                    endDate = Discounts.getCurrentDiscountValidityPeriod(yearCard.validityPeriods).endDateInclusive,
                    userName = userName,
                    isRefreshingTicketPayload = isRefreshingTicketPayload,
                    unableToRefreshTicketPayload = unableToRefreshError,
                    showTicketPayloadErrorDialog = showTicketPayloadErrorDialog,
                )
            }
        }.stateIn(viewModelScope, SharingStarted.Lazily, UiState.Loading(userName = userName))

    // Fetches from the server whatever the stored payload's expiry. The flags are reset before
    // waiting for the card, so a refresh shows as in progress at once.
    fun refreshTicketPayload() {
        viewModelScope.launch {
            try {
                errorRefreshingTicketPayload.value = false
                isRefreshingTicketPayload.value = true

                val card = yearCard.first()
                isRefreshingTicketPayload.value = true
                repository.fetchTicketPayloadForYearCard(card, false)
                // A null signed payload after the fetch becomes Error and replaces any barcode
                // shown before.
                barcodePayloadState.value = repository.getSignedBarcodePayload(card)
                    ?.let { BarcodeState.Barcode(it) } ?: BarcodeState.Error

                // On success the refreshing flag stays set for one more second. The finally block
                // clears it on every path.
                delay(1000)
                isRefreshingTicketPayload.value = false
            } catch (e: SJMGException) {
                // Errors marked shouldRemoveTicketPayload open the dialog instead of the inline
                // refresh error. This catch must come before the general Exception one.
                if (e.error?.shouldRemoveTicketPayload == true) {
                    showTicketPayloadErrorDialog.value = true
                } else {
                    errorRefreshingTicketPayload.value = true
                }
            } catch (e: Exception) {
                errorRefreshingTicketPayload.value = true
            } finally {
                isRefreshingTicketPayload.value = false
            }
        }
    }

    // Set before the first forced fetch and never reset. Once it is true, updateBarcodePayload
    // takes whatever the repository holds, expired or null, without fetching.
    private var hasUpdatedBarcode = false
    // Example: if the stored payload has expired, the flag is set, a fetch runs and the method
    // calls itself again. The second pass shows the new payload, or Error if the repository
    // returns null. A stored payload that has not expired is shown without any network call.
    fun updateBarcodePayload() {
        viewModelScope.launch {
            // The wait for the card sits outside the try, so the catch below does not cover it.
            val card = yearCard.first()
            try {
                val barcodePayload = repository.getSignedBarcodePayload(card)
                if ((barcodePayload != null && !barcodePayload.hasExpired) || hasUpdatedBarcode) {
                    barcodePayloadState.value = if (barcodePayload == null) {
                        BarcodeState.Error
                    } else {
                        BarcodeState.Barcode(barcodePayload)
                    }
                } else {
                    hasUpdatedBarcode = true
                    repository.fetchTicketPayloadForYearCard(card, false)
                    updateBarcodePayload() // Try again
                }
            } catch (e: Exception) {
                // A failure on the first load shows Error; otherwise the current barcode stays
                // and only the refresh-error flag is set.
                Timber.e(e)
                if (barcodePayloadState.value is BarcodeState.Loading) {
                    barcodePayloadState.value = BarcodeState.Error
                }
                errorRefreshingTicketPayload.value = true
            }
        }
    }

    fun clearTicketPayloadErrorDialog() {
        showTicketPayloadErrorDialog.value = false
    }

    // Loading appears only before the first result. Error means there was no signed payload or the
    // first load failed.
    sealed class BarcodeState {
        object Loading : BarcodeState()
        object Error : BarcodeState()
        class Barcode(
            val payload: BarcodePayload,
        ) : BarcodeState() {
            /**
             * Rendered once when the state is created, and later uiState emissions reuse this
             * bitmap.
             */
            val barcode: Bitmap = payload.signedPayload.renderAsBarcode()
            val hasBarcodeExpired = payload.hasBarcodeExpired
            /**
             * A snapshot of the clock taken at construction. It stays false after the expiry
             * passes until a new Barcode state is made.
             */
            val hasExpired = payload.hasExpired
            val ticketNumber = payload.ticketNumber
        }
    }

    // Both variants carry userName, so the name can be shown while loading.
    sealed class UiState(open val userName: String) {
        data class Loading(
            override val userName: String,
        ) : UiState(userName)
        data class Barcode(
            val barcodeState: BarcodeState,
            val endDate: LocalDate,
            override val userName: String,
            val isRefreshingTicketPayload: Boolean,
            val unableToRefreshTicketPayload: Boolean,
            val showTicketPayloadErrorDialog: Boolean,
        ) : UiState(userName)
    }
}
