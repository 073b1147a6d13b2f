/*
 * Runs the payment step for buying a discount. The presenter pushes the discount, the logged-in
 * customer and the payment info into the view callbacks, which fill the overview, the contact
 * fields, the prices and one button for each usable payment rule. Tapping a button checks email,
 * phone and the terms switch, then builds consumer and contact parameters and hands them to a
 * headless BookViewHelperFragment child that runs the payment sheet and the Swish dialogs. That
 * child calls back through the Parent interface, and those calls are forwarded to the presenter.
 * On success this fragment replaces itself in its container with the completed-purchase fragment.
 */
package se.sj.android.purchase.discounts.payment

import android.animation.LayoutTransition
import android.content.Context
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.CompoundButton
import android.widget.TextView
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.google.android.material.textfield.TextInputLayout
import com.squareup.picasso.Picasso
import javax.inject.Inject
import java.time.Instant
import se.sj.android.FileProviderAccess
import se.sj.android.R
import se.sj.android.account.AccountManager
import se.sj.android.account.LoggedInCustomer
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.MaskedPair
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.api.parameters.SecureSessionParameter
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.models.SimpleKeyValue
import se.sj.android.preferences.Preferences
import se.sj.android.presentation.Names
import se.sj.android.presentation.format
import se.sj.android.purchase.discounts.DiscountInfoViewHolder
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedFragment
import se.sj.android.purchase.discounts.complete.DiscountPurchaseCompletedParameter
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountPresenter
import se.sj.android.purchase.discounts.payment.mvp.PayDiscountView
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.payment.BookViewHelperFragment
import se.sj.android.repositories.FetchedOrder
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.CircleTransformation
import se.sj.android.ui.ViewStub
import se.sj.android.util.IntentUtils

/**
 * Implements PayDiscountView for the presenter's callbacks and BookViewHelperFragment.Parent so
 * the helper child can start payments and open Swish through this fragment.
 */
class PayDiscountFragment : BaseFragment(),
    PayDiscountView,
    BookViewHelperFragment.Parent {

    private val binding by viewBinding(PayDiscountFragmentBindingClosure2)

    /**
     * Fixed URI that the helper reads through the Parent interface when it starts a Swish payment
     * for this discount flow.
     */
    override val swishCallbackUri = "sj://payment/discounts/swish/result"

    @Inject lateinit var presenter: PayDiscountPresenter
    @Inject lateinit var remoteConfig: RemoteConfig
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var accountManager: AccountManager
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var fileProviderAccess: FileProviderAccess
    @Inject lateinit var analytics: SJAnalytics
    /**
     * Read from the arguments in onAttach, before injection, because the dependency component is
     * built with it.
     */
    private lateinit var parameter: PayDiscountParameter
    /**
     * Assigned in onCreate. It is either newly added or, after a restore, looked up by tag.
     */
    private lateinit var bookViewHelperFragment: BookViewHelperFragment
    /**
     * Stays null until the first onDiscountUpdated inflates the overview stub. It is reset in
     * onDestroyView so that a new view inflates the stub again.
     */
    private var discountInfoViewHolder: DiscountInfoViewHolder? = null
    private lateinit var discountView: View
    private var discount: BookableDiscount? = null
    /**
     * Set by onCustomerUpdated. While it is null, tapping a payment button does nothing.
     */
    private var customer: LoggedInCustomer? = null
    /**
     * Kept in a field so onDestroyView can detach it if the first layout pass never ran.
     */
    private var globalLayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null
    /**
     * Comes with the customer update. It decides whether the payment sheet must still ask for a
     * secure session.
     */
    private var isSessionSecure = false
    /**
     * Stays false until a submit fails validation. Before that, empty fields show no error while
     * the user types.
     */
    private var showErrors = false

    /**
     * The analytics view name is "PAY" prefixed by the current booking mode.
     */
    override fun getAnalyticsViewName() = analytics.getBookingModePrefixedViewName("PAY")

    override fun onAttach(context: Context) {
        super.onAttach(context)
        parameter = requireParcelableArgument(ARG_PARAMETER)
        // The component takes the parsed parameter, so this must run after the argument is read
        // and before any injected field is used.
        PurchaseDiscountActivity.purchaseDiscountComponent(requireActivity())
            .payDiscountComponentBuilder()
            .parameter(parameter)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // On a fresh start the headless helper is added with commitNow, so it is usable at once.
        // After a restore the fragment manager has already recreated it, and adding another would
        // duplicate it.
        if (savedInstanceState == null) {
            bookViewHelperFragment = BookViewHelperFragment.newInstance()
            childFragmentManager.beginTransaction()
                .add(bookViewHelperFragment, TAG_BOOK_VIEW_HELPER)
                .commitNow()
        } else {
            bookViewHelperFragment =
                childFragmentManager.findFragmentByTag(TAG_BOOK_VIEW_HELPER) as BookViewHelperFragment
        }
        // The presenter follows this lifecycle and saves its state in the saved-state registry
        // under the given key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        return inflater.inflate(R.layout.fragment_pay_discount, container, false)
    }

    override fun onViewCreated(
        view: View,
        savedInstanceState: Bundle?
    ) {
        super.onViewCreated(view, savedInstanceState)
        binding.termsButton.setOnClickListener(this::showTerms)
        binding.actionRetry.setOnClickListener(this::retry)
        val toolbar = binding.toolbar
        val appBar = binding.appBar
        commonInitToolbar(toolbar, appBar)
        toolbar.handleUp()
        // Removes the layout animation so payment buttons appear without animating when they are
        // rebuilt.
        binding.paymentButtons.layoutAnimation = null
        // Only logs analytics. The switch value itself is read when a payment button is tapped.
        binding.loyaltySwitch.setOnCheckedChangeListener { _: CompoundButton?, isChecked: Boolean ->
            analytics.logLegacyEvent("purchase: behaviour",
                "sj prio",
                if (isChecked) "enable" else "disable")
        }
        makeDataProtectionPolicyClickable()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared so that the next view inflates the discount overview stub again instead of
        // binding to a detached view.
        discountInfoViewHolder = null
        val view = view
        if (view != null) {
            val viewTreeObserver = view.viewTreeObserver
            viewTreeObserver?.removeOnGlobalLayoutListener(globalLayoutListener)
        }
    }

    override fun onDestroy() {
        // The booking is cancelled only when the activity is really finishing. A recreation, such
        // as a rotation, keeps the pending booking.
        if (requireActivity().isFinishing) {
            presenter.cancelBooking()
            analytics.logLegacyEvent("purchase: behaviour",
                "step payment click",
                "cancel")
        }
        super.onDestroy()
    }

    /**
     * Returns false when not added, so the caller handles back itself. Otherwise it cancels the
     * booking, pops the back stack or finishes the activity when nothing is left to pop, and
     * reports the press as consumed.
     */
    override fun onBackPressed(): Boolean {
        if (!isAdded) {
            return false
        }
        presenter.cancelBooking()
        analytics.logLegacyEvent("purchase: behaviour", "step payment click", "back")
        if (!parentFragmentManager.popBackStackImmediate()) {
            activity?.finish()
        }
        return true
    }

    private fun makeDataProtectionPolicyClickable() {
        binding.dataProtectionPolicy.link.setOnClickListener { view: View ->
            val uri = presenter.dataProtectionTermsUri
            // No-op while the presenter has no policy URI.
            if (uri != null) {
                IntentUtils.showPdf(view.context, uri)
            }
        }
    }

    private fun showTerms(view: View) {
        analytics.logLegacyEvent("purchase: behaviour", "step payment click", "sj terms")
        // The click is logged even when no terms URI is available and nothing opens.
        val uri = presenter.purchaseTermsUri
        if (uri != null) {
            IntentUtils.showPdf(binding.termsButton.context, uri)
        }
    }

    override fun onDiscountUpdated(discount: BookableDiscount) {
        this.discount = discount
        // Only the first update inflates the stub. For example, a MOVINGO discount gets
        // purchase_movingo_overview, and later updates only rebind the existing holder.
        if (discountInfoViewHolder == null) {
            val stub = requireView().findViewById<ViewStub>(R.id.discount_overview_container)!!
            val layout = when (discount.discountProducer) {
                DiscountProducer.MOVINGO -> R.layout.purchase_movingo_overview
                DiscountProducer.SJ -> R.layout.purchase_discount_overview
            }
            stub.layoutResource = layout
            discountView = stub.inflate()
            discountInfoViewHolder = DiscountInfoViewHolder(discountView)

            // Postpone the LayoutTransition until the first layout pass is done
            globalLayoutListener = object : ViewTreeObserver.OnGlobalLayoutListener {
                override fun onGlobalLayout() {
                    val view = view
                    // Removes itself, so the transition is installed once, after the first layout.
                    // The initial filling of the screen is therefore not animated, while later
                    // visibility changes are.
                    view?.viewTreeObserver?.removeOnGlobalLayoutListener(this)
                    val transition =
                        LayoutTransition()
                    transition.enableTransitionType(LayoutTransition.APPEARING)
                    transition.enableTransitionType(LayoutTransition.DISAPPEARING)
                    transition.enableTransitionType(LayoutTransition.CHANGING)
                    transition.enableTransitionType(LayoutTransition.CHANGE_APPEARING)
                    transition.enableTransitionType(LayoutTransition.CHANGE_DISAPPEARING)
                    binding.constraintLayout.layoutTransition = transition
                }
            }
            view?.viewTreeObserver?.addOnGlobalLayoutListener(globalLayoutListener)
        }
        binding.consumerCategory.setText(discount.consumerCategory.name)
        // Uses the safe call because the holder can be null if the view was destroyed.
        discountInfoViewHolder?.bind(discount)
        setOptionsText(discount)
    }

    /**
     * Rebuilds the extras list from scratch on every discount update, with one row per selected
     * option. If a selected variant id is not found in the discount, the row shows an empty text.
     */
    private fun setOptionsText(discount: BookableDiscount) {
        binding.extrasList.removeAllViews()
        for (selectedOption in parameter.selectedOptions) {
            val view = layoutInflater.inflate(R.layout.item_purchase_extra,
                binding.extrasList,
                false) as TextView
            val option = discount.getOptionFromVariantId(selectedOption.optionVariantId)
            view.text = option?.name
            binding.extrasList.addView(view)
        }
    }

    override fun onDiscountFailedToLoad(throwable: Throwable) {
        showError(throwable)
    }

    override fun onCustomerUpdated(
        customer: LoggedInCustomer,
        isSessionSecure: Boolean
    ) {
        binding.name.text = Names.format(customer.customer().name)
        // The field is filled only when it is empty, so repeated customer updates do not overwrite
        // what the user typed.
        updateInput(binding.email, customer.customer().email)
        updateInput(binding.phone, customer.customer().preferredPhoneNumber)
        this.customer = customer
        this.isSessionSecure = isSessionSecure
        // Loads the versioned profile photo, cropped to a circle, with a tinted icon as
        // placeholder.
        val creator = picasso.load(LoggedInCustomer.getVersionedPhotoUriForLoading(customer, fileProviderAccess))
        val tintedDrawable = binding.image.context.getAttrTintedDrawable(
            R.drawable.a_b_b_icon_mypage,
            android.R.attr.textColorSecondary)!!
        creator.placeholder(tintedDrawable).fit().centerCrop()
            .transform(CircleTransformation()).into(binding.image)
        // Pre-checks the terms switch if this customer id has agreed to the purchase terms before.
        // Both views stay hidden until a customer is known.
        binding.termsSwitch.isChecked = preferences.hasAgreedToPurchaseTerms(
            accountManager.customerId)
        binding.termsSwitch.visibility = View.VISIBLE
        binding.termsButton.visibility = View.VISIBLE
    }

    override fun onLoyaltyCardVisibilityChanged(visible: Boolean) {
        // GONE also stops the loyalty number from being sent, because submit requires the switch
        // to be visible.
        binding.loyaltySwitch.visibility = if (visible) View.VISIBLE else View.GONE
    }

    private fun updateInput(
        inputLayout: TextInputLayout,
        text: CharSequence?
    ) {
        // The hint animation is off while text is set programmatically, so the hint jumps into
        // place instead of animating. It is turned back on for user edits.
        inputLayout.isHintAnimationEnabled = false
        val editText = requireNotNull(inputLayout.editText)
        if (TextUtils.isEmpty(editText.text)) {
            editText.setText(text)
        }
        inputLayout.isHintAnimationEnabled = true
        editText.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(
                s: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) {
            }

            override fun onTextChanged(
                s: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) {
            }

            override fun afterTextChanged(s: Editable) {
                // Each edit re-runs validation for both fields. This has a visible effect only
                // once showErrors is set.
                updateErrorState()
            }
        })
    }

    private fun retry(view: View) {
        presenter.retry()
    }

    /**
     * Loading state: price, fee, buttons, error and retry are hidden and only the progress bar is
     * shown. INVISIBLE keeps their space.
     */
    override fun onPaymentInfoLoadStarted() {
        binding.totalPrice.visibility = View.INVISIBLE
        binding.bookingFee.visibility = View.INVISIBLE
        binding.paymentButtons.visibility = View.INVISIBLE
        binding.errorText.visibility = View.INVISIBLE
        binding.actionRetry.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.VISIBLE
    }

    override fun onPaymentInfoLoaded(paymentInfo: PaymentInfo) {
        binding.totalPrice.visibility = View.VISIBLE
        binding.bookingFee.visibility = View.VISIBLE
        binding.paymentButtons.visibility = View.VISIBLE
        binding.errorText.visibility = View.INVISIBLE
        binding.actionRetry.visibility = View.INVISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        // The visibility changes above still apply if the fragment has lost its context. Only the
        // texts and buttons are skipped.
        val context = context ?: return
        binding.totalPrice.text = getString(R.string.purchase_amountToPay_label,
            paymentInfo.price.format(context))
        binding.bookingFee.text = getString(R.string.purchase_bookingFee_label,
            paymentInfo.bookingFee.format(context))
        binding.paymentButtons.removeAllViews()
        analytics.setOrderBeforePurchase(paymentInfo.orderBeforePurchase)
        // The predicate accepts every rule, so each usable payment rule gets a button. Each click
        // handler captures its own rule together with this paymentInfo.
        paymentInfo.paymentRules.getUsablePaymentRules { true }
            .forEach { paymentRule ->
                val button = BookViewHelperFragment.createPaymentButton(remoteConfig,
                    paymentInfo.price,
                    binding.paymentButtons,
                    paymentRule)
                button.setOnClickListener { showPaymentBottomSheet(paymentInfo, paymentRule) }
                binding.paymentButtons.addView(button)
            }
    }

    /**
     * Error state: buttons are removed and the retry action is shown. The message is replaced only
     * when a presentable error exists for the throwable.
     */
    override fun onPaymentInfoLoadFailed(throwable: Throwable) {
        binding.totalPrice.visibility = View.INVISIBLE
        binding.bookingFee.visibility = View.INVISIBLE
        binding.paymentButtons.removeAllViews()
        binding.paymentButtons.visibility = View.INVISIBLE
        binding.errorText.visibility = View.VISIBLE
        binding.actionRetry.visibility = View.VISIBLE
        binding.progressBar.visibility = View.INVISIBLE
        val context = context
        if (context != null) {
            val error = ErrorUtils.getPresentableError(context, throwable)
            if (error != null) {
                binding.errorText.text = error.getMessage(context)
            }
        }
    }

    /**
     * Validates the contact fields and terms, then shows the payment bottom sheet for the given payment rule.
     */
    private fun showPaymentBottomSheet(
        paymentInfo: PaymentInfo,
        paymentRule: PaymentRule
    ) {
        // Nothing happens until onCustomerUpdated has supplied a customer.
        val customer = customer ?: return
        val secureSessionParameter = SecureSessionParameter(isSessionSecure, customer.hasSsn())
        val emailValue = requireNotNull(binding.email.editText).text.toString()
        val phoneValue = requireNotNull(binding.phone.editText).text.toString()
        // Email, phone and the terms switch must all be set. Any one missing sends the flow to the
        // error branch.
        if (!TextUtils.isEmpty(emailValue)
            && !TextUtils.isEmpty(phoneValue)
            && binding.termsSwitch.isChecked
        ) {
            // For example, if secure session is required for this rule's method and the customer
            // has no SSN, the info dialog is shown and no sheet opens.
            if (isSecureSessionRequired(paymentInfo.paymentRules,
                    paymentRule) && !secureSessionParameter.hasSsn
            ) {
                // secure session requires SSN and the customer does not have an SSN
                showError(R.string.purchase_bankid_ssn_required_info_title,
                    R.string.purchase_bankid_ssn_required_info_label)
                return
            }
            // Takes the order's first consumer and casts it, so the order must hold at least one
            // consumer of that type.
            val consumer = paymentInfo.paymentOrder
                .consumers[0] as PaymentOrder.Consumer
            // pick it up from separate customer object, instead of from payment order object
            val loyaltyCardNumber = customer.loyaltyCardNumber()
            var loyaltyNumber: String? = null
            // For example, if the switch is checked but was hidden by
            // onLoyaltyCardVisibilityChanged(false), no loyalty number is sent.
            if (binding.loyaltySwitch.isChecked && binding.loyaltySwitch.visibility == View.VISIBLE) {
                loyaltyNumber = loyaltyCardNumber
            }
            val consumers =
                listOf(
                    PaymentOrderParameter.Consumer(
                        consumer.serviceGroupId,
                        consumer.consumerId,
                        customer.customer().name,
                        consumer.consumerCategory,
                        MaskedPair(emailValue),
                        MaskedPair(phoneValue),
                        loyaltyNumber,
                        consumer.customerId,
                        consumer.consumerCategoryAge))
            val contactInformationParameter =
                ContactInformationParameter(customer.customer().name, emailValue, phoneValue)
            // The boolean for secure session is true only when the rule requires it and the
            // current session is not yet secure. A customer who is already secure skips that step.
            bookViewHelperFragment.showPaymentBottomSheet(
                consumers,
                contactInformationParameter,
                paymentInfo.paymentOrder,
                paymentInfo.price,
                paymentInfo.cartToken,
                paymentInfo.paymentRules,
                paymentRule,
                false,
                isSecureSessionRequired(paymentInfo.paymentRules,
                    paymentRule) && !secureSessionParameter.isSecure,
                parameter.theme,
                paymentInfo.orderBeforePurchase.id
            )
        } else {
            // From now on, empty contact fields show an error, both right away and after each
            // later edit.
            showErrors = true
            updateErrorState()
            showError(null, R.string.purchase_discountPaymentFieldsMissing_error_text)
        }
    }

    /**
     * Secure Session is required in the initial payment if:
     * 1) It is required.
     * 2) The payment method of the rule is _not_ excluded.
     */
    private fun isSecureSessionRequired(
        paymentRules: PaymentRules,
        paymentRule: PaymentRule
    ): Boolean {
        // For example, if secure session is required and the excluded list contains this rule's
        // payment id, the result is false. If the list is null, the result is true for every rule.
        return if (paymentRules.secureSessionRequired()) {
            // If secure session excludes nothing no further checks are required.
            if (paymentRules.secureSessionExcludedPaymentMethods() == null) return true
            // If the payment method is not excluded from secure session, then return true.
            !(requireNotNull(paymentRules.secureSessionExcludedPaymentMethods())
                .contains(paymentRule.payment().id))
        } else false

        // Secure Session is not even required.
    }

    private fun updateErrorState() {
        updateErrorState(binding.email)
        updateErrorState(binding.phone)
    }

    /**
     * An error text is set only when errors are enabled and the field is empty. In every other
     * case the error is switched off.
     */
    private fun updateErrorState(inputLayout: TextInputLayout) {
        if (showErrors) {
            val text = requireNotNull(inputLayout.editText).text
            if (TextUtils.isEmpty(text)) {
                inputLayout.error = getString(R.string.purchase_fieldRequired_error_label)
                return
            }
        }
        inputLayout.isErrorEnabled = false
    }

    override fun showPaymentView(paymentParameter: PaymentParameter) {
        // Maps the purchase theme to the style used by the payment view.
        val themeResId = when (parameter.theme) {
            PurchaseTheme.SJ -> R.style.Theme_SJ2
            PurchaseTheme.MOVINGO -> R.style.Theme_SJ2_Movingo_Purchase_Discount
        }
        bookViewHelperFragment.showPaymentView(paymentParameter, themeResId)
    }

    override fun showStartingSwishPayment() {
        bookViewHelperFragment.showStartingSwishPayment()
    }

    override fun hideSwishPaymentStarting() {
        bookViewHelperFragment.hideSwishPaymentStarting()
    }

    override fun showWaitingForSwish() {
        bookViewHelperFragment.showWaitingForSwish()
    }

    override fun hideWaitingForSwish() {
        bookViewHelperFragment.hideWaitingForSwish()
    }

    /**
     * Presenter, account refresh, analytics and the last purchase time are updated before the
     * isAdded check, so they run even when the fragment is already detached.
     */
    override fun showPaymentSuccess(
        order: FetchedOrder,
        confirmationEmailFailed: Boolean) {
        presenter.onPaymentSuccess(order)
        accountManager.invalidateCustomerDetails()
        accountManager.updateCustomerDetails(null)
        analytics.purchaseCompleted(null, order.order)
        preferences.lastPurchaseDateTime = Instant.now()

        // Do not update the UI if we are no longer attached
        if (!isAdded) {
            return
        }
        val fragmentManager = parentFragmentManager
        val transaction = fragmentManager.beginTransaction()
        val containerId = id
        // Picks the first multiride or discount service in the order. If there is none, first
        // throws NoSuchElementException.
        val service =
            order.order.services.first { it.isMultiride || it.isDiscount }
        // The validity and locations come from the multiride entry that matches that service's
        // group id.
        val detail = order.order.getMultiride(service.serviceGroupItemKey.groupId).detail
        // Replaces this fragment in its own container with the completed screen, using commitNow
        // so the switch happens before returning.
        transaction
            .replace(containerId,
                DiscountPurchaseCompletedFragment.newInstance(DiscountPurchaseCompletedParameter(
                    service.ticketNumber,
                    order.order.id,
                    order.cartToken,
                    SimpleKeyValue.copyOf(detail.departureLocation),
                    SimpleKeyValue.copyOf(detail.arrivalLocation),
                    if (service.isMovingo) DiscountProducer.MOVINGO else DiscountProducer.SJ,
                    service.service.name,
                    service.service.id,
                    org.threeten.bp.LocalDate.ofEpochDay(detail.validThrough.startDate.toEpochDay()),
                    org.threeten.bp.LocalDate.ofEpochDay(detail.validThrough.endDateInclusive.toEpochDay()),
                    parameter.discountGroup,
                    parameter.isRenewing,
                    parameter.renewedTicketNumber)))
            .commitNow()
    }

    /**
     * Called by the helper child through Parent, and forwarded to the presenter.
     */
    override fun cancelSwishPayment() {
        presenter.cancelSwishPayment()
    }

    override fun startPayment(parameter: PaymentParameter) {
        presenter.startPayment(parameter)
    }

    override fun openSwish(swishToken: String) {
        bookViewHelperFragment.openSwish(swishToken)
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"
        private const val TAG_BOOK_VIEW_HELPER = "book_view_helper"

        /**
         * Put the parameter in the arguments, because onAttach requires it before injection.
         */
        fun newInstance(parameter: PayDiscountParameter): PayDiscountFragment {
            val args = Bundle(1)
            args.putParcelable(ARG_PARAMETER, parameter)
            val fragment = PayDiscountFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
