/*
 * Shared checkout logic: contact details, payment method choice, vouchers, terms acceptance and
 * validation, with the payment itself left to the subclass's checkoutWith* hooks and
 * updateBooking. Inputs live in Compose state or MutableStateFlows, and several are backed by
 * SavedStateHandle so they survive process recreation. The @Composable builders near the end read
 * that state into immutable UI-state objects. checkout() validates, saves contact info if
 * requested, then dispatches on the payment method code. tryCheckout turns payment and BFF
 * validation failures from a wrapped subclass action into results or field errors. customerEmail
 * and customerPhoneNumber are filled only by customerDetailsUiState, so validation and contact
 * saving use whatever that builder last computed.
 */
package se.sj.android.checkout

import se.sj.android.fagus.model.booking.BookingWarning
import se.sj.android.fagus.network.api.BffError
import android.os.Parcelable
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.lifecycle.viewmodel.compose.saveable
import app.cash.molecule.AndroidUiDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.firstOrNull
import kotlinx.coroutines.flow.onStart
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.parcelize.Parcelize
import se.sj.android.checkout.preferences.CheckoutPreferences
import se.sj.android.checkout.preferences.CheckoutPreferencesSnapshot
import se.sj.android.checkout.repository.CheckoutRepository
import se.sj.android.checkout.repository.PaymentMayHaveSucceededException
import se.sj.android.checkout.repository.PaymentSuccessfulButFetchBookingFailedException
import se.sj.android.checkout.state.CheckoutState
import se.sj.android.checkout.swish.SwishHelper
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.fagus.network.api.NetworkException
import se.sj.android.fagus.network.api.ValidationError as BffValidationError
import se.sj.android.purchase.common.util.isBookingTimeoutError
import timber.log.Timber

/**
 * Maps the warning's code to a specific voucher exception; when voucherExceptionForCode finds no
 * match, the result is Unknown carrying the raw code.
 */
internal fun BookingWarning.asAddVoucherException(): CheckoutViewModel.AddVoucherException =
    voucherExceptionForCode(code) ?: CheckoutViewModel.AddVoucherException.Unknown(code)

/**
 * Tries the error's own code first, then the code of its first validation error parsed to Int (a
 * non-numeric string parses to null and is skipped). If neither maps, the result is Unknown with
 * the top-level code, so a match in the validation error wins over a top-level code that has no
 * match.
 */
internal fun BffError.asAddVoucherException(): CheckoutViewModel.AddVoucherException =
    voucherExceptionForCode(code)
        ?: voucherExceptionForCode(validationErrors?.firstOrNull()?.code?.toIntOrNull())
        ?: CheckoutViewModel.AddVoucherException.Unknown(code)

/**
 * One translation table from VoucherErrorCode to exception types, shared by both mappers. A null
 * from VoucherErrorCode.ofCode means no match and is passed on, so each caller picks its own
 * fallback. Each call creates a new exception instance.
 */
private fun voucherExceptionForCode(code: Int?): CheckoutViewModel.AddVoucherException? = when (VoucherErrorCode.ofCode(code)) {
    VoucherErrorCode.NotFound -> CheckoutViewModel.AddVoucherException.VoucherNotFound()
    VoucherErrorCode.NotValid -> CheckoutViewModel.AddVoucherException.VoucherInvalid()
    VoucherErrorCode.AlreadyUsed -> CheckoutViewModel.AddVoucherException.VoucherAlreadyUsed()
    VoucherErrorCode.NotValidForServiceType -> CheckoutViewModel.AddVoucherException.InvalidForServiceType()
    VoucherErrorCode.Unauthorized -> CheckoutViewModel.AddVoucherException.UnauthorizedToUseVoucher()
    VoucherErrorCode.VoucherFormatInvalid -> CheckoutViewModel.AddVoucherException.InvalidVoucherFormat()
    VoucherErrorCode.VoucherOnPointPayment -> CheckoutViewModel.AddVoucherException.IncompatibleWithPointPayment()
    VoucherErrorCode.VoucherOnNonSJTrain -> CheckoutViewModel.AddVoucherException.IncompatibleWithNonSJTrain()
    null -> null
}

/**
 * The base class reads bookingId, price, customer, booking number and corporate agreement only
 * from this constructor booking and never replaces it, even when updateBooking receives a newer
 * one.
 */
abstract class BaseCheckoutViewModel(
    private val swishHelper: SwishHelper,
    private val checkoutPreferences: CheckoutPreferences,
    private val checkoutSettings: CheckoutSettings,

    private val repository: CheckoutRepository,
    private val booking: Booking,
    private val state: CheckoutState,
    savedStateHandle: SavedStateHandle,
) : ViewModel() {

    /**
     * Shares viewModelScope's Job, so work started here is cancelled when the view model is
     * cleared. The dispatcher is replaced with Molecule's AndroidUiDispatcher.Main, which supplies
     * a frame clock for composing UI state.
     */
    protected val moleculeScope = CoroutineScope(viewModelScope.coroutineContext + AndroidUiDispatcher.Main)

    /**
     * Raw text the user typed, kept in saved state. A wrapped null means nothing has been typed,
     * which lets customerDetailsUiState fall back to preferences or the booking.
     */
    private var updatedCustomerEmailInput by savedStateHandle.saveable { mutableStateOf(UpdatedCustomerInformation(null)) }
    private var updatedCustomerPhoneNumberInput by savedStateHandle.saveable { mutableStateOf(UpdatedCustomerInformation(null)) }

    /**
     * True while a payment attempt runs; both checkout() and tryCheckout reset it in finally
     * blocks.
     */
    protected val isLoading = MutableStateFlow(false)
    /**
     * Last error for the UI, kept until clearException; errorState reads it with collectAsState.
     */
    protected val exception = MutableStateFlow<Throwable?>(null)
    /**
     * Current field errors. validate() replaces the whole set, the setters below remove only the
     * errors for their own field, and tryCheckout adds BFF-reported errors.
     */
    protected val validationErrors = mutableStateOf<Set<ValidationError>>(emptySet())
    /**
     * Codes added successfully during this view model's life, used to reject a second add of the
     * same code. It is not in SavedStateHandle, so it is empty again after process recreation.
     */
    private val addedVouchers = mutableStateListOf<String>()
    private val isAddVoucherLoading = mutableStateOf(false)
    /**
     * Codes whose removal is in flight. Each removeVoucher call adds one entry and its finally
     * removes one occurrence.
     */
    protected val loadingVoucherCodes = mutableStateListOf<String>()
    private val addVoucherException = mutableStateOf<CheckoutViewModel.AddVoucherException?>(null)
    private val removeVoucherException = mutableStateOf<Exception?>(null)
    /**
     * Chosen method plus chosen saved-card token id. The token id is not reset when a different
     * method is chosen (see setSelectedPaymentMethod).
     */
    internal var selectedPaymentMethod by savedStateHandle.saveable { mutableStateOf(SelectedPaymentMethod(null, null)) }
    protected var updatedSwishPhoneNumber by savedStateHandle.saveable { mutableStateOf("") }
    /**
     * Defaults to paying with a typed phone number when the Swish app is not installed. The
     * initializer runs only when no saved value exists, so a restored choice wins.
     */
    protected var useSwishPhoneNumberForPayment: Boolean by savedStateHandle.saveable { mutableStateOf(!swishHelper.isSwishInstalled()) }
    protected var paymentCompanyInvoiceReference by savedStateHandle.saveable { mutableStateOf("") }
    protected var paymentTravelAccountReference by savedStateHandle.saveable { mutableStateOf("") }
    protected var isTermsAndConditionsAccepted by savedStateHandle.saveable { mutableStateOf(false) }

    /**
     * Each new collector triggers a fetch through onStart. Because fetchPaymentMethods first sets
     * the shared CheckoutState flow to null, collectors see null (loading) before the new result.
     */
    private val paymentMethods = state.paymentMethods.onStart { fetchPaymentMethods() }

    /**
     * Outcome of the last payment attempt, saved across recreation; a wrapped null means no
     * pending result.
     */
    var checkoutResult: PaymentCheckoutResult by savedStateHandle.saveable { mutableStateOf(PaymentCheckoutResult(null)) }

    /**
     * Effective contact values, written by customerDetailsUiState on every composition.
     * validateFields and updateSavedContactInfo read them, so they stay blank until that builder
     * has run.
     */
    protected val customerEmail: MutableState<String> = mutableStateOf("")
    protected val customerPhoneNumber: MutableState<String> = mutableStateOf("")

    /**
     * Hold the effective value only when it differs from the booking customer's value or there is
     * no customer; otherwise null.
     */
    protected val updatedCustomerEmail: MutableState<String?> = mutableStateOf(null)
    protected val updatedCustomerPhoneNumber: MutableState<String?> = mutableStateOf(null)

    protected val bookingId
        get() = booking.bookingId

    /**
     * The token id carries over across method changes. Example: with no token chosen and
     * HOSTED_CARD_APP offering tokens [A, B], A is chosen; switching to SWISH keeps A, and
     * choosing the card method again keeps A rather than picking again. The missing-method error
     * is cleared because a method is now set.
     */
    fun setSelectedPaymentMethod(paymentMethod: PaymentMethod) {
        val selectedPaymentTokenId =
            if (selectedPaymentMethod.selectedPaymentTokenId == null &&
                paymentMethod.code == "HOSTED_CARD_APP"
            ) {
                // Preselect the first saved card when no card has been chosen yet
                paymentMethod.paymentTokens.firstOrNull()?.id
            } else {
                selectedPaymentMethod.selectedPaymentTokenId
            }
        selectedPaymentMethod = SelectedPaymentMethod(paymentMethod, selectedPaymentTokenId)
        validationErrors.value = validationErrors.value - ValidationError.NoSelectedPaymentMethod
    }

    private fun clearSelectedPaymentMethod() {
        selectedPaymentMethod = SelectedPaymentMethod(null, null)
    }

    /**
     * Clears the shared result first so the UI shows loading, then stores the repository Result,
     * success or failure, back into state.paymentMethods. A single offered method is selected
     * outright, whether or not it is enabled. Otherwise a selection that the new list marks
     * disabled is dropped.
     */
    fun fetchPaymentMethods() {
        state.paymentMethods.value = null
        viewModelScope.launch {
            state.paymentMethods.update {
                val paymentMethods = repository.getPaymentMethods(bookingId)
                paymentMethods.onSuccess { methods ->
                    if (methods.size == 1) {
                        methods.firstOrNull()?.let {
                            setSelectedPaymentMethod(it)
                        }
                    } else if (isSelectedPaymentMethodDisabled(methods, selectedPaymentMethod.value)) {
                        clearSelectedPaymentMethod()
                    }
                }
                paymentMethods.onFailure { error ->
                    // A zero-priced booking falls back to the pay-0 method unless the booking timed out
                    if (!error.isBookingTimeoutError() && booking.priceToPay.price?.price == 0.0) {
                        // Selecting pay0 also clears NoSelectedPaymentMethod, while the failed
                        // Result is still stored in the flow.
                        setSelectedPaymentMethod(PaymentMethod.pay0)
                    } else {
                        // Any other failure, including a booking timeout, is shown through
                        // exception.
                        exception.value = error
                    }
                }
                // The Result, success or failure, becomes the flow's new value.
                paymentMethods
            }
        }
    }

    /**
     * True only when the selection appears in the list (by ==) and that entry is disabled. A null
     * selection, or a method missing from the new list, gives false, so the selection is kept.
     */
    private fun isSelectedPaymentMethodDisabled(
        paymentMethods: List<PaymentMethod>,
        selectedPaymentMethod: PaymentMethod?,
    ) = paymentMethods
        .firstOrNull { it == selectedPaymentMethod }
        ?.let { !it.isEnabled } ?: false

    /**
     * A card with a null id is ignored and the previous token id stays.
     */
    fun updateSelectedPaymentCard(card: PaymentToken) {
        card.id?.let {
            selectedPaymentMethod = selectedPaymentMethod.copy(selectedPaymentTokenId = it)
        }
    }

    /**
     * Keeps the method and drops only the chosen card.
     */
    fun clearSelectedPaymentCard() {
        selectedPaymentMethod = selectedPaymentMethod.copy(selectedPaymentTokenId = null)
    }

    /**
     * Stores the raw input and clears both Missing and Invalid email errors, so a BFF-reported
     * Invalid disappears as soon as the user edits. The email is checked again only at the next
     * checkout.
     */
    fun setCustomerEmail(email: String) {
        updatedCustomerEmailInput = UpdatedCustomerInformation(email)
        validationErrors.value = validationErrors.value
            .filterNot { it is ValidationError.CustomerEmail.Missing || it is ValidationError.CustomerEmail.Invalid }
            .toSet()
    }

    /**
     * Same pattern as setCustomerEmail, for the phone number errors.
     */
    fun setCustomerPhoneNumber(phoneNumber: String) {
        updatedCustomerPhoneNumberInput = UpdatedCustomerInformation(phoneNumber)
        validationErrors.value = validationErrors.value
            .filterNot { it is ValidationError.CustomerPhoneNumber.Missing || it is ValidationError.CustomerPhoneNumber.Invalid }
            .toSet()
    }

    /**
     * Written asynchronously; the UI sees the change through the preferences snapshot read in
     * customerDetailsUiState.
     */
    fun toggleShouldSaveContactInfo(shouldSaveContactInfo: Boolean) {
        viewModelScope.launch {
            checkoutPreferences.toggleShouldSaveContactInfo(shouldSaveContactInfo)
        }
    }

    /**
     * Unchecking also removes the error; validate() adds it again at the next checkout.
     */
    fun setTermsAccepted(checked: Boolean) {
        isTermsAndConditionsAccepted = checked
        validationErrors.value = validationErrors.value - ValidationError.UncheckedTermsAndCondition
    }

    /**
     * Validation runs synchronously before any coroutine starts, so a failing form never reaches
     * the repository or the preferences.
     */
    fun checkout() {
        validate()?.let {
            exception.value = it
            return
        }
        viewModelScope.launch {
            // Contact info is saved before the payment attempt, so it is kept even if the payment
            // then fails.
            updateSavedContactInfo()

            // With no method selected, the coroutine ends before isLoading is set.
            val paymentMethod = selectedPaymentMethod.value ?: return@launch
            isLoading.value = true

            try {
                checkout(paymentMethod, selectedPaymentMethod.selectedPaymentTokenId)
            } catch (e: Exception) {
                exception.value = e
                Timber.e(e)
            } finally {
                isLoading.value = false
            }
        }
    }

    /**
     * Each attempt shows a loading flag and ends with the flag cleared and payment methods fetched
     * again. Errors are stored as AddVoucherException for addVoucherState rather than rethrown.
     */
    fun addVoucher(code: String) {
        viewModelScope.launch {
            isAddVoucherLoading.value = true
            try {
                validateVoucher(code)
                val newBooking = repository.addVoucher(bookingId, code)
                // A voucher warning on an otherwise successful response counts as a failure. The
                // first such warning is thrown, and the new booking is neither applied nor
                // recorded.
                newBooking.warnings?.firstOrNull { it.category == "VOUCHER" }?.let {
                    throw it.asAddVoucherException()
                }
                updateBooking(newBooking)
                addedVouchers.add(code)
                fetchPaymentMethods()
                resetAddVoucherState()
            } catch (addVoucherException: CheckoutViewModel.AddVoucherException) {
                // Qualified with this@ because the catch parameter shadows the property of the
                // same name.
                this@BaseCheckoutViewModel.addVoucherException.value = addVoucherException
            } catch (networkException: NetworkException) {
                // Only a BffError payload carries codes to map; any other network error becomes
                // Unknown wrapping the exception.
                addVoucherException.value =
                    (networkException.networkError as? BffError)?.asAddVoucherException() ?: CheckoutViewModel.AddVoucherException.Unknown(
                        null,
                        networkException,
                    )
            } catch (e: Exception) {
                addVoucherException.value = CheckoutViewModel.AddVoucherException.Unknown(
                    null,
                    e,
                )
            } finally {
                // Runs on every outcome, so payment methods are fetched again after failures too.
                isAddVoucherLoading.value = false
                fetchPaymentMethods()
            }
        }
    }

    /**
     * The code leaves addedVouchers only on success, so after a failed removal it still blocks
     * adding the same code again.
     */
    fun removeVoucher(voucherCode: String) {
        viewModelScope.launch {
            loadingVoucherCodes.add(voucherCode)
            try {
                updateBooking(repository.removeProvisionalVoucher(bookingId, voucherCode))
                addedVouchers.remove(voucherCode)
            } catch (exception: Exception) {
                removeVoucherException.value = exception
            } finally {
                loadingVoucherCodes.remove(voucherCode)
                fetchPaymentMethods()
            }
        }
    }

    /**
     * Called after a successful add, and public so the UI can dismiss the error.
     */
    fun resetAddVoucherState() {
        addVoucherException.value = null
        isAddVoucherLoading.value = false
    }

    @Throws(
        CheckoutViewModel.AddVoucherException.EmptyInput::class,
        CheckoutViewModel.AddVoucherException.VoucherAlreadyAdded::class,
    )
    /**
     * The duplicate check runs before the empty check. The comparison is exact and case-sensitive,
     * so "abc" and "ABC" count as different codes.
     */
    private fun validateVoucher(voucherCode: String) {
        if (addedVouchers.contains(voucherCode)) {
            throw CheckoutViewModel.AddVoucherException.VoucherAlreadyAdded()
        }
        if (voucherCode.isEmpty()) {
            throw CheckoutViewModel.AddVoucherException.EmptyInput()
        }
    }

    /**
     * Saves nothing when the preference flow is empty, when saving is off or when the booking
     * customer's info is masked. Otherwise it writes the current effective email and phone number.
     */
    private suspend fun updateSavedContactInfo() {
        val shouldSaveContactInfo = checkoutPreferences.shouldSaveContactInfo.firstOrNull() ?: return
        if (!shouldSaveContactInfo) return
        if (booking.customer?.hasMaskedPersonalInformation == true) return
        checkoutPreferences.setContactInfo(
            email = customerEmail.value,
            phoneNumber = customerPhoneNumber.value
        )
    }

    private suspend fun checkout(paymentMethod: PaymentMethod, paymentTokenId: String?) {
        // Dispatches on the code string. A code not listed here matches no branch, so the call
        // returns without paying or throwing. Only the card path receives the token id.
        when (paymentMethod.code) {
            "SWISH" -> checkoutWithSwish(paymentMethod)
            "PAY_0" -> checkoutWithGenericPaymentMethod(paymentMethod)
            "TEST" -> checkoutWithGenericPaymentMethod(paymentMethod)
            "TRAVEL_ACCOUNT" -> checkoutWithTravelAccount(paymentMethod)
            "COMP_INVOICE" -> checkoutWithCompanyInvoice(paymentMethod)
            "SJ_PRIO_POINTS" -> checkoutWithGenericPaymentMethod(paymentMethod)
            "HOSTED_CARD_APP" -> checkoutWithCard(paymentMethod, paymentTokenId)
            "PRIVATE_INVOICE" -> checkoutWithPrivateInvoice(paymentMethod)
            "SJ_BUSINESS" -> checkoutWithGenericPaymentMethod(paymentMethod)
        }
    }

    /**
     * Wraps a subclass payment action. The two payment-uncertain exceptions become Error results
     * carrying the constructor booking's number. A NetworkException becomes field errors or a
     * stored exception. Anything else propagates to checkout(). isLoading is always reset.
     */
    protected suspend fun tryCheckout(checkoutAction: suspend () -> Unit) {
        try {
            checkoutAction()
        } catch (exception: PaymentSuccessfulButFetchBookingFailedException) {
            checkoutResult = PaymentCheckoutResult(CheckoutResult.Error.PaymentSuccessfulButFetchBookingFailed(booking.bookingNumber))
        } catch (exception: PaymentMayHaveSucceededException) {
            checkoutResult = PaymentCheckoutResult(CheckoutResult.Error.PaymentMayHaveSucceeded(booking.bookingNumber))
        } catch (exception: NetworkException) {
            // Only code "104" errors whose propertyPath names a known field are mapped; the rest
            // are dropped. Example: "passengers[1].lastName" becomes LastName.Invalid(1) with
            // priority 0.11f, and an unparseable index falls back to passenger 0.
            val validationErrors = (exception.networkError as? BffError)?.validationErrors
            val validationErrorsList = if (exception.networkError as? BffError != null && validationErrors != null) {
                validationErrors.mapNotNull {
                    when {
                        it.isInvalidPhoneNumber() -> ValidationError.CustomerPhoneNumber.Invalid
                        it.isInvalidEmail() -> ValidationError.CustomerEmail.Invalid
                        it.isInvalidFirstName() -> ValidationError.FirstName.Invalid(it.getPassengerIndex() ?: 0)
                        it.isInvalidLastName() -> ValidationError.LastName.Invalid(it.getPassengerIndex() ?: 0)
                        else -> null
                    }
                }
            } else {
                emptyList()
            }
            // Matched field errors are merged into the existing set and reported through a generic
            // ValidationException. If nothing matched, the raw network exception is shown instead.
            if (validationErrorsList.isNotEmpty()) {
                // this. is needed because the local validationErrors shadows the property.
                this.validationErrors.value = this.validationErrors.value + validationErrorsList
                this@BaseCheckoutViewModel.exception.value = ValidationException("BFF validation error")
            } else {
                this@BaseCheckoutViewModel.exception.value = exception
            }
        } finally {
            // Resets loading even when an unmapped exception propagates to checkout().
            isLoading.value = false
        }
    }

    /**
     * Subclass hooks, one per payment family; the private checkout(paymentMethod, paymentTokenId)
     * chooses which one runs.
     */
    abstract suspend fun checkoutWithPrivateInvoice(paymentMethod: PaymentMethod)
    abstract suspend fun checkoutWithSwish(paymentMethod: PaymentMethod)
    abstract suspend fun checkoutWithCard(
        paymentMethod: PaymentMethod,
        paymentTokenId: String?,
    )

    abstract suspend fun checkoutWithCompanyInvoice(paymentMethod: PaymentMethod)
    abstract suspend fun checkoutWithTravelAccount(paymentMethod: PaymentMethod)
    abstract suspend fun checkoutWithGenericPaymentMethod(paymentMethod: PaymentMethod)

    fun clearException() {
        exception.value = null
    }

    /**
     * Open so subclasses can clear more state; the base only drops the stored result.
     */
    open fun clearPaymentTransaction() {
        checkoutResult = PaymentCheckoutResult(null)
    }

    /**
     * Receives the booking the repository returned after a voucher was added or removed.
     */
    abstract suspend fun updateBooking(booking: Booking)

    fun setSwishPhoneNumber(phoneNumber: String) {
        updatedSwishPhoneNumber = phoneNumber
    }

    fun setUseSwishPhoneNumber(checked: Boolean) {
        useSwishPhoneNumberForPayment = checked
    }

    fun setCompanyInvoiceReference(reference: String) {
        paymentCompanyInvoiceReference = reference
    }

    fun setTravelAccountReference(reference: String) {
        paymentTravelAccountReference = reference
    }

    /**
     * Replaces rather than merges the error set, so BFF errors added earlier disappear unless they
     * are found again.
     */
    protected open fun validate(): Exception? {
        val newValidationErrors = validateFields()

        validationErrors.value = newValidationErrors
        return if (newValidationErrors.isNotEmpty()) {
            ValidationException(message = "One or more validation error(s) occurred when initiating payment.")
        } else {
            null
        }
    }

    /**
     * Contact fields use isBlank. The Swish number uses isEmpty, so a number made only of spaces
     * passes. The reference checks go through the open validators below.
     */
    open fun validateFields(): Set<ValidationError> = buildSet {
        if (customerEmail.value.isBlank()) {
            add(ValidationError.CustomerEmail.Missing)
        }

        if (customerPhoneNumber.value.isBlank()) {
            add(ValidationError.CustomerPhoneNumber.Missing)
        }

        if (selectedPaymentMethod.value == null) {
            add(ValidationError.NoSelectedPaymentMethod)
        }

        // A Swish number is required only when Swish is selected and the user chose to pay with a
        // typed number.
        if (selectedPaymentMethod.value == PaymentMethod.swish &&
            useSwishPhoneNumberForPayment &&
            updatedSwishPhoneNumber.isEmpty()
        ) {
            add(ValidationError.MissingSwishNumber)
        }

        if (selectedPaymentMethod.value == PaymentMethod.travelAccount && !validateTravelAccountReference()) {
            add(ValidationError.MissingTravelAccountReference)
        }

        if (selectedPaymentMethod.value == PaymentMethod.companyInvoice && !validateCompanyInvoiceReference()) {
            add(ValidationError.MissingCompanyInvoiceReference)
        }
        if (!isTermsAndConditionsAccepted) {
            add(ValidationError.UncheckedTermsAndCondition)
        }
    }

    /**
     * Open so subclasses can tighten the rule; the base accepts any non-blank text.
     */
    open fun validateTravelAccountReference(): Boolean {
        return paymentTravelAccountReference.isNotBlank()
    }

    open fun validateCompanyInvoiceReference(): Boolean {
        return paymentCompanyInvoiceReference.isNotBlank()
    }

    /**
     * Reading exception through collectAsState and validationErrors.value makes the composition
     * recompose when either changes.
     */
    @Composable
    protected fun errorState(): ErrorState {
        return ErrorState(
            exception = exception.collectAsState().value,
            validationErrors = validationErrors.value,
        )
    }

    /**
     * Null until the snapshot flow emits, so the first composition falls back to the booking's
     * contact data.
     */
    @Composable
    private fun preferences(): CheckoutPreferencesSnapshot? {
        return checkoutPreferences.snapshot.collectAsState(null).value
    }

    /**
     * toList copies the in-flight removal codes, so the returned state doesn't change underneath
     * the UI.
     */
    @Composable
    protected fun bookingSummaryUiState(booking: Booking): BookingSummaryUiState {
        return BookingSummaryUiState(
            booking = booking,
            removeVoucherException = removeVoucherException.value,
            isVouchersEnabled = checkoutSettings.isVouchersEnabled(),
            loadingVoucherCodes = loadingVoucherCodes.toList(),
        )
    }

    @Composable
    protected fun customerDetailsUiState(canUpdateCustomerDetails: Boolean, useSnapshotContactInfo: Boolean): CustomerDetailsUiState {
        val preferences = preferences()
        // Masked contact info (containing '*') from the saved preferences is not used
        val preferredEmail = preferences?.email.takeIf { useSnapshotContactInfo && it != null && !it.contains("*") }
        val preferredPhoneNumber = preferences?.phoneNumber.takeIf { useSnapshotContactInfo && it != null && !it.contains("*") }
        customerEmail.value = updatedCustomerEmailInput.value ?: preferredEmail ?: booking.customer?.email.orEmpty()
        customerPhoneNumber.value =
            updatedCustomerPhoneNumberInput.value ?: preferredPhoneNumber ?: booking.customer?.phoneNumber.orEmpty()
        // A value is recorded as updated only when it differs from the booking, or when there is
        // no customer. Otherwise it is reset to null.
        updatedCustomerEmail.value = if (booking.customer == null || customerEmail.value != booking.customer?.email) {
            customerEmail.value
        } else {
            null
        }
        updatedCustomerPhoneNumber.value = if (booking.customer == null || customerPhoneNumber.value != booking.customer?.phoneNumber) {
            customerPhoneNumber.value
        } else {
            null
        }
        // shouldSaveContactInfo reads false until the preferences have loaded.
        return CustomerDetailsUiState(
            shouldSaveContactInfo = preferences?.shouldSaveContactInfo ?: false,
            email = customerEmail.value,
            phoneNumber = customerPhoneNumber.value,
            canUpdateCustomerDetails = canUpdateCustomerDetails,
        )
    }

    @Composable
    protected fun paymentUiState(): PaymentState {
        return PaymentState(
            methodState = paymentMethodUiState(),
            isTermsAndConditionsAccepted = isTermsAndConditionsAccepted,
        )
    }

    /**
     * Collecting paymentMethods starts its onStart fetch. The effect is keyed only on the current
     * result, so the closure runs once per new result; the new closure instance built on each
     * composition does not restart it.
     */
    @Composable
    private fun paymentMethodUiState(): PaymentMethodUiState {
        val paymentMethodsState = paymentMethods.collectAsState(null)

        LaunchedEffect(
            paymentMethodsState.value,
            BaseCheckoutViewModelPaymentMethodUiStateClosure(paymentMethodsState, this@BaseCheckoutViewModel),
        )
        return PaymentMethodUiState(
            paymentMethods = paymentMethodsState.value,
            selectedPaymentMethod = selectedPaymentMethod.value,
            swishUiState = swishUiState(),
            companyInvoiceUiState = companyInvoiceUiState(),
            travelAccountUiState = travelAccountUiState(),
            corporateAgreement = booking.corporateAgreement,
            cardPaymentMethodState = cardPaymentMethodState(),
        )
    }

    /**
     * Public, unlike its siblings, so callers outside the payment method state can read the chosen
     * card.
     */
    @Composable
    fun cardPaymentMethodState(): CardPaymentMethodState {
        return CardPaymentMethodState(
            selectedCardId = selectedPaymentMethod.selectedPaymentTokenId,
            isSavedPaymentCardEnabled = checkoutSettings.isSavedPaymentCardsEnabled(),
        )
    }

    /**
     * isSwishInstalled is queried on every composition, while useSwishPhoneNumberForPayment keeps
     * the default chosen when it was first created.
     */
    @Composable
    private fun swishUiState(): SwishPaymentMethodState {
        return SwishPaymentMethodState(
            phoneNumber = updatedSwishPhoneNumber,
            usePhoneNumber = useSwishPhoneNumberForPayment,
            isSwishInstalled = swishHelper.isSwishInstalled(),
        )
    }

    @Composable
    private fun companyInvoiceUiState(): CompanyInvoiceUiState {
        return CompanyInvoiceUiState(
            reference = paymentCompanyInvoiceReference,
        )
    }

    @Composable
    private fun travelAccountUiState(): TravelAccountUiState {
        return TravelAccountUiState(
            reference = paymentTravelAccountReference,
        )
    }

    /**
     * Copies the added codes so the state object is stable for the UI.
     */
    @Composable
    protected fun addVoucherState(): AddVoucherState {
        return AddVoucherState(
            addedCodes = addedVouchers.toList(),
            error = addVoucherException.value,
            isLoading = isAddVoucherLoading.value,
        )
    }

    // BFF validation errors with code 104 name the offending field in propertyPath
    private fun BffValidationError.isInvalidPhoneNumber(): Boolean {
        return code == "104" &&
            propertyPath?.contains("phoneNumber", ignoreCase = true) == true
    }

    private fun BffValidationError.isInvalidEmail(): Boolean {
        return code == "104" &&
            propertyPath?.contains("email", ignoreCase = true) == true
    }

    private fun BffValidationError.isInvalidFirstName(): Boolean {
        return code == "104" &&
            propertyPath?.contains("firstName", ignoreCase = true) == true
    }

    private fun BffValidationError.isInvalidLastName(): Boolean {
        return code == "104" &&
            propertyPath?.contains("lastName", ignoreCase = true) == true
    }

    // Expected propertyPath: "passengers[2].firstName", will return 2
    private fun BffValidationError.getPassengerIndex(): Int? {
        // Splitting "passengers[2].firstName" on "passengers[" and "]" gives "", "2",
        // ".firstName", and the first non-empty part is parsed. A path without the prefix, such as
        // "firstName", fails to parse and gives null.
        return try {
            propertyPath?.split("passengers[", "]", ignoreCase = true)?.firstOrNull { it.isNotEmpty() }?.toInt()
        } catch (e: NumberFormatException) {
            null
        }
    }

    /**
     * Parcelable so it can be stored in checkoutResult's saved state.
     */
    sealed class CheckoutResult : Parcelable {
        @Parcelize
        data class Success(val booking: Booking) : CheckoutResult()

        @Parcelize
        data class ContinueWithBrowser(val bookingId: String, val transactionId: String, val bookingToken: String?, val email: String, val paymentMethod: PaymentMethod, val bookingNumber: String? = null) : CheckoutResult()

        @Parcelize
        data class ContinueWithSwish(val bookingId: String, val transactionId: String, val bookingToken: String?, val email: String, val phoneNumber: String) : CheckoutResult()

        /**
         * Both errors carry the number of the constructor booking, set in tryCheckout.
         */
        sealed class Error(open val bookingNumber: String) : CheckoutResult() {
            @Parcelize
            class PaymentSuccessfulButFetchBookingFailed(override val bookingNumber: String) : Error(bookingNumber)

            @Parcelize
            class PaymentMayHaveSucceeded(override val bookingNumber: String) : Error(bookingNumber)
        }

        /**
         * Result carrying any Parcelable payload; CheckoutGraph's result handler has no branch for
         * it and throws.
         */
        @Parcelize
        data class SuccessWithPayload<T : Parcelable>(val payload: T) : CheckoutResult()
    }

    data class AddVoucherState(val addedCodes: List<String>, val error: CheckoutViewModel.AddVoucherException?, val isLoading: Boolean)

    data class ErrorState(val exception: Throwable?, val validationErrors: Set<ValidationError>)

    data class BookingSummaryUiState(
        val booking: Booking,
        val removeVoucherException: Exception?,
        val isVouchersEnabled: Boolean,
        val loadingVoucherCodes: List<String>,
    )

    data class CustomerDetailsUiState(
        val shouldSaveContactInfo: Boolean,
        val email: String,
        val phoneNumber: String,
        val canUpdateCustomerDetails: Boolean,
    )

    data class SwishPaymentMethodState(val phoneNumber: String, val usePhoneNumber: Boolean, val isSwishInstalled: Boolean)

    data class CompanyInvoiceUiState(val reference: String)
    data class TravelAccountUiState(val reference: String)

    data class PaymentState(val methodState: PaymentMethodUiState, val isTermsAndConditionsAccepted: Boolean)

    data class PassengerName(val id: String, val first: String, val last: String)

    data class CardPaymentMethodState(
        val selectedCardId: String?,
        val isSavedPaymentCardEnabled: Boolean,
    )

    /**
     * Lets the saveable hold a nullable result as a single Parcelable value.
     */
    @Parcelize
    data class PaymentCheckoutResult(val value: CheckoutResult?) : Parcelable

    class TokenExpiredException : Exception("Booking token expired")

    data class PaymentMethodUiState(
        val paymentMethods: Result<List<PaymentMethod>>? = null,
        val selectedPaymentMethod: PaymentMethod?,
        val swishUiState: SwishPaymentMethodState,
        val companyInvoiceUiState: CompanyInvoiceUiState,
        val travelAccountUiState: TravelAccountUiState,
        val corporateAgreement: CorporateAgreement?,
        val cardPaymentMethodState: CardPaymentMethodState,
    )

    /**
     * Each error carries a priority number. Passenger name errors get values below 4 for small
     * indexes, then email 4–5, phone 6–7, payment 8–11 and terms 12.
     */
    sealed class ValidationError(
        open val priority: Float,
    ) {
        data object NoSelectedPaymentMethod : ValidationError(8f)

        data object MissingSwishNumber : ValidationError(9f)

        data object MissingTravelAccountReference : ValidationError(10f)

        data object MissingCompanyInvoiceReference : ValidationError(11f)

        data object UncheckedTermsAndCondition : ValidationError(12f)

        sealed class CustomerEmail(override val priority: Float) : ValidationError(priority) {
            data object Missing : CustomerEmail(4f)

            data object Invalid : CustomerEmail(5f)
        }

        sealed class CustomerPhoneNumber(override val priority: Float) : ValidationError(priority) {
            data object Missing : CustomerPhoneNumber(6f)

            data object Invalid : CustomerPhoneNumber(7f)
        }

        // priority for each passenger - passenger with index 0 should get priority 0f, 1 - 0.1f, 2 - 0.2f
        sealed class FirstName(val passengerIndex: Int, override val priority: Float) : ValidationError(priority) {
            /**
             * Missing and Invalid here and in LastName are plain classes compared by identity, so
             * two errors for the same passenger are separate set elements, unlike the data objects
             * above.
             */
            class Missing(passengerIndex: Int) : FirstName(passengerIndex, passengerIndex * 0.1f)
            class Invalid(passengerIndex: Int) : FirstName(passengerIndex, passengerIndex * 0.1f)
        }

        // priority for each passenger - passenger with index 0 should get priority 0f, 1 - 0.11f, 2 - 0.22f
        sealed class LastName(val passengerIndex: Int, override val priority: Float) : ValidationError(priority) {
            class Invalid(passengerIndex: Int) : LastName(passengerIndex, passengerIndex * 0.11f)
            class Missing(passengerIndex: Int) : LastName(passengerIndex, passengerIndex * 0.11f)
        }
    }

    /**
     * Message-only exception; the field details are in validationErrors.
     */
    class ValidationException(message: String) : Exception(message)
}
