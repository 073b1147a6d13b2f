/*
 * Holds two ready-built composable lambdas that each draw CheckoutScreen once with a fully
 * populated CheckoutScreenState. Each lambda builds the screen's sub-states from the bottom up and
 * then nests them into one CheckoutScreenState. The inputs are a booking summary from
 * Booking.preview(), contact details, three payment methods wrapped in a successful Result, Swish,
 * invoice, travel-account and card sub-states, two passengers, and empty voucher and card-token
 * sheets. Every event callback passed to CheckoutScreen is an empty lambda, so no interaction
 * changes what is drawn. The two lambdas differ only in the booking summary's login and
 * voucher-offer threshold flags.
 */
package se.sj.android.checkout

import androidx.compose.runtime.Composable
import se.sj.android.checkout.BaseCheckoutViewModel.CardPaymentMethodState
import se.sj.android.checkout.BaseCheckoutViewModel.CompanyInvoiceUiState
import se.sj.android.checkout.BaseCheckoutViewModel.PaymentMethodUiState
import se.sj.android.checkout.BaseCheckoutViewModel.SwishPaymentMethodState
import se.sj.android.checkout.BaseCheckoutViewModel.TravelAccountUiState
import se.sj.android.checkout.ui.AddVoucherBottomSheetContentState
import se.sj.android.checkout.ui.BookingSummaryState
import se.sj.android.checkout.ui.ContactInfoState
import se.sj.android.checkout.ui.PassengerInfoState
import se.sj.android.checkout.ui.payment_methods.SelectPaymentCardBottomSheetState
import se.sj.android.fagus.model.booking.Booking
import se.sj.android.fagus.model.booking.CorporateAgreement
import se.sj.android.fagus.model.booking.PaymentMethod
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PaymentToken

/**
 * The object keeps no state of its own and only nests CheckoutScreenKt. Kotlin objects are
 * initialized once, on first use, so each lambda val inside is created a single time when that
 * nested object is first touched, and every later read returns the same lambda instance. The
 * Suppress annotation only silences the unused-declaration warning for this object and everything
 * inside it. It has no effect at runtime.
 */
@Suppress("unused")
public object ComposableSingletons {
  public object CheckoutScreenKt {
    /**
     * Renders the logged-out case: the booking summary gets isLoggedIn false and
     * isAboveThresholdForVoucherOffer false, with tickets null and an empty seatIdentifier list.
     * The checkout state has terms not accepted, termsFailedToLoad null, completePurchaseEnabled
     * true, an empty checkoutErrors set, no extra voucher error messages and the delete-voucher
     * dialog hidden. The voucher sheet has no code to show and its fields disabled, and the card
     * sheet has no payment tokens and no preselected token. Nothing here is wrapped in remember,
     * so every sub-state and the final CheckoutScreenState are rebuilt each time this lambda is
     * invoked.
     */
    internal val lambda_1: @Composable () -> Unit =
            {
                val booking = Booking.preview()
                val seatIdentifier = emptyList<String>()
                val bookingSummaryState = BookingSummaryState(
                    booking = booking,
                    seatIdentifier = seatIdentifier,
                    tickets = null,
                    isLoggedIn = false,
                    isAboveThresholdForVoucherOffer = false,
                )
                val contactInfoState = ContactInfoState.preview(
                    editable = true,
                    requiredValuesAreValid = true,
                    email = "traveller@mail.example",
                    telephoneNumber = "07000000000",
                )
                val paymentMethods = Result.success(listOf(
                    PaymentMethod.preview(),
                    PaymentMethod.preview(),
                    PaymentMethod.preview(),
                ))
                val selectedPaymentMethod = PaymentMethod.preview()
                val swishState = SwishPaymentMethodState(
                    swishPhoneNumber = "070 00 00 00",
                    isSwishSelected = false,
                    isEnabled = true,
                )
                val companyInvoiceState = CompanyInvoiceUiState(
                    invoiceReference = "Example reference",
                )
                val travelAccountState = TravelAccountUiState(
                    referenceNumber = "Example reference",
                )
                val corporateAgreement = CorporateAgreement.preview()
                val cardPaymentState = CardPaymentMethodState(
                    selectedPaymentSource = "",
                    isEnabled = true,
                )
                val paymentMethodUiState = PaymentMethodUiState(
                    paymentMethods = paymentMethods,
                    selectedPaymentMethod = selectedPaymentMethod,
                    swishState = swishState,
                    companyInvoiceState = companyInvoiceState,
                    travelAccountState = travelAccountState,
                    corporateAgreement = corporateAgreement,
                    cardPaymentMethodState = cardPaymentState,
                )
                val passengers = listOf(
                    Passenger.preview(),
                    Passenger.preview(),
                )
                val passengerInfoState = PassengerInfoState(
                    passengers = passengers,
                    overrideShowInactive = false,
                    oneYearGuardianContact = emptyList(),
                    discountCardNumberFormatStrings = emptyList(),
                )
                val addVoucherBottomSheetContentState = AddVoucherBottomSheetContentState(
                    voucherCodeToShow = null,
                    voucherFormFieldsEnabled = false,
                )
                val selectPaymentCardBottomSheetState = SelectPaymentCardBottomSheetState(
                    paymentTokens = emptyList<PaymentToken>(),
                    preselectedToken = null,
                )
                CheckoutScreen(
                    state = CheckoutScreenState(
                        termsAndConditionsAccepted = false,
                        termsFailedToLoad = null,
                        bookingSummaryState = bookingSummaryState,
                        contactInfoState = contactInfoState,
                        passengerInfoState = passengerInfoState,
                        paymentMethodUiState = paymentMethodUiState,
                        addVoucherBottomSheetState = addVoucherBottomSheetContentState,
                        addAnotherVoucherErrorMessage = emptyList(),
                        completePurchaseEnabled = true,
                        checkoutErrors = emptySet(),
                        selectPaymentCardBottomSheetState = selectPaymentCardBottomSheetState,
                        showDeleteVoucherConfirmationDialog = false,
                    ),
                    onSelectedPaymentMethodChange = {},
                    onSwishPhoneNumberChange = {},
                    onCompanyInvoicePaymentMethodSelected = {},
                    onTravelAccountPaymentMethodSelected = {},
                    onClickReuseCardButton = {},
                    onClickAddNewCardButton = {},
                    onSwishPhoneNumberInfoClick = {},
                    onConfirmSelectPaymentCard = { _, _ -> },
                    onCompletePurchase = {},
                    onAddVoucherClicked = {},
                    onVoucherChanged = {},
                    onVoucherViewed = {},
                    onDeleteVoucherCanceled = {},
                    onDeleteVoucherConfirmed = {},
                    onEditContactInformation = {},
                    onDeleteVoucherClicked = {},
                    onTermsAndConditionsAcceptedChange = {},
                    onBackClick = {},
                    onTermsAndConditionsClick = {},
                    onRetryLoadTerms = {},
                    onPassengerClick = {},
                    onCorporateAgreementClick = {},
                    onDismissSelectPaymentCardBottomSheet = {},
                    onDismissAddVoucherBottomSheet = {},
                )
            }

    /**
     * Takes the same inputs as lambda_1 except that the booking summary has isLoggedIn true and
     * isAboveThresholdForVoucherOffer true, so those two flags are the only thing separating the
     * pair. Contact info is editable with requiredValuesAreValid true, Swish is enabled but not
     * selected, and the card method is enabled, so no payment section starts out disabled.
     * onConfirmSelectPaymentCard is the only callback given two parameters, matched here by { _, _
     * -> }. Every other callback is a plain {} that does nothing.
     */
    internal val lambda_2: @Composable () -> Unit =
            {
                val booking = Booking.preview()
                val seatIdentifier = emptyList<String>()
                val bookingSummaryState = BookingSummaryState(
                    booking = booking,
                    seatIdentifier = seatIdentifier,
                    tickets = null,
                    isLoggedIn = true,
                    isAboveThresholdForVoucherOffer = true,
                )
                val contactInfoState = ContactInfoState.preview(
                    editable = true,
                    requiredValuesAreValid = true,
                    email = "traveller@mail.example",
                    telephoneNumber = "07000000000",
                )
                val paymentMethods = Result.success(listOf(
                    PaymentMethod.preview(),
                    PaymentMethod.preview(),
                    PaymentMethod.preview(),
                ))
                val selectedPaymentMethod = PaymentMethod.preview()
                val swishState = SwishPaymentMethodState(
                    swishPhoneNumber = "070 00 00 00",
                    isSwishSelected = false,
                    isEnabled = true,
                )
                val companyInvoiceState = CompanyInvoiceUiState(
                    invoiceReference = "Example reference",
                )
                val travelAccountState = TravelAccountUiState(
                    referenceNumber = "Example reference",
                )
                val corporateAgreement = CorporateAgreement.preview()
                val cardPaymentState = CardPaymentMethodState(
                    selectedPaymentSource = "",
                    isEnabled = true,
                )
                val paymentMethodUiState = PaymentMethodUiState(
                    paymentMethods = paymentMethods,
                    selectedPaymentMethod = selectedPaymentMethod,
                    swishState = swishState,
                    companyInvoiceState = companyInvoiceState,
                    travelAccountState = travelAccountState,
                    corporateAgreement = corporateAgreement,
                    cardPaymentMethodState = cardPaymentState,
                )
                val passengers = listOf(
                    Passenger.preview(),
                    Passenger.preview(),
                )
                val passengerInfoState = PassengerInfoState(
                    passengers = passengers,
                    overrideShowInactive = false,
                    oneYearGuardianContact = emptyList(),
                    discountCardNumberFormatStrings = emptyList(),
                )
                val addVoucherBottomSheetContentState = AddVoucherBottomSheetContentState(
                    voucherCodeToShow = null,
                    voucherFormFieldsEnabled = false,
                )
                val selectPaymentCardBottomSheetState = SelectPaymentCardBottomSheetState(
                    paymentTokens = emptyList<PaymentToken>(),
                    preselectedToken = null,
                )
                CheckoutScreen(
                    state = CheckoutScreenState(
                        termsAndConditionsAccepted = false,
                        termsFailedToLoad = null,
                        bookingSummaryState = bookingSummaryState,
                        contactInfoState = contactInfoState,
                        passengerInfoState = passengerInfoState,
                        paymentMethodUiState = paymentMethodUiState,
                        addVoucherBottomSheetState = addVoucherBottomSheetContentState,
                        addAnotherVoucherErrorMessage = emptyList(),
                        completePurchaseEnabled = true,
                        checkoutErrors = emptySet(),
                        selectPaymentCardBottomSheetState = selectPaymentCardBottomSheetState,
                        showDeleteVoucherConfirmationDialog = false,
                    ),
                    onSelectedPaymentMethodChange = {},
                    onSwishPhoneNumberChange = {},
                    onCompanyInvoicePaymentMethodSelected = {},
                    onTravelAccountPaymentMethodSelected = {},
                    onClickReuseCardButton = {},
                    onClickAddNewCardButton = {},
                    onSwishPhoneNumberInfoClick = {},
                    onConfirmSelectPaymentCard = { _, _ -> },
                    onCompletePurchase = {},
                    onAddVoucherClicked = {},
                    onVoucherChanged = {},
                    onVoucherViewed = {},
                    onDeleteVoucherCanceled = {},
                    onDeleteVoucherConfirmed = {},
                    onEditContactInformation = {},
                    onDeleteVoucherClicked = {},
                    onTermsAndConditionsAcceptedChange = {},
                    onBackClick = {},
                    onTermsAndConditionsClick = {},
                    onRetryLoadTerms = {},
                    onPassengerClick = {},
                    onCorporateAgreementClick = {},
                    onDismissSelectPaymentCardBottomSheet = {},
                    onDismissAddVoucherBottomSheet = {},
                )
            }
  }
}
