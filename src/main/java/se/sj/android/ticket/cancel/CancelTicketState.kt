/*
 * Holds the in-memory state of the cancel flow behind three interfaces: configure, checkout and
 * result. The nested Dagger module provides the injected CancelTicketState as each of those
 * interfaces. Most values are plain fields set through setters, while expiresAt and paymentMethods
 * are backed by StateFlows. getPersistableBundle and restoreFromBundle copy the fields to and from
 * a Bundle under matching string keys.
 */
package se.sj.android.ticket.cancel

import android.os.Bundle

import androidx.core.os.BundleCompat

import dagger.Module
import dagger.Provides

import java.time.LocalDateTime

import javax.inject.Inject

import kotlinx.coroutines.flow.MutableStateFlow

import se.sj.android.checkout.state.CheckoutErrorResult
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CheckoutRefunds
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.ticket.cancel.checkout.repository.CancelledTicket

class CancelTicketState @Inject constructor() :
    ConfigureCancelTicketState,
    CheckoutCancelTicketState,
    CancelTicketResultState {

    /**
     * Null until a failed attempt sets an error result; getPersistableBundle saves it only when
     * set.
     */
    private var _cancelTicketErrorResult: CancelTicketErrorResult? = null
    /**
     * Call setCancellableTicket before anything reads cancellableTicket or booking, because both
     * getters force-unwrap this field.
     */
    private var _cancellableTicket: CancellableTicket? = null
    private var _cancelledTicket: CancelledTicket? = null
    private var _checkoutRefunds: CheckoutRefunds? = null
    private var _hasDisruption: Boolean = false
    private var _passengerIds: List<String> = emptyList()

    private val _expiresAt = MutableStateFlow<LocalDateTime?>(null)
    override val expiresAt: LocalDateTime?
        get() = _expiresAt.value
    /**
     * Starts as null. Once set, it holds a Result with either the payment methods or the failure.
     */
    override val paymentMethods = MutableStateFlow<Result<List<PaymentMethod>>?>(null)

    override val cancelledTicket: CancelledTicket?
        get() = _cancelledTicket

    override fun setCancelledTicket(ticket: CancelledTicket?) {
        _cancelledTicket = ticket
    }

    /**
     * Throws NullPointerException when no ticket has been set, and getPersistableBundle relies on
     * catching exactly that.
     */
    override val cancellableTicket: CancellableTicket
        get() = _cancellableTicket!!

    override fun setCancellableTicket(ticket: CancellableTicket?) {
        _cancellableTicket = ticket
    }

    override var checkoutRefunds: CheckoutRefunds?
        get() = _checkoutRefunds
        set(value) {
            _checkoutRefunds = value
        }

    /**
     * Reading this before an error result is set throws NullPointerException.
     */
    override val cancelTicketErrorResult: CancelTicketErrorResult
        get() = _cancelTicketErrorResult!!

    override fun setCancelTicketErrorResult(errorResult: CancelTicketErrorResult?) {
        _cancelTicketErrorResult = errorResult
    }

    override var hasDisruption: Boolean
        get() = _hasDisruption
        set(value) {
            _hasDisruption = value
        }

    override var passengerIds: List<String>
        get() = _passengerIds
        set(passengerIds) {
            _passengerIds = passengerIds
        }

    /**
     * Reads through to the cancellable ticket's booking, so it throws while that ticket is unset.
     * Assignments to this property are ignored.
     */
    override var booking: Booking
        get() = cancellableTicket.booking
        set(@Suppress("UNUSED_PARAMETER") booking) {}

    override fun setCheckoutErrorResult(checkoutErrorResult: CheckoutErrorResult?) {
    }

    /**
     * Writes each field under a fixed key, and restoreFromBundle reads back the same keys, so the
     * two methods must be changed together.
     */
    fun getPersistableBundle(): Bundle {
        return Bundle().apply {
            putStringArray("passengerIds", passengerIds.toTypedArray())
            putParcelable("cancelledTicket", cancelledTicket)
            putParcelable("checkoutRefunds", checkoutRefunds)
            // The error is saved only once assigned.
            _cancelTicketErrorResult?.let {
                putParcelable("errorResult", it)
            }
            // The cancellable ticket may not have been set yet
            try {
                putParcelable("cancellableTicket", cancellableTicket)
            } catch (e: NullPointerException) {
                // Expected, skip
            }
        }
    }

    /**
     * Restores only the keys that are present and leaves the other fields unchanged. For example,
     * a bundle saved before any error leaves _cancelTicketErrorResult null.
     */
    fun restoreFromBundle(bundle: Bundle) {
        bundle.getStringArray("passengerIds")?.toList()?.let {
            passengerIds = it
        }
        // BundleCompat.getParcelable takes the expected class, so this typed lookup works across
        // API levels.
        BundleCompat.getParcelable(bundle, "cancelledTicket", CancelledTicket::class.java)?.let {
            setCancelledTicket(it)
        }
        BundleCompat.getParcelable(bundle, "cancellableTicket", CancellableTicket::class.java)?.let {
            setCancellableTicket(it)
        }
        BundleCompat.getParcelable(bundle, "checkoutRefunds", CheckoutRefunds::class.java)?.let {
            checkoutRefunds = it
        }
        BundleCompat.getParcelable(bundle, "errorResult", CancelTicketErrorResult::class.java)?.let {
            setCancelTicketErrorResult(it)
        }
    }

    /**
     * Lets each step inject its own interface while the object behind all three is a
     * CancelTicketState.
     */
    @Module
    object CancelTicketModule {
        @Provides
        fun provideConfigureState(state: CancelTicketState): ConfigureCancelTicketState = state

        @Provides
        fun provideConfirmState(state: CancelTicketState): CheckoutCancelTicketState = state

        @Provides
        fun provideResultState(state: CancelTicketState): CancelTicketResultState = state
    }
}
