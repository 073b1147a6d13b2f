/*
 * Runs the checkout step of a purchase journey. It shows travellers, contact fields, terms, price
 * and payment choices, and passes every user action to an injected CheckoutPresenter, while its
 * CheckoutView overrides draw what the presenter reports. flavor.isKvapp() picks one of two
 * layouts and behaviours. The MvK variant has distribution radio buttons and a single submit
 * button. The consumer variant has prices, a booking fee, one button per payment rule, terms
 * switches and a price-details menu. A chosen payment rule goes to
 * presenter.onPaymentButtonSelected, and confirmPayment then validates the form and the
 * secure-session state before handing everything to the headless child BookViewHelperFragment,
 * which runs the payment UI. onAttach must inject before onCreate, and onCreate must create or
 * recover that child before any payment call reaches it.
 */
package se.sj.android.purchase2.checkout

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.RadioButton
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat
import androidx.appcompat.widget.Toolbar
import androidx.core.os.bundleOf
import androidx.core.view.isVisible
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.findView
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.collect.ImmutableMap
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.appbar.CollapsingToolbarLayout
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.textfield.TextInputLayout
import com.google.android.material.transition.MaterialFadeThrough
import com.google.firebase.crashlytics.FirebaseCrashlytics

import javax.inject.Inject

import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.NoBookingSessionStartedException
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.ResourcePresentableError
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.Name
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.api.parameters.SecureSessionParameter
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.getAnalyticsAction
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.showDisposable
import se.sj.android.extensions.useActivityTransition
import se.sj.android.extensions.useSlideUpTransition
import se.sj.android.extensions.asViewVisibility
import se.sj.android.presentation.Prices
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.PaymentSuccessActivity
import se.sj.android.purchase.journey.book.PaymentSuccessParameter
import se.sj.android.purchase.payment.BookViewHelperFragment
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.purchase2.checkout.pricedetails.PriceDetailsFragment
import se.sj.android.purchase2.deviations.DeviationsFragment
import se.sj.android.purchase2.deviations.DeviationsParameter
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.repositories.FetchedOrder
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ContentLoadingLayout
import se.sj.android.util.IntentUtils
import com.melsanor.apputils.appcompat.ui.handleUpAsBack
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

/**
 * Plays four roles: a sub-fragment of the purchase journey, the CheckoutView the presenter drives,
 * the parent that BookViewHelperFragment reports back to (callback URI, payment errors,
 * secure-session state), and the listener for traveller edits made in CheckoutAdapter rows.
 */
class CheckoutFragment : BaseFragment(), PurchaseJourneyFragment.SubFragment, CheckoutView, BookViewHelperFragment.Parent, CheckoutAdapter.Listener {
    ///////////////////////////////////////////////////////////////////////////
    // Constants
    ///////////////////////////////////////////////////////////////////////////

    companion object {
        const val BACKSTACK_NAME = "fragment_checkout"
        /**
         * Bundle key for the CheckoutParameter. onAttach reads it back with
         * requireParcelableArgument, so instances must be built through newInstance.
         */
        private const val ARG_PARAMETER = "parameter"
        /**
         * Tag of the headless child BookViewHelperFragment. After recreation, onCreate finds the
         * restored child by this tag instead of adding a second one.
         */
        private const val TAG_BOOK_VIEW_HELPER = "book_view_helper"

        /**
         * The parameter is stored in the arguments Bundle, so it outlives process death and is
         * read again in onAttach.
         */
        fun newInstance(parameter: CheckoutParameter) = CheckoutFragment().apply {
            arguments = bundleOf(
                    ARG_PARAMETER to parameter,
            )
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private fields
    ///////////////////////////////////////////////////////////////////////////

    private var priceDetailsEnabled = false

    ///////////////////////////////////////////////////////////////////////////
    // Properties coming in
    ///////////////////////////////////////////////////////////////////////////
    lateinit var parameter: CheckoutParameter

    ///////////////////////////////////////////////////////////////////////////
    // Injected properties
    ///////////////////////////////////////////////////////////////////////////
    @Inject
    internal lateinit var presenter: CheckoutPresenter

    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var remoteConfig: RemoteConfig
    /**
     * flavor.isKvapp() selects MvK or consumer behaviour throughout this class: the layout,
     * analytics logging, options menu, terms and save-contact switches, retry/terms listeners and
     * payment-info rendering.
     */
    @Inject lateinit var flavor: ProductFlavor

    ///////////////////////////////////////////////////////////////////////////
    // Views
    ///////////////////////////////////////////////////////////////////////////
    private val progressBar: ContentLoadingLayout by findView(R.id.progress_bar)
    /**
     * Views are looked up by id in whichever layout onCreateView inflated. Any id touched by code
     * that runs for both flavors (toolbar, inputs, recycler view, focus dummy) has to exist in
     * both layouts.
     */
    private val toolbar: Toolbar by findView(R.id.toolbar)
    private val appbar: AppBarLayout by findView(R.id.app_bar_layout)
    private val collapsingToolbar: CollapsingToolbarLayout by findView(R.id.collapsing_toolbar_layout)
    private val content: ViewGroup by findView(R.id.content_container)
    /**
     * Consumer-only terms switch. Its checked state is one of the three conditions isFormValid
     * checks before the payment sheet opens.
     */
    private val termsSwitch: SwitchCompat by findView(R.id.switch_view)
    private val totalPrice: TextView by findView(R.id.total_price)
    private val totalPointsPrice: TextView by findView(R.id.total_points_price)
    private val bookingFee: TextView by findView(R.id.booking_fee)
    /**
     * Shown only when the current payment rule is fast track; in that case it replaces the price
     * rows and per-rule payment buttons.
     */
    private val bookButton: Button by findView(R.id.book_button)
    private val paymentContainer: ViewGroup by findView(R.id.payment_container)
    /**
     * Made visible only by showRetry; tapping it calls presenter.retry().
     */
    private val retryButton: Button by findView(R.id.action_retry)
    /**
     * Emptied and refilled with one button per usable payment rule each time payment info loads.
     */
    private val paymentButtons: ViewGroup by findView(R.id.payment_buttons)

    // Terms
    private val purchaseTermsButton: Button by findView(R.id.terms_button)
    private val termsError: TextView by findView(R.id.terms_error)
    private val dataProtectionTermsButton: View by findView(R.id.link)
    /**
     * Visibility and initial state both come from the presenter; changes are reported back through
     * onSaveLastUsedContactInfoCheckedChanged.
     */
    private val saveContactInfoSwitch: SwitchCompat by findView(R.id.save_contact_info_switch)

    // Contact info
    private val emailInput: EditText by findView(R.id.email_input)
    private val emailLayout: TextInputLayout by findView(R.id.email_layout)
    private val phoneInput: EditText by findView(R.id.phone_input)
    private val phoneLayout: TextInputLayout by findView(R.id.phone_layout)

    /**
     * Built in onCreate, so it outlives view recreation. It holds travellers, phone, edited names
     * and the booking-deadline item, and startPaymentSuccessActivity reads its travellers.
     */
    private lateinit var adapter: CheckoutAdapter
    /**
     * Assigned in onCreate, either freshly added or recovered by tag. Every payment and
     * wallet-payment delegation below goes through it.
     */
    private lateinit var bookViewHelperFragment: BookViewHelperFragment

    private val recyclerView: RecyclerView by findView(R.id.recycler_view)
    private val scrollContainer: NestedScrollView by findView(R.id.scroll_container)
    /**
     * Target that takes focus in onStop so that neither input keeps focus.
     */
    private val focusDummy: View by findView(R.id.focusDummy)

    // MvK
    private val emailButton: RadioButton by findView(R.id.distribution_email)
    /**
     * MvK distribution choice. Checking it toggles the adapter's phone fields, and it is hidden
     * when no SMS payment rule exists.
     */
    private val smsButton: RadioButton by findView(R.id.distribution_sms)
    /**
     * MvK-only submit action, wired in onPaymentInfoLoadedMvk once payment info is available.
     */
    private val submitOrderButton: View by findView(R.id.mvk_submit_order_button)

    ///////////////////////////////////////////////////////////////////////////
    // Public properties
    ///////////////////////////////////////////////////////////////////////////

    /**
     * User email.
     */
    override fun setEmail(email: String) = setEmailText(email)

    /**
     * User phone number.
     */
    override fun setPhone(phone: String) = setPhoneText(phone)

    ///////////////////////////////////////////////////////////////////////////
    // Lifecycle
    ///////////////////////////////////////////////////////////////////////////

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parameter must be read before the component is built, because the component builder
        // takes it as input.
        parameter = requireParcelableArgument(ARG_PARAMETER)
        // Injection happens here rather than in onCreate because onCreate already uses presenter,
        // analytics and flavor.
        purchaseJourneyComponent
                .checkoutComponentBuilder()
                .parameter(parameter)
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        exitTransition = MaterialFadeThrough()
        // Binds the presenter to this fragment's lifecycle and saves and restores its state
        // through the saved-state registry under the given key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
        // The adapter is created once per fragment instance, not per view, so traveller state
        // survives when the view is destroyed on the back stack and rebuilt.
        adapter = CheckoutAdapter(requireContext(), this)

        // On a fresh start the child is added with commitNow so it is attached before any payment
        // call. After recreation the FragmentManager has already restored it, and adding again
        // would duplicate it.
        if (savedInstanceState == null) {
            bookViewHelperFragment = BookViewHelperFragment.newInstance()
            childFragmentManager.beginTransaction()
                    .add(bookViewHelperFragment, TAG_BOOK_VIEW_HELPER)
                    .commitNow()
        } else {
            bookViewHelperFragment = childFragmentManager.findFragmentByTag(TAG_BOOK_VIEW_HELPER) as BookViewHelperFragment
        }

        // Payment-start analytics are logged only for the consumer flavor.
        if (!flavor.isKvapp()) {
            analytics.logStartPayment(parameter.mode)
        }
    }

    override fun onStop() {
        // Focus is taken off the email and phone inputs before the fragment stops.
        focusDummy.requestFocus()
        super.onStop()
    }

    ///////////////////////////////////////////////////////////////////////////
    // UI
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = if (flavor.isKvapp()) {
        // MvK layout, which carries the distribution radio buttons and submit button instead of
        // the consumer price and payment controls.
        inflater.inflate(R.layout.fragment_purchase2_checkout_mvk, container, false)
    } else {
        inflater.inflate(R.layout.fragment_purchase2_checkout, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The toolbar, switches and listeners are set up before payment info arrives. Because the
        // text watchers are attached here, the later setEmailText and setPhoneText calls in
        // onPaymentInfoLoaded also write the values back into the presenter.
        setupToolbars()
        setupTermsSwitch()
        setupSaveLastUsedContactInfoSwitch()
        setupListeners()
        recyclerView.layoutManager = LinearLayoutManager(requireContext())
        recyclerView.adapter = adapter

        // The PAY view is logged only after deviations had their chance to show and only while
        // payment success has not been displayed. If no booking-mode prefix exists, a
        // NoBookingSessionStartedException is recorded in Crashlytics instead.
        if (presenter.hadOpportunityToShowAnyDeviations() && !presenter.wasPaymentSuccessDisplayed()) {
            analytics.getBookingModePrefixedViewName("PAY").let {
                if (it != null) {
                    analytics.viewDisplayed(it, requireActivity())
                } else {
                    FirebaseCrashlytics.getInstance().recordException(NoBookingSessionStartedException())
                }
            }
        }
    }

    override fun onBackPressed(): Boolean {
        // The presenter is told the user is leaving before the analytics event is sent and before
        // the base class performs the actual back navigation.
        presenter.onExitCheckout()
        analytics.logLegacyEvent(
                "purchase: behaviour",
                "step payment click",
                "back",
        )
        return super.onBackPressed()
    }

    override fun showProgress() {
        // Progress and content are exclusive: the scroll container is hidden while the loading
        // layout shows, and hideProgress reverses both.
        scrollContainer.visibility = View.GONE
        progressBar.show()
    }

    override fun hideProgress() {
        scrollContainer.visibility = View.VISIBLE
        progressBar.hide()
    }

    override fun backToSummary() {
        presenter.onExitCheckout()
        // Flag 0 pops back to the "booking_summary" entry without removing it, so the summary
        // becomes the top screen again. The pop is immediate, not queued.
        parentFragmentManager.popBackStackImmediate("booking_summary", 0)
    }

    override fun showRebookSuccess(orderId: String, phone: String?) {
        // A checked SMS button wins over email. If neither is checked, SMS is used as the default.
        val distribution = when {
            smsButton.isChecked -> MvkRebookSuccessParameter.Distribution.SMS
            emailButton.isChecked -> MvkRebookSuccessParameter.Distribution.EMAIL
            else -> MvkRebookSuccessParameter.Distribution.SMS
        }

        val parameter = MvkRebookSuccessParameter(
                phone,
                distribution,
                orderId,
        )

        // Replaces this fragment inside its own container (the fragment's id), with a back-stack
        // entry so back returns to checkout.
        parentFragmentManager.beginTransaction()
                .useActivityTransition()
                .replace(id, MvkRebookSuccessFragment.newInstance(parameter), "mvk_rebook_success")
                .addToBackStack("mvk_rebook_success")
                .commit()
    }

    override fun showDeviations(deviations: ImmutableMap<String, ImmutableList<BasicObject>>, cartToken: String) {
        // The deviations screen slides in over checkout in the same container and can be popped
        // back.
        analytics.viewDisplayed("VIEW_PURCHASE_JOURNEY_DEVIATIONS", activity)
        val parameter = DeviationsParameter(deviations, cartToken)
        parentFragmentManager.beginTransaction()
                .useSlideUpTransition()
                .replace(id, DeviationsFragment.newInstance(parameter))
                .addToBackStack("fragment_deviations")
                .commit()
    }

    override fun updateBookingDeadline(bookingDeadlineState: BookingDeadlineState) {
        // getAnalyticsAction compares the new state with the adapter's current item, so the event
        // must be logged before that item is overwritten. A null action logs nothing.
        bookingDeadlineState.getAnalyticsAction(adapter.bookingDeadlineItem)?.let { action ->
            analytics.logLegacyEvent(
                    "PurchaseBeforeDeparture",
                    action,
                    "buy trip - pay"
            )
        }
        adapter.bookingDeadlineItem = bookingDeadlineState
    }

    override fun setTravellers(travellers: ImmutableList<PurchaseJourneyTraveller>, phone: String?) {
        // Phone and travellers arrive together from the presenter and are both pushed into the
        // adapter.
        adapter.phone = phone
        adapter.travellers = travellers
    }

    override fun restoreEditedTravellerState(editedTravellerState: Map<String, EditedTraveller>?) {
        // A null state map becomes an empty map, so the adapter always gets a map.
        adapter.restoreEditedTravellerState(editedTravellerState.orEmpty())
    }

    override fun onTravellerNameEdited(travellerId: String, newName: Name, save: Boolean) {
        presenter.onTravellerEdited(travellerId, newName, save)
    }

    override fun onTravellerPhoneEdited(travellerId: String, newPhone: String) {
        presenter.onTravellerPhoneEdited(travellerId, newPhone)
    }

    override fun showPdf(uri: Uri) = IntentUtils.showPdf(requireContext(), uri)

    override fun startPayment(parameter: PaymentParameter) {
        presenter.startPayment(parameter)
    }

    override fun showPaymentView(paymentParameter: PaymentParameter) {
        // The payment view is always shown with the SJ2 theme.
        bookViewHelperFragment.showPaymentView(paymentParameter, R.style.Theme_SJ2)
    }

    /**
     * These five wallet-payment display calls are passed straight to the helper fragment.
     */
    override fun showStartingSwishPayment() = bookViewHelperFragment.showStartingSwishPayment()
    override fun hideSwishPaymentStarting() = bookViewHelperFragment.hideSwishPaymentStarting()
    override fun showWaitingForSwish() = bookViewHelperFragment.showWaitingForSwish()
    override fun hideWaitingForSwish() = bookViewHelperFragment.hideWaitingForSwish()
    override fun openSwish(swishToken: String) = bookViewHelperFragment.openSwish(swishToken)

    override fun showPaymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean) {
        // The purchase is recorded in analytics with the campaign code before the presenter
        // handles the success.
        analytics.purchaseCompleted(parameter.campaignCode, order.order)
        presenter.onPaymentSuccess(order, confirmationEmailFailed)
    }

    ///////////////////////////////////////////////////////////////////////////
    // BookViewHelper.Parent
    ///////////////////////////////////////////////////////////////////////////

    override fun cancelSwishPayment() = presenter.cancelSwishPayment()

    /**
     * Callback URI this fragment supplies to BookViewHelperFragment as its Parent.
     */
    override val swishCallbackUri = "sj://payment/travels/swish/result"

    /**
     * Consumer only. Price details are disabled and the prices and all action buttons are hidden
     * with an animated transition until onPaymentInfoLoaded or showRetry shows the relevant parts
     * again.
     */
    override fun onPaymentInfoLoadStarted() {
        if (!flavor.isKvapp()) {
            priceDetailsEnabled = false
            invalidateOptionsMenu()
            TransitionManager.beginDelayedTransition(content)
            paymentButtons.visibility = View.GONE
            totalPrice.visibility = View.GONE
            totalPointsPrice.visibility = View.GONE
            bookingFee.visibility = View.GONE
            retryButton.visibility = View.GONE
            bookButton.visibility = View.GONE
        }
    }

    override fun onPaymentInfoLoaded(paymentInfo: PaymentInfo, contactInformationParameter: ContactInformationParameter?) {
        collapsingToolbar.title = if (flavor.isKvapp()) getString(R.string.purchase2_checkout_title_mvk) else getString(R.string.purchase2_checkout_title)
        // Values already held by the presenter take priority over the stored contact information.
        // With neither present, the field is set to an empty string.
        val email = presenter.email ?: contactInformationParameter?.email?.value.orEmpty()
        // Setting the text fires the email watcher, which writes the trimmed text back into
        // presenter.email.
        setEmailText(email)
        val phone = presenter.phone ?: contactInformationParameter?.phoneNumber?.value.orEmpty()
        setPhoneText(phone)

        if (flavor.isKvapp()) {
            onPaymentInfoLoadedMvk(paymentInfo, contactInformationParameter)
        } else {
            // The order is handed to analytics before the consumer buttons are built, so it is set
            // before any payment button can be tapped.
            analytics.setOrderBeforePurchase(paymentInfo.orderBeforePurchase)
            onPaymentInfoLoadedConsumerApp(paymentInfo, contactInformationParameter)
        }
    }

    private fun onPaymentInfoLoadedMvk(paymentInfo: PaymentInfo, contactInformationParameter: ContactInformationParameter?) {
        // Checking SMS shows the adapter's phone fields, and unchecking hides them.
        smsButton.setOnCheckedChangeListener { _, isChecked ->
            adapter.showPhone = isChecked
        }

        // Email is preselected, and SMS is offered only when the rules contain an SMS payment
        // rule.
        smsButton.isVisible = paymentInfo.paymentRules.getSmsPaymentRule() != null
        emailButton.isChecked = true

        submitOrderButton.setOnClickListener {
            // The rule follows the selected distribution. The current payment rule is used only
            // when neither radio button is checked.
            val paymentRule = when {
                emailButton.isChecked -> paymentInfo.paymentRules.getETicketPaymentRule()!!
                smsButton.isChecked -> paymentInfo.paymentRules.getSmsPaymentRule()!!
                else -> paymentInfo.paymentRules.currentPaymentRule!!
            }

            // Email and phone come from the presenter, which the text watchers keep in sync with
            // the inputs, not from the stored contact information. A missing person name becomes
            // Name.EMPTY.
            val parameter = ContactInformationParameter(
                    contactInformationParameter?.personName ?: Name.EMPTY,
                    presenter.email,
                    presenter.phone,
            )

            presenter.onPaymentButtonSelected(paymentInfo, paymentRule, parameter)
        }
    }

    private fun onPaymentInfoLoadedConsumerApp(paymentInfo: PaymentInfo, contactInformationParameter: ContactInformationParameter?) {
        // Fast track shows only the book button. Otherwise the payment container, total price,
        // booking fee and per-rule buttons are shown and the book button is hidden.
        val fastTrack = paymentInfo.paymentRules.currentPaymentRule!!.isFastTrack
        TransitionManager.beginDelayedTransition(content)
        bookButton.visibility = fastTrack.asViewVisibility
        bookButton.setOnClickListener {
            val paymentRule = paymentInfo.paymentRules.currentPaymentRule!!
            presenter.onPaymentButtonSelected(paymentInfo, paymentRule, contactInformationParameter)
        }

        // Old buttons are removed first, so a repeated load, such as after a retry, does not stack
        // duplicate buttons.
        paymentButtons.removeAllViews()
        paymentContainer.visibility = (!fastTrack).asViewVisibility
        totalPrice.visibility = (!fastTrack).asViewVisibility
        bookingFee.visibility = (!fastTrack).asViewVisibility
        paymentButtons.visibility = (!fastTrack).asViewVisibility

        val amount = paymentInfo.price.amount
        val points = paymentInfo.price.points
        // Amount and points are both passed to Prices.format with a "CURRENCY" or "POINT" style.
        // The variant with the extra true argument feeds contentDescription, the text read by
        // accessibility services.
        totalPrice.text = getString(R.string.purchase_amountToPay_label, Prices.format(requireContext(), amount, points, "CURRENCY"))
        totalPrice.contentDescription = getString(R.string.purchase_amountToPay_label, Prices.format(requireContext(), amount, points, "CURRENCY", true))
        val pointsPrice = paymentInfo.price.isPointsPrice
        // The points line appears only for a points price. Otherwise it stays hidden and its text
        // is not updated.
        totalPointsPrice.visibility = if (pointsPrice) View.VISIBLE else View.GONE
        if (pointsPrice) {
            totalPointsPrice.text = getString(R.string.purchase_amountToPayPoints_label, Prices.format(requireContext(), amount, points, "POINT"))
            totalPointsPrice.contentDescription = getString(R.string.purchase_amountToPayPoints_label, Prices.format(requireContext(), amount, points, "POINT", true))
        }

        bookingFee.text = getString(R.string.purchase_bookingFee_label, Prices.format(paymentInfo.bookingFee, requireContext()))
        bookingFee.contentDescription = getString(R.string.purchase_bookingFee_label, Prices.format(paymentInfo.bookingFee, requireContext(), true))

        // The predicate accepts every rule, so only getUsablePaymentRules' own filtering decides
        // which buttons appear.
        val usablePaymentRules = paymentInfo.paymentRules.getUsablePaymentRules { true }
        for (paymentRule in usablePaymentRules) {
            // Each button captures its own paymentRule, so a tap reports exactly the rule that
            // button was created for.
            val paymentButton = BookViewHelperFragment.createPaymentButton(remoteConfig, paymentInfo.price, paymentButtons, paymentRule)
            paymentButton.setOnClickListener {
                presenter.onPaymentButtonSelected(paymentInfo, paymentRule, contactInformationParameter)
            }
            paymentButtons.addView(paymentButton)
        }
        // Price details are enabled only after all price data has been rendered.
        // invalidateOptionsMenu makes onPrepareOptionsMenu apply the new flag.
        priceDetailsEnabled = true
        invalidateOptionsMenu()
    }

    /**
     * Both paymentInfo and paymentRule must be non-null; a null value throws NullPointerException
     * before any form validation runs.
     */
    override fun confirmPayment(
            paymentInfo: PaymentInfo?,
            paymentRule: PaymentRule?,
            contactInfo: ContactInformationParameter?,
            travellers: List<PurchaseJourneyTraveller>,
            editedTravellerNames: Map<String, EditedTraveller>,
            secureSessionParameter: SecureSessionParameter?,
    ) = showPaymentBottomSheet(
            paymentInfo!!,
            paymentRule!!,
            contactInfo,
            travellers,
            editedTravellerNames,
            secureSessionParameter,
    )

    override fun setOccupiedSeats(occupiedSeats: ImmutableMap<ServiceGroupElementKey, CheckoutModelImpl.ErrorInformation>) {
        // An empty map reports RESULT_OK to the target fragment. Otherwise the map is copied into
        // a HashMap so it can travel as a Serializable extra with RESULT_ERROR.
        if (occupiedSeats.isEmpty()) {
            notifyTargetFragment(Activity.RESULT_OK)
        } else {
            notifyTargetFragment(RESULT_ERROR, Intent().apply {
                putExtra("se.sj.android.intent.extra.DATA", HashMap<ServiceGroupElementKey, CheckoutModelImpl.ErrorInformation>(occupiedSeats))
            })
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private methods
    ///////////////////////////////////////////////////////////////////////////

    private fun showPaymentBottomSheet(
            paymentInfo: PaymentInfo,
            paymentRule: PaymentRule,
            contactInformationParameter: ContactInformationParameter?,
            travellers: List<PurchaseJourneyTraveller>,
            editedTravellerNames: Map<String, EditedTraveller>,
            secureSessionParameter: SecureSessionParameter?,
    ) {

        // isFormValid has already marked the fields and shown the error message when it returns
        // false.
        if (!isFormValid()) {
            return
        }

        // Don't open the payment sheet without SSN when a secure session is required
        val isSecureSessionRequired = isSecureSessionRequired(paymentInfo.paymentRules, paymentRule)
        // The SSN check applies only when a secure-session parameter exists. With a null parameter
        // the sheet opens even if a secure session is required.
        if (isSecureSessionRequired && secureSessionParameter != null && !secureSessionParameter.hasSsn) {
            showError(R.string.purchase_bankid_ssn_required_info_title, R.string.purchase_bankid_ssn_required_info_label)
            return
        }

        // The email is taken from the input and trimmed, matching the trimmed value the watcher
        // stores in presenter.email.
        val consumerPaymentOrderParameters = PaymentInfo.toConsumerPaymentOrderParameters(
                paymentInfo,
                paymentRule,
                travellers,
                editedTravellerNames,
                emailInput.text.toString().trim(),
                true,
        )
        // A null contact parameter, a null name or an empty name all fall through to the first
        // edited traveller's name, and then to Name.EMPTY. For example, with no contact info and
        // an edited traveller A, A's name is used.
        val personName = when {
            contactInformationParameter?.personName?.isEmpty() != false -> editedTravellerNames.values.firstOrNull()?.name ?: Name.EMPTY
            else -> contactInformationParameter?.personName ?: Name.EMPTY
        }
        // The flag before the theme is true only when a secure session is required, a
        // secure-session parameter exists and that session is not yet secure.
        bookViewHelperFragment.showPaymentBottomSheet(
                consumerPaymentOrderParameters,
                ContactInformationParameter(personName, presenter.email, presenter.phone),
                paymentInfo.paymentOrder,
                paymentInfo.price,
                paymentInfo.cartToken,
                paymentInfo.paymentRules,
                paymentRule,
                false,
                isSecureSessionRequired && secureSessionParameter != null && !secureSessionParameter.isSecure,
                PurchaseTheme.SJ,
                paymentInfo.orderBeforePurchase.id,
        )
    }

    private fun isFormValid(): Boolean {
        // TextUtils.isEmpty is true for null or zero-length text, so whitespace-only input counts
        // as entered.
        val emailIsMissing = TextUtils.isEmpty(emailInput.text)
        val phoneNumberIsMissing = TextUtils.isEmpty(phoneInput.text)
        val termsNotAccepted = !termsSwitch.isChecked
        // Every call sets or clears each error, so a field the user has fixed loses its stale
        // error on the next attempt.
        emailLayout.error = if (emailIsMissing) getString(R.string.purchase_discountPaymentFieldsMissing_email_error_text) else null
        phoneLayout.error = if (phoneNumberIsMissing) getString(R.string.purchase_discountPaymentFieldsMissing_phone_error_text) else null
        termsError.isVisible = termsNotAccepted
        termsError.text = if (termsNotAccepted) getString(R.string.purchase_discountPaymentFieldsMissing_terms_error_text) else ""
        val allFieldsEntered = !(emailIsMissing || phoneNumberIsMissing || termsNotAccepted)
        if (allFieldsEntered) {
            return true
        }

        val message = getPaymentFormErrorMessage(emailIsMissing, phoneNumberIsMissing, termsNotAccepted)
        // Focus goes to the first missing contact field, email before phone. A missing terms
        // acceptance moves focus nowhere.
        if (emailIsMissing) {
            emailInput.requestFocus()
        } else if (phoneNumberIsMissing) {
            phoneInput.requestFocus()
        }
        showError(message = message)
        return false
    }

    private fun getPaymentFormErrorMessage(
            emailIsMissing: Boolean,
            phoneNumberIsMissing: Boolean,
            termsNotAccepted: Boolean,
    ): String {
        // Builds one sentence from resource pieces in a fixed order: email, phone, terms. All
        // three missing gives enter+email, ", "+phone, and+terms, then the continue text. Only
        // terms missing gives accept_terms+terms+continue.
        val anyContactMissing = emailIsMissing || phoneNumberIsMissing
        val missingStrings = mutableListOf<String>().apply {
            if (emailIsMissing) add(getString(R.string.purchase_discountPaymentFieldsMissing_email_text))
            if (phoneNumberIsMissing) add(getString(R.string.purchase_discountPaymentFieldsMissing_phone_text))
            if (termsNotAccepted) add(getString(R.string.purchase_discountPaymentFieldsMissing_terms_text))
        }
        val finalStrings = missingStrings.mapIndexed { index, missingString ->
            val isLast = index == missingStrings.size - 1
            val isFirst = index == 0
            // Branch order matters. When a contact field is missing, the first item always takes
            // the "enter" prefix and a trailing terms item takes the "and" prefix, never the
            // accept prefix. The accept prefix is used only when terms are the sole item.
            when {
                isFirst && anyContactMissing -> getString(R.string.purchase_discountPaymentFieldsMissing_enter_text) + missingString
                isFirst && isLast && termsNotAccepted -> getString(R.string.purchase_discountPaymentFieldsMissing_accept_terms_text) + missingString
                !isFirst && !isLast -> ", $missingString"
                isLast && !isFirst -> getString(R.string.purchase_discountPaymentFieldsMissing_and_text) + missingString
                else -> missingString
            }
        }
        // Pieces are joined with no separator because the commas and connecting words are already
        // part of each piece. The continue text is always appended.
        return finalStrings.joinToString(
                prefix = "",
                separator = "",
                postfix = getString(R.string.purchase_discountPaymentFieldsMissing_continue_text),
        )
    }

    /**
     * True when the rules demand a secure session and the chosen payment method's id is not in the
     * excluded list. A null exclusion list counts as not excluded.
     */
    private fun isSecureSessionRequired(paymentRules: PaymentRules, currentPaymentRule: PaymentRule) =
            paymentRules.secureSessionRequired() &&
                    paymentRules.secureSessionExcludedPaymentMethods()?.contains(currentPaymentRule.payment().id) != true

    override fun startPaymentSuccessActivity(orderId: String, confirmationEmailFailed: Boolean) {
        allowedToLogScreen = false
        // Save travellers and contact information before showing the success activity
        presenter.saveTravellers(adapter.travellers)
        presenter.saveLastUsedContactInformation()

        val parameter = PaymentSuccessParameter(orderId)
        // The success activity is started with a new PurchaseAnalytics instance and only the order
        // id.
        val intent = PaymentSuccessActivity.createIntent(requireContext(), parameter, PurchaseAnalytics())
        startActivity(intent)
    }

    override fun showRetry() {
        // Consumer only. Shows the payment container with just the retry button, hiding the price,
        // fee and payment buttons.
        if (!flavor.isKvapp()) {
            TransitionManager.beginDelayedTransition(paymentContainer)
            retryButton.visibility = View.VISIBLE
            paymentContainer.visibility = View.VISIBLE
            paymentButtons.visibility = View.GONE
            totalPrice.visibility = View.GONE
            bookingFee.visibility = View.GONE
        }
    }

    override fun disableEditableFields() {
        // Any later setEmailText or setPhoneText call enables the fields again.
        emailInput.isEnabled = false
        phoneInput.isEnabled = false
    }

    /**
     * Enables the field and sets its text, which fires the phone watcher and updates
     * presenter.phone.
     */
    fun setPhoneText(phone: String?) {
        phoneInput.isEnabled = true
        phoneInput.setText(phone)
    }

    fun setEmailText(email: String?) {
        emailInput.isEnabled = true
        emailInput.setText(email)
    }

    override fun setSessionSecureParameter(isSecure: Boolean) = presenter.setSessionSecureParameter(isSecure)

    ///////////////////////////////////////////////////////////////////////////
    // Menu
    ///////////////////////////////////////////////////////////////////////////

    override fun onCreateOptionsMenu(menu: Menu, inflater: MenuInflater) {
        // The menu exists only for the consumer flavor. This is why onPrepareOptionsMenu checks
        // the same flag before looking up the price-details item.
        if (!flavor.isKvapp()) {
            inflater.inflate(R.menu.fragment_purchase_checkout, menu)
        }
        super.onCreateOptionsMenu(menu, inflater)
    }

    override fun onPrepareOptionsMenu(menu: Menu) {
        super.onPrepareOptionsMenu(menu)
        if (!flavor.isKvapp()) {
            // The item stays disabled until onPaymentInfoLoadedConsumerApp sets
            // priceDetailsEnabled, and a new load start disables it again.
            menu.findItem(R.id.action_price_details).isEnabled = priceDetailsEnabled
        }
    }

    ///////////////////////////////////////////////////////////////////////////
    // Private helper methods
    ///////////////////////////////////////////////////////////////////////////

    private fun setupToolbars() {
        // Menu clicks arrive through the toolbar listener into handleMenuClick, not through
        // onOptionsItemSelected.
        setHasOptionsMenu(true)
        commonInitToolbar(toolbar, appbar)
        toolbar.setOnMenuItemClickListener(::handleMenuClick)
        toolbar.handleUpAsBack()
    }

    private fun setupTermsSwitch() {
        if (!flavor.isKvapp()) {
            termsSwitch.text = getString(R.string.purchase_purchaseTerms_label)
            // The checked state is restored before the listener is attached, so restoring does not
            // report a change back to the presenter. The same order is used for the save-contact
            // switch.
            termsSwitch.isChecked = presenter.hasAgreedToPurchaseTerms
            termsSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onTermsCheckedChanged(isChecked) }
        }
    }

    private fun setupSaveLastUsedContactInfoSwitch() {
        if (!flavor.isKvapp()) {
            saveContactInfoSwitch.isChecked = presenter.hasEnabledSaveLastUsedContactInfo
            saveContactInfoSwitch.isVisible = presenter.shouldShowSaveLastUsedContactInfo
            saveContactInfoSwitch.setOnCheckedChangeListener { _, isChecked -> presenter.onSaveLastUsedContactInfoCheckedChanged(isChecked) }
        }
    }

    private fun setupListeners() {
        if (!flavor.isKvapp()) {
            retryButton.setOnClickListener { presenter.retry() }
            dataProtectionTermsButton.setOnClickListener { presenter.onShowDataProtectionTermsSelected() }
            purchaseTermsButton.setOnClickListener { presenter.onShowPurchaseTermsSelected() }
        }
        // The phone is stored exactly as typed, while the email is trimmed. These watchers are
        // attached to each newly created view.
        phoneInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.phone = s.toString()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
        emailInput.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                presenter.email = s.toString().trim()
            }

            override fun afterTextChanged(s: Editable?) {}
        })
    }

    ///////////////////////////////////////////////////////////////////////////
    // Errors
    ///////////////////////////////////////////////////////////////////////////

    override fun showError(error: CheckoutView.Error) {
        // Only NAME_MISSING is mapped, to a resource-based error dialog.
        when (error) {
            CheckoutView.Error.NAME_MISSING -> showError(
                    ResourcePresentableError(
                            R.string.purchase2_nameMissing_error_label,
                            R.string.purchase2_nameMissing_error_text,
                    ),
            )
        }
    }

    override fun showErrorWithCallback(error: Throwable, callback: () -> Unit) {
        // The presentable error may be null, which leaves the title and message unset. The dialog
        // cannot be cancelled, so the callback runs only through OK.
        val presentableError = ErrorUtils.getPresentableError(requireContext(), error)
        val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(presentableError?.getTitle(requireContext()))
                .setMessage(presentableError?.getMessage(requireContext()))
                .setPositiveButton(android.R.string.ok) { _, _ -> callback() }
                .setCancelable(false)
                .create()
        disposeOnStop(dialog.showDisposable())
    }

    override fun onPaymentError(error: PresentableError): Boolean {
        // Returns true only for the booking-deadline code, after handing it to the presenter. Any
        // other code returns false and is treated as unhandled.
        return if (error.code == "BOOKING_DEADLINE_HAS_PASSED") {
            presenter.onBookingDeadlineHasPassedError()
            true
        } else {
            false
        }
    }

    override fun showBookingDeadlineHasPassedError() {
        // Confirming this non-cancellable dialog goes back to the booking summary through
        // backToSummary.
        val dialog = MaterialAlertDialogBuilder(requireContext())
                .setTitle(R.string.purchase_deadline_passed_error_label)
                .setMessage(R.string.purchase_deadline_passed_error_text)
                .setPositiveButton(android.R.string.ok) { _, _ -> backToSummary() }
                .setCancelable(false)
                .create()
        disposeOnStop(dialog.showDisposable())
    }

    override fun showPriceInformationNotAvailable() {
        showError(
                ResourcePresentableError(
                        R.string.purchase2_priceLoadFailed_error_title,
                        R.string.purchase2_priceUnavailable_error_message,
                ),
        )
    }

    ///////////////////////////////////////////////////////////////////////////
    // Event handlers
    ///////////////////////////////////////////////////////////////////////////

    private fun handleMenuClick(item: MenuItem) = if (item.itemId == R.id.action_price_details) {
        // Returns the Boolean the toolbar listener expects: true for price details, and the base
        // class's answer for other items.
        showPriceDetails()
    } else {
        super.onOptionsItemSelected(item)
    }

    private fun showPriceDetails(): Boolean {
        analytics.viewDisplayed("VIEW_PURCHASE_JOURNEY_PRICE_DETAILS")
        // Replaces checkout in the same container with price details, without a transition, and
        // keeps checkout on the back stack.
        parentFragmentManager.beginTransaction()
                .replace(id, PriceDetailsFragment.newInstance(), "fragment_PriceDetails")
                .addToBackStack("fragment_PriceDetails")
                .commit()
        return true
    }

    private fun PaymentRules.getETicketPaymentRule(): PaymentRule? {
        // Looks up a rule by the given code pair and returns null when the rules lack it. The MvK
        // submit handler expects it to be present when the email button is checked.
        return getPaymentRule("C4", "TD")
    }

    private fun PaymentRules.getSmsPaymentRule(): PaymentRule? {
        // Its result also decides whether the SMS button is visible, so the submit handler only
        // meets a checked SMS button when this is non-null.
        return getPaymentRule("MB", "TD")
    }
}
