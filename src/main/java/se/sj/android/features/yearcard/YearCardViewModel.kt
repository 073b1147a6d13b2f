/*
 * Drives a year-card screen by merging the stored card (keyed by the saved "card_number"), the
 * logged-in customer, an information banner and the active-ticket status into one UiState flow,
 * and by handling taps that activate, move or show a ticket. Card, customer and banner are shared
 * as StateFlows seeded with empty Optionals, so uiState shows progress until both customer and
 * card arrive. Activation runs in viewModelScope and sets isActivatingTicket for the length of the
 * fetch. A failure becomes an alert that stays in uiState until onDismissTicketActivationAlert
 * clears it.
 */
package se.sj.android.features.yearcard

import android.os.Bundle
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.melsanor.apputils.common.util.Optional
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.flatMapConcat
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.rx2.asFlow
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.features.yearcard.resplus.ResplusRepository
import se.sj.android.features.yearcard.resplus.SJMGErrorMessage.ResplusErrorCode
import se.sj.android.sjmg.api.SJMGException
import se.sj.android.persistence.model.StoredYearCard
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.repositories.DiscountsRepository
import se.sj.android.repositories.InformationBannerRepository
import timber.log.Timber

class YearCardViewModel @Inject constructor(
    informationBannerRepository: InformationBannerRepository,
    discountRepository: DiscountsRepository,
    accountManager: AccountManager,
    private val remoteConfig: RemoteConfig,
    private val resplusRepository: ResplusRepository,
    private val analytics: SJAnalytics,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * The saved state must hold "card_number", or the `!!` throws while the view model is being
     * built.
     */
    private val cardNumber: String = savedStateHandle.get<String>("card_number")!!

    /**
     * With SharingStarted.Lazily, collection begins at the first subscriber and then lasts as long
     * as viewModelScope. Until the repository emits, value stays empty, so the tap handlers below
     * do nothing.
     */
    private val yearCard: StateFlow<Optional<StoredYearCard>> =
        discountRepository.observeYearCard(cardNumber).asFlow().stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Optional.empty(),
        )

    private val isActivatingTicket = MutableStateFlow(false)

    private val alert = MutableStateFlow<TicketActivationAlert?>(null)

    /**
     * Each card emission is mapped to that card's active-ticket flow. While no card is loaded, a
     * single false is emitted instead.
     */
    private val hasActiveResplusTicket =
        yearCard.flatMapConcat {
            it.value?.let(resplusRepository::hasActiveTicket) ?: flowOf(false)
        }

    /**
     * combine emits nothing until both hasActiveResplusTicket and isActivatingTicket have produced
     * a value. After that, every change in either one yields a new state.
     */
    private val ticketActivationState: Flow<TicketActivationState> =
        combine(
            hasActiveResplusTicket,
            isActivatingTicket,
            YearCardViewModelTicketActivationStateClosure(),
        )

    private val loggedInCustomer: StateFlow<Optional<LoggedInCustomer>> =
        accountManager.observeLoggedInCustomer().asFlow().stateIn(
            scope = viewModelScope,
            started = SharingStarted.Lazily,
            initialValue = Optional.empty(),
        )

    private val banner: StateFlow<Optional<InformationBanner>> =
        informationBannerRepository.getResplusCardInfoBannerInfo()
            .toObservable().asFlow().stateIn(
                scope = viewModelScope,
                started = SharingStarted.Lazily,
                initialValue = Optional.empty(),
            )

    /**
     * The StateFlow sources emit at once, so the first UiState waits only on
     * ticketActivationState. After that, a change in any of the five sources rebuilds the whole
     * state.
     */
    val uiState: Flow<UiState> =
        combine(
            loggedInCustomer,
            yearCard,
            ticketActivationState,
            banner,
            alert,
        ) { loggedInCustomerOpt, yearCardOpt, ticketActivationStateValue, bannerOpt, alertVal ->
            // Still loading until both the customer and the card are present
            val showProgress = loggedInCustomerOpt !is Optional.Present || yearCardOpt !is Optional.Present
            val loggedInCustomer = loggedInCustomerOpt.value
            val yearCard = yearCardOpt.value
            val bannerModel = bannerOpt.value
            // These flags and remoteConfig.isResplusAddonsEnabled are read again on each emission.
            // The config is not observed, so a change to it shows up only when another source
            // emits.
            val withResplusAddon = isCardWithResplusAddon(yearCardOpt.value)
            val isExpiringAfter = isExpiringAfterResplusAddonsStartDate(yearCardOpt.value)
            UiState(
                showProgress,
                yearCard,
                loggedInCustomer,
                ticketActivationStateValue,
                bannerModel,
                withResplusAddon,
                isExpiringAfter,
                remoteConfig.isResplusAddonsEnabled,
                alertVal,
            )
        }

    fun onDismissTicketActivationAlert() {
        alert.update { null }
    }

    /**
     * The analytics event is logged before any checks, so it is recorded even when no activation
     * follows.
     */
    fun onActivateTicket(allowedToSwitchMobileDevice: Boolean) {
        if (allowedToSwitchMobileDevice) logMoveTicket() else logActivateTicket()
        // Activation starts only when a card is loaded, it has the Resplus addon, it expires after
        // the addons start date and the remote flag is on. In every other case the tap has no
        // visible effect and raises no alert.
        yearCard.value.value?.let { storedYearCard ->
            val withResplusAddon = isCardWithResplusAddon(storedYearCard)
            val isExpiringAfter = isExpiringAfterResplusAddonsStartDate(storedYearCard)
            val isResplusAddonsEnabled = remoteConfig.isResplusAddonsEnabled
            if (withResplusAddon && isExpiringAfter && isResplusAddonsEnabled) {
                viewModelScope.launch {
                    isActivatingTicket.update { true }
                    try {
                        resplusRepository.fetchTicketPayloadForYearCard(
                            storedYearCard,
                            allowedToSwitchMobileDevice,
                        )
                    } catch (e: SJMGException) {
                        // SJMGException is caught first so its error code can pick a specific
                        // alert. Any other exception falls through to the Unknown alert.
                        Timber.e(e)
                        alert.update { e.asAlert() }
                    } catch (e: Exception) {
                        Timber.e(e)
                        alert.update { TicketActivationAlert.Unknown }
                    } finally {
                        // The flag is reset here on success, on failure and on cancellation alike,
                        // so the in-progress state cannot stay stuck.
                        isActivatingTicket.update { false }
                    }
                }
            }
        }
    }

    /**
     * This returns null and logs nothing when no card is loaded.
     */
    private fun logActivateTicket(): Unit? =
        yearCard.value.value?.let { card ->
            logTicketEvent("rp_ticket_activate_tapped", card.discountCodeId)
        }

    private fun logMoveTicket(): Unit? =
        yearCard.value.value?.let { card ->
            logTicketEvent("rp_ticket_confirm_move_tapped", card.discountCodeId)
        }

    fun logShowTicket(): Unit? =
        yearCard.value.value?.let { card ->
            logTicketEvent("rp_ticket_show_tapped", card.discountCodeId)
        }

    /**
     * code may be null, in which case the bundle holds a null string under "code".
     */
    private fun logTicketEvent(event: String, code: String?) {
        analytics.logGenericFirebaseEvent(
            event,
            Bundle().apply {
                putString("code", code)
            },
        )
    }

    /**
     * A missing error body or any code not listed here maps to Unknown.
     */
    private fun SJMGException.asAlert(): TicketActivationAlert =
        when (error?.errorCode) {
            ResplusErrorCode.CARD_INVALID -> TicketActivationAlert.YearCardNotValid
            ResplusErrorCode.CARD_NOT_VALID_YET -> TicketActivationAlert.YearCardNotValidYet
            ResplusErrorCode.CARD_IS_EXPIRED -> TicketActivationAlert.YearCardExpired
            ResplusErrorCode.CARD_NOT_ELIGIBLE -> TicketActivationAlert.YearCardNotEligible
            ResplusErrorCode.CARD_TICKET_CANNOT_BE_ISSUED_YET -> TicketActivationAlert.TicketCannotBeIssuedYet
            // The lock duration is taken from the "lockedUntilTime" response header, which must be
            // present or the `!!` throws.
            ResplusErrorCode.CARD_TICKET_IS_LOCKED_TO_ANOTHER_DEVICE ->
                TicketActivationAlert.TicketLockedOnAnotherDevice(
                    responseException.response.headers["lockedUntilTime"]!!.asDurationFromNow(),
                )
            ResplusErrorCode.CARD_TICKET_OTHER_DEVICE_MOVE_NOT_ALLOWED_BY_FLAG ->
                TicketActivationAlert.TicketCanBeMoved(24L)
            ResplusErrorCode.CARD_MAX_MOVES_REACHED -> TicketActivationAlert.MaxMovesReached
            else -> TicketActivationAlert.Unknown
        }
}
