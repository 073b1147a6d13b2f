/*
 * Runs the checkout screen for one booking: it lets the user edit passenger names, checks them,
 * and sends them with whichever payment method is chosen. Name edits are kept in saved state as
 * per-passenger overrides. They are laid over the booking's passengers whenever a passenger list
 * is needed, whether for the UI, for validation or for a repository call. A Molecule composition
 * builds UiState from the base class's state pieces plus the merged passenger list. Each checkout
 * method runs its repository call inside tryCheckout and stores a PaymentCheckoutResult in
 * checkoutResult; updateBooking swaps the booking that all of these read.
 */
package se.sj.android.checkout

import android.os.Parcel
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.RecompositionMode
import app.cash.molecule.launchMolecule
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.flow.StateFlow
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.Referrer
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.msal.AuthManager

/**
 * Created through Factory so the CheckoutState can be supplied at runtime while the other
 * dependencies are injected; the same state, and its booking, are handed to the base class.
 */
class CheckoutViewModel @AssistedInject constructor(
    swishHelper: SwishHelper,
    private val checkoutRepository: CheckoutRepository,
    private val checkoutPreferences: CheckoutPreferences,
    private val checkoutSettings: CheckoutSettings,
    private val savedStateHandle: SavedStateHandle,
    private val authManager: AuthManager,
    @Assisted private val state: CheckoutState,
) : BaseCheckoutViewModel(
    swishHelper,
    checkoutPreferences,
    checkoutSettings,
    checkoutRepository,
    state.booking,
    state,
    savedStateHandle
) {

    /**
     * Failure kinds for adding a voucher; Unknown carries an optional numeric code and the
     * underlying cause for failures that match no other subclass.
     */
    sealed class AddVoucherException : Exception() {
        class UnauthorizedToUseVoucher : AddVoucherException()
        class VoucherInvalid : AddVoucherException()
        class VoucherNotFound : AddVoucherException()
        class VoucherAlreadyAdded : AddVoucherException()
        class InvalidForServiceType : AddVoucherException()
        class IncompatibleWithNonSJTrain : AddVoucherException()
        class IncompatibleWithPointPayment : AddVoucherException()
        class VoucherAlreadyUsed : AddVoucherException()
        class InvalidVoucherFormat : AddVoucherException()
        class EmptyInput : AddVoucherException()
        class Unknown(val code: Int?, override val cause: Throwable? = null) : AddVoucherException()
    }

    /**
     * One passenger's edited first and last name, keyed by passenger id; it is Parcelable so that
     * the saveable list holding it can be written into the SavedStateHandle.
     */
    data class PassengerName(
        val passengerId: String,
        val firstName: String,
        val lastName: String,
    ) : Parcelable {
        /**
         * The field order here must match the read order in createFromParcel, because a Parcel has
         * no field names.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            dest.writeString(passengerId)
            dest.writeString(firstName)
            dest.writeString(lastName)
        }

        /**
         * Returns zero because the class writes only strings and holds no file descriptors.
         */
        override fun describeContents(): Int = 0

        /**
         * Naming the companion CREATOR gives the class the static CREATOR field that the
         * Parcelable contract looks up.
         */
        companion object CREATOR : Parcelable.Creator<PassengerName> {
            /**
             * Each !! throws if a string comes back null; writeToParcel only writes the non-null
             * values of the data class.
             */
            override fun createFromParcel(parcel: Parcel): PassengerName {
                return PassengerName(
                    passengerId = parcel.readString()!!,
                    firstName = parcel.readString()!!,
                    lastName = parcel.readString()!!
                )
            }

            /**
             * Returns an array of nulls of the requested size, which the Parcelable.Creator
             * contract allows.
             */
            override fun newArray(size: Int): Array<PassengerName?> {
                return arrayOfNulls(size)
            }
        }
    }

    /**
     * Kept in saved state so that edits survive the process being recreated, and held in snapshot
     * state so that composition reads of it recompose on change. The setters keep at most one
     * entry per passenger id.
     */
    private var passengerNames by savedStateHandle.saveable {
        mutableStateOf(listOf<PassengerName>())
    }

    /**
     * Keeps the booking's passenger order, so list index i here is the same passengerIndex that
     * validation errors use. A passenger with an override gets both names from it, and a passenger
     * without one comes back unchanged. For example, with passengers [p1, p2] and an override only
     * for p2, the result is [p1, p2 with the override's names].
     */
    private fun getPassengersWithNames(): List<Passenger> {
        return state.booking.passengers.map { passenger ->
            passengerNames
                .firstOrNull { it.passengerId == passenger.id }
                ?.let { name ->
                    passenger.copy(
                        firstName = name.firstName,
                        lastName = name.lastName
                    )
                } ?: passenger
        }
    }

    /**
     * Stores the new first name for one passenger, then clears only that passenger's first-name
     * errors so the error goes away while the user types.
     */
    fun setPassengerFirstName(passengerId: String, firstName: String) {
        val currentNames = passengerNames.firstOrNull { it.passengerId == passengerId }
        // The first edit for a passenger starts from the booking's last name, which the field showed.
        val updatedName = currentNames?.copy(firstName = firstName)
            ?: PassengerName(passengerId, firstName, state.booking.passengers.firstOrNull { it.id == passengerId }?.lastName.orEmpty())

        // Removing the old entry before appending the new one keeps a single entry per id. The new
        // entry moves to the end of the list, which is harmless because every lookup is by id.
        passengerNames = passengerNames
            .filterNot { it.passengerId == passengerId }
            .plus(updatedName)

        // indexOfFirst gives -1 for an id that is not in the booking. No stored error has that
        // index, so in that case nothing is cleared.
        val index = state.booking.passengers.indexOfFirst { it.id == passengerId }
        validationErrors.value = validationErrors.value.filterNot {
            it is ValidationError.FirstName && it.passengerIndex == index
        }.toSet()
    }

    /**
     * Mirror of setPassengerFirstName for the last name: it replaces the override and clears only
     * this passenger's last-name errors.
     */
    fun setPassengerLastName(passengerId: String, lastName: String) {
        val currentNames = passengerNames.firstOrNull { it.passengerId == passengerId }
        // As in setPassengerFirstName: the first last-name edit keeps the booking's first name.
        val updatedName = currentNames?.copy(lastName = lastName)
            ?: PassengerName(passengerId, state.booking.passengers.firstOrNull { it.id == passengerId }?.firstName.orEmpty(), lastName)

        passengerNames = passengerNames
            .filterNot { it.passengerId == passengerId }
            .plus(updatedName)

        val index = state.booking.passengers.indexOfFirst { it.id == passengerId }
        validationErrors.value = validationErrors.value.filterNot {
            it is ValidationError.LastName && it.passengerIndex == index
        }.toSet()
    }

    /**
     * Assisted factory: the caller passes the CheckoutState and the injector provides the rest of
     * the constructor arguments.
     */
    @AssistedFactory
    fun interface Factory {
        fun create(state: CheckoutState): CheckoutViewModel
    }

    /**
     * Passenger list with name edits applied, plus whether the passengers can earn prio points.
     */
    data class PassengersState(
        val passengers: List<Passenger>,
        val canEarnPrioPoints: Boolean,
    )

    /**
     * Complete screen snapshot; a new instance is emitted each time the Molecule composition
     * recomposes.
     */
    data class UiState(
        val isLoading: Boolean,
        val errorState: ErrorState,
        val bookingSummaryState: BookingSummaryUiState,
        val passengersState: PassengersState,
        val customerDetailsState: CustomerDetailsUiState,
        val paymentState: PaymentState,
        val addVoucherState: AddVoucherState,
        val isLoggedIn: Boolean,
    )

    /**
     * Molecule runs this composable in moleculeScope, paced by the frame clock found in that
     * scope's context, and exposes each result as the StateFlow's value. isLoggedIn reads as false
     * until authManager emits.
     */
    val uiState: StateFlow<UiState> = moleculeScope.launchMolecule(mode = RecompositionMode.ContextClock) {
        val isLoggedIn by authManager.isLoggedIn.collectAsState(initial = false)

        UiState(
            isLoading = isLoading.collectAsState().value,
            errorState = errorState(),
            bookingSummaryState = bookingSummaryUiState(
                booking = state.booking,
            ),
            passengersState = passengersState(),
            customerDetailsState = customerDetailsUiState(
                canUpdateCustomerDetails = true,
                useSnapshotContactInfo = true,
            ),
            paymentState = paymentUiState(),
            addVoucherState = addVoucherState(),
            isLoggedIn = isLoggedIn,
        )
    }
    /**
     * Keyed on passengerNames and the booking's passenger list, so the merged list is rebuilt only
     * when one of them changes. Reading passengerNames here also makes a name edit recompose
     * uiState. This screen always reports canEarnPrioPoints as false.
     */
    @Composable
    private fun passengersState(): PassengersState {
        return remember(passengerNames, state.booking.passengers) {
            PassengersState(
                passengers = getPassengersWithNames(),
                canEarnPrioPoints = false,
            )
        }
    }

    override fun validate(): Exception? {
        return super.validate()
    }

    /**
     * Adds passenger-name checks to the base class's errors, using the merged list. An edited name
     * therefore counts even if the booking's own value is empty, and a name edited to blank counts
     * as missing even if the booking had one. For example, a blank last name at index 1 adds
     * LastName.Missing(1).
     */
    override fun validateFields(): Set<ValidationError> {
        val errors = super.validateFields().toMutableSet()

        // Validate passenger names using the combined list
        val missingFirstNames = getPassengersWithNames()
            .withIndex()
            .filter { it.value.firstName.isNullOrBlank() }
            .map { it.index }
        val missingLastNames = getPassengersWithNames()
            .withIndex()
            .filter { it.value.lastName.isNullOrBlank() }
            .map { it.index }

        missingFirstNames.forEach { index ->
            errors.add(ValidationError.FirstName.Missing(index))
        }
        missingLastNames.forEach { index ->
            errors.add(ValidationError.LastName.Missing(index))
        }

        return errors
    }

    /**
     * The Swish phone number is sent only when useSwishPhoneNumberForPayment is set; otherwise
     * null goes to the repository and an empty string goes into the result.
     */
    override suspend fun checkoutWithSwish(paymentMethod: PaymentMethod) {
        tryCheckout {
            val swishPhoneNumber = if (useSwishPhoneNumberForPayment) updatedSwishPhoneNumber else null
            // Every checkout path sends getPassengersWithNames(), so the names the user edited are
            // the ones sent with the payment.
            val swishPayment = checkoutRepository.createSwishPayment(
                bookingId = bookingId,
                passengers = getPassengersWithNames(),
                provisionalCustomer = state.booking.customer,
                updatedCustomerEmail = updatedCustomerEmail.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                paymentMethod = paymentMethod,
                cellphoneNumber = swishPhoneNumber,
            )

            // The Swish flow continues outside this screen using the booking id, transaction id
            // and token returned by the repository.
            checkoutResult = PaymentCheckoutResult(
                    value = CheckoutResult.ContinueWithSwish(
                        bookingId = swishPayment.bookingId,
                        transactionId = swishPayment.transactionId,
                        bookingToken = swishPayment.bookingToken,
                        email = customerEmail.value,
                        phoneNumber = swishPhoneNumber.orEmpty(),
                    ),
                )
        }
    }

    /**
     * Same as the other direct checkouts, but paymentTravelAccountReference is passed positionally
     * as the last argument. A completed checkout yields the returned booking as Success.
     */
    override suspend fun checkoutWithTravelAccount(paymentMethod: PaymentMethod) {
        tryCheckout {
            val booking = checkoutRepository.checkout(
                bookingId = bookingId,
                passengers = getPassengersWithNames(),
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                updatedCustomerEmail = updatedCustomerEmail.value,
                provisionalCustomer = state.booking.customer,
                paymentMethod = paymentMethod,
                paymentTravelAccountReference,
            )

            checkoutResult = PaymentCheckoutResult(
                    value = CheckoutResult.Success(booking),
                )
        }
    }

    /**
     * Same as checkoutWithTravelAccount, except that paymentCompanyInvoiceReference is passed
     * positionally as the last argument.
     */
    override suspend fun checkoutWithCompanyInvoice(paymentMethod: PaymentMethod) {
        tryCheckout {
            val booking = checkoutRepository.checkout(
                bookingId = bookingId,
                passengers = getPassengersWithNames(),
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                updatedCustomerEmail = updatedCustomerEmail.value,
                provisionalCustomer = state.booking.customer,
                paymentMethod = paymentMethod,
                paymentCompanyInvoiceReference,
            )

            checkoutResult = PaymentCheckoutResult(
                    value = CheckoutResult.Success(booking),
                )
        }
    }

    /**
     * Creates a private-invoice payment intent marked Referrer.PurchaseTicket. The result is
     * ContinueWithBrowser built from the intent's ids and token, not a finished booking.
     */
    override suspend fun checkoutWithPrivateInvoice(paymentMethod: PaymentMethod) {
        tryCheckout {
            val paymentIntentStatus = checkoutRepository.createPrivateInvoicePayment(
                bookingId = bookingId,
                passengers = getPassengersWithNames(),
                provisionalCustomer = state.booking.customer,
                updatedCustomerEmail = updatedCustomerEmail.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                paymentMethod = paymentMethod,
                referrer = Referrer.PurchaseTicket,
            )

            checkoutResult = PaymentCheckoutResult(
                    value = CheckoutResult.ContinueWithBrowser(
                        bookingId = paymentIntentStatus.bookingId,
                        transactionId = paymentIntentStatus.transactionId,
                        bookingToken = paymentIntentStatus.bookingToken,
                        email = customerEmail.value,
                        paymentMethod = paymentMethod,
                    ),
                )
        }
    }

    /**
     * Same path as checkoutWithPrivateInvoice, but calls createCardPayment and forwards
     * paymentTokenId, which may be null.
     */
    override suspend fun checkoutWithCard(
        paymentMethod: PaymentMethod,
        paymentTokenId: String?,
    ) {
        tryCheckout {
            val paymentIntentStatus = checkoutRepository.createCardPayment(
                bookingId = bookingId,
                passengers = getPassengersWithNames(),
                provisionalCustomer = state.booking.customer,
                updatedCustomerEmail = updatedCustomerEmail.value,
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                paymentMethod = paymentMethod,
                referrer = Referrer.PurchaseTicket,
                paymentTokenId = paymentTokenId,
            )

            checkoutResult = PaymentCheckoutResult(
                    value = CheckoutResult.ContinueWithBrowser(
                        bookingId = paymentIntentStatus.bookingId,
                        transactionId = paymentIntentStatus.transactionId,
                        bookingToken = paymentIntentStatus.bookingToken,
                        email = customerEmail.value,
                        paymentMethod = paymentMethod,
                    ),
                )
        }
    }

    /**
     * Fallback for other payment methods: it checks out with no extra reference and yields the
     * returned booking as Success.
     */
    override suspend fun checkoutWithGenericPaymentMethod(paymentMethod: PaymentMethod) {
        tryCheckout {
            val booking = checkoutRepository.checkout(
                bookingId = bookingId,
                passengers = getPassengersWithNames(),
                updatedCustomerPhoneNumber = updatedCustomerPhoneNumber.value,
                updatedCustomerEmail = updatedCustomerEmail.value,
                provisionalCustomer = state.booking.customer,
                paymentMethod = paymentMethod,
            )

            checkoutResult = PaymentCheckoutResult(
                    value = CheckoutResult.Success(
                        booking,
                    ),
                )
        }
    }

    /**
     * Replaces the booking that every method reads through state.booking. Name overrides stay in
     * saved state and are matched to the new passengers by id.
     */
    override suspend fun updateBooking(booking: Booking) {
        state.booking = booking
    }
}
