/*
 * A payment confirmation bottom sheet that reads its inputs from fragment arguments, shows the
 * payment method and price, and hands a PaymentParameter back to its target fragment once the user
 * pays. The Builder writes the arguments, onCreate copies them into fields, createContentView lets
 * subclasses replace two stub views, and onViewCreated wires the receipt switch and the buttons.
 * pay() only sets isPaying and hides the sheet. The result is built later in onHidden, so it reads
 * the switch as it stands at that moment. isPaying is cleared in onShow, so a plain hide sends no
 * result.
 */
package se.sj.android.purchase.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import androidx.appcompat.widget.SwitchCompat

import com.melsanor.apputils.appcompat.ui.setCheckedWithoutAnimation
import com.melsanor.apputils.appcompat.util.FragmentBuilder
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.elevation.ElevationOverlayProvider

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.Price
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentConfirmationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.core.ProductFlavor
import se.sj.android.preferences.Preferences
import se.sj.android.presentation.Prices
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.journey.book.BookPaymentState
import se.sj.android.purchase.journey.book.convertBookingModeToPaymentPartOfFlow
import se.sj.android.ui.BottomSheetFragment
import se.sj.android.ui.ViewStub
import se.sj.android.util.PresentationUtils

abstract class PaymentBottomSheetFragment : BottomSheetFragment() {

	@Inject
	lateinit var preferences: Preferences

	@Inject
	lateinit var environment: Environment

	@Inject
	lateinit var analytics: SJAnalytics

	@Inject
	lateinit var flavor: ProductFlavor

	@Inject
	lateinit var remoteConfig: RemoteConfig

	/**
	 * Filled from arguments in onCreate and null before then; createPaymentOrderParameter
	 * force-unwraps consumers and the contact information.
	 */
	protected var consumers: List<PaymentOrderParameter.Consumer>? = null
	private var contactInformationParameter: ContactInformationParameter? = null
	protected var paymentRule: PaymentRule? = null
	/**
	 * Open so subclasses can override it; setupPayButton and the built PaymentParameter both read
	 * this property.
	 */
	open var paymentPrice: Price? = null

	protected var cartToken: String? = null
	private var isRebooking: Boolean = false
	@JvmField
	protected var needSecurityAuthentication: Boolean = false
	private var purchaseTheme: PurchaseTheme? = null
	/**
	 * Reading it before onCreate throws; onCreate requires the argument to be present.
	 */
	private lateinit var orderId: String
	protected var invoiceReference: PaymentOrder.InvoiceReference? = null

	protected var sendConfirmationEmail: SwitchCompat? = null
	/**
	 * True only between an accepted pay() and the next onShow; onHidden uses it to tell a pay from
	 * a cancel or swipe-away.
	 */
	private var isPaying: Boolean = false

	protected abstract fun injectMembers(context: Context)

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Injection runs here, before onCreate, so the injected fields are ready for every later
		// lifecycle call.
		injectMembers(context)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		consumers = requireArguments().getParcelableArrayList(ARG_CONSUMERS)
		contactInformationParameter = requireArguments().getParcelable(ARG_CONTACT_INFORMATION_PARAMETER)
		paymentRule = requireArguments().getParcelable(ARG_PAYMENT_RULE)
		paymentPrice = requireArguments().getParcelable(ARG_PAYMENT_PRICE)
		cartToken = requireArguments().getString(ARG_CART_TOKEN)
		isRebooking = requireArguments().getBoolean(ARG_IS_REBOOKING)
		needSecurityAuthentication = requireArguments().getBoolean(ARG_NEED_SECURITY_AUTHENTICATION)
		// The purchase theme argument must be present, because a missing value fails this non-null
		// cast.
		purchaseTheme = requireArguments().getSerializable(ARG_PURCHASE_THEME) as PurchaseTheme
		// setOrderId stores the value with putSerializable, and getString still returns it because
		// the value is a String.
		orderId = requireArguments().getString(ARG_ORDER_ID)!!
		invoiceReference = requireArguments().getParcelable(ARG_INVOICE_REFERENCE)
	}

	override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
		val view = inflater.inflate(R.layout.bottomsheet_payment, container, false)
		val paymentDetailsStub = view.findViewById<ViewStub>(R.id.payment_content)!!
		// The parents are taken now because the stubs are removed from them below.
		val paymentDetailsContainer = paymentDetailsStub.parent as ViewGroup
		val authenticationDetailsStub = view.findViewById<ViewStub>(R.id.authentication_content)!!
		val authenticationDetailsContainer = authenticationDetailsStub.parent as ViewGroup

		// Subclasses may provide views that replace the placeholder stubs
		val authenticationDetailsView = createAuthenticationDetailsView(inflater, authenticationDetailsContainer)
		// A replacement view takes the stub's index, id and layout params. A stub at index 2 is
		// removed and the new view is put at index 2, so the layout order and id lookups stay the
		// same.
		if (authenticationDetailsView != null) {
			val authenticationDetailsIndex = authenticationDetailsContainer.indexOfChild(authenticationDetailsStub)
			authenticationDetailsContainer.removeViewAt(authenticationDetailsIndex)
			authenticationDetailsView.id = authenticationDetailsStub.id
			authenticationDetailsContainer.addView(authenticationDetailsView, authenticationDetailsIndex, authenticationDetailsStub.layoutParams)
		}

		val paymentDetailsView = createPaymentDetailsView(inflater, paymentDetailsContainer)
		if (paymentDetailsView != null) {
			val paymentDetailsIndex = paymentDetailsContainer.indexOfChild(paymentDetailsStub)
			paymentDetailsContainer.removeViewAt(paymentDetailsIndex)
			paymentDetailsView.id = paymentDetailsStub.id
			paymentDetailsContainer.addView(paymentDetailsView, paymentDetailsIndex, paymentDetailsStub.layoutParams)
		}

		// The material elevation overlay for a 16dp elevation is composited onto the surface color
		// only when the theme enables overlays; otherwise the plain surface color is used.
		val backgroundOverlay = ElevationOverlayProvider(requireContext()).compositeOverlayWithThemeSurfaceColorIfNeeded(requireContext().resources.dp2px(16f))
		view.setBackgroundColor(backgroundOverlay)
		return view
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)

		sendConfirmationEmail = view.findViewById(R.id.receive_receipt)

		// Applied only on first creation; after a restore the switch keeps its own saved state. It
		// defaults to checked when no flag was passed.
		if (savedInstanceState == null) {
			sendConfirmationEmail?.let { sendConfirmationEmail ->
				sendConfirmationEmail.setCheckedWithoutAnimation(requireArguments().getBoolean(ARG_SEND_CONFIRMATION_EMAIL, true))
			}
		}

		setPaymentName(view.findViewById(R.id.payment_name)!!)
		setPaymentNameDetails(view.findViewById(R.id.payment_name_details)!!)
		setupPayButton(view.findViewById(R.id.action_pay)!!)

		view.findViewById<View>(R.id.action_cancel)!!.setOnClickListener { hide() }

		// The listener is attached after the initial state is set, so that setup is not logged as
		// a user change.
		sendConfirmationEmail?.setOnCheckedChangeListener { _, isChecked -> analytics.logLegacyEvent("buy trip: pay", "send confirmation", if (isChecked) "enabled" else "disabled") }

		// For this flavor the switch is forced off and hidden, so the stored preference is false
		// and the confirmation is sent with empty contact information.
		if(flavor.isKvapp()) {
			sendConfirmationEmail?.isChecked = false
			sendConfirmationEmail?.visibility = View.GONE
		}
	}

	protected open fun setupPayButton(button: View) {

		// With no price, the button keeps its layout text, but it still pays when clicked.
		paymentPrice?.let { price: Price ->
			val text = button.findViewById<TextView>(R.id.text)!!
			if (price.isFree) {
				text.setText(R.string.purchase_continue_action)
			} else {
				// The visible text and the accessibility description differ only in the flag
				// passed to Prices.format.
				text.text = getString(R.string.purchase_continueWithPrice_action, Prices.format(price, requireContext(), false))
				text.contentDescription = getString(R.string.purchase_continueWithPrice_action, Prices.format(price, requireContext(), true))

			}
		}
		button.setOnClickListener { pay() }
	}

	/**
	 * Subclasses that return true add the external payment layout and theme to the confirmation
	 * parameter.
	 */
	protected open fun supportsNativePayment() = false

	protected fun pay() {
		// Clicks are ignored unless the fragment is resumed and the sheet is shown, for example a
		// second tap after the hide has started.
		if (!isResumed || !isShown) return
		if (!validateState()) return

		// The layout must contain the receive_receipt switch, or this throws.
		preferences.setShouldSendPurchaseConfirmationEmail(sendConfirmationEmail!!.isChecked)
		// isPaying is set before hide(), because onHidden reads it to decide whether to send the
		// result.
		isPaying = true
		disableUserSwiping()
		hide()
	}

	protected open fun validateState(): Boolean {
		return true
	}

	/**
	 * Called only from onHidden after a pay. paymentRule and the switch must be non-null at that
	 * point.
	 */
	private fun createPayFlowParameterBuilder(): PaymentParameter {
		return PaymentParameter(isRebooking, createPaymentOrderParameter(), createPaymentConfirmationParameterBuilder().build(), cartToken, paymentRule!!.payment(), sendConfirmationEmail!!.isChecked, paymentPrice, needSecurityAuthentication, orderId)
	}

	protected open fun createPaymentOrderParameter(): PaymentOrderParameter {
		// Null entries in the list become ConsumerReferences with all fields null through the safe
		// calls. A missing invoice reference or list gives null.
		val invoiceReferences = invoiceReference?.consumerReferences?.let { consumerReferences ->
			consumerReferences.map { consumerReference ->
				PaymentOrderParameter.ConsumerReferences(
					consumerId = consumerReference?.consumerId,
					reference1 = consumerReference?.reference1,
					reference2 = consumerReference?.reference2,
					reference3 = consumerReference?.reference3,
					reference4 = consumerReference?.reference4,
					reference5 = consumerReference?.reference5
				)}
		}

		val orderReference = invoiceReference?.orderReference
		// Built when either part exists. An order reference "A" with no consumer list gives
		// InvoiceReference("A", null), and when both parts are missing no invoice reference is
		// sent.
		val parameterInvoiceReference = if (invoiceReferences != null || orderReference != null) {
			PaymentOrderParameter.InvoiceReference(orderReference, invoiceReferences)
		} else {
			null
		}

		return PaymentOrderParameter(
			consumers = consumers!!,
			contactInformation = contactInformationParameter!!,
			invoiceReference = parameterInvoiceReference)
	}

	/**
	 * The part of the flow comes from the analytics booking mode. The contact information is sent
	 * only while the receipt switch is checked; otherwise ContactInformationParameter.Empty is
	 * used.
	 */
	protected open fun createPaymentConfirmationParameterBuilder(): PaymentConfirmationParameter.Builder {
		return PaymentConfirmationParameter.builder(environment).usePaymentRule(paymentRule!!).paymentPartOfFlow(convertBookingModeToPaymentPartOfFlow(analytics.bookingMode))
			.useContactInformation(when {
				sendConfirmationEmail!!.isChecked -> contactInformationParameter!!
				else -> ContactInformationParameter.Empty
			})
			.apply { if (supportsNativePayment())
				// Only for native payment: the MOVINGO purchase theme selects the MOVINGO external
				// theme, and any other theme, including null, selects the SJ one.
				externalPaymentLayout("sj_app2")
					// If we are dealing with a MOVINGO ticket, then we are using the MOVINGO theme
					.externalPaymentTheme(if (purchaseTheme == PurchaseTheme.MOVINGO) "android_movingo" else "android_sj")
			}
	}

	override fun onShow() {
		super.onShow()
		// Reset on every show so that a later hide without pay() sends nothing.
		isPaying = false
	}

	override fun onHidden() {
		super.onHidden()
		if (isPaying) {
			// Only a hide that follows pay() reaches this, and it delivers RESULT_OK with the
			// parameter under this extra key.
			notifyTargetFragment(Activity.RESULT_OK,  Intent().putExtra("se.sj.android.intent.extra.PAY_FLOW_PARAMETER", createPayFlowParameterBuilder()))
		}
	}

	private fun setPaymentName(paymentNameView: TextView) {
		// The payment rule argument is required here as well as for the result.
		paymentNameView.text = PresentationUtils.formatPaymentName(paymentRule!!.payment().name)
	}

	protected open fun setPaymentNameDetails(paymentNameDetailsView: TextView) {
		// By default the details line is hidden; subclasses override this to fill it.
		paymentNameDetailsView.visibility = View.GONE
	}

	/**
	 * Returning null keeps the authentication stub in place, and the same holds for the payment
	 * details hook below.
	 */
	protected open fun createAuthenticationDetailsView(inflater: LayoutInflater?, container: ViewGroup?): View? = null

	protected open fun createPaymentDetailsView(inflater: LayoutInflater, container: ViewGroup): View? = null


	/**
	 * Self-typed so each chained setter returns the concrete builder. Every setter writes into the
	 * arguments bundle under a key that onCreate or onViewCreated reads back.
	 */
	abstract class Builder<BUILDER : Builder<BUILDER, FRAGMENT>, FRAGMENT : PaymentBottomSheetFragment>(context: Context) : FragmentBuilder<BUILDER, FRAGMENT>(context) {
		fun setConsumers(consumers: Collection<PaymentOrderParameter.Consumer?>): BUILDER? {
			arguments.putParcelableArrayList(ARG_CONSUMERS, ArrayList(consumers))
			return this as BUILDER
		}
		fun setContactInformationParameter(contactInformationParameter: ContactInformationParameter): BUILDER? {
			arguments.putParcelable(ARG_CONTACT_INFORMATION_PARAMETER, contactInformationParameter)
			return this as BUILDER
		}
		fun setInvoiceReference(invoiceReference: PaymentOrder.InvoiceReference?): BUILDER? {
			arguments.putParcelable(ARG_INVOICE_REFERENCE, invoiceReference)
			return this as BUILDER
		}
		/**
		 * Open so subclasses can store extra data derived from the rules as well as the rule
		 * itself.
		 */
		open fun setPaymentRule(paymentRule: PaymentRule, rules: PaymentRules): BUILDER? {
			arguments.putParcelable(ARG_PAYMENT_RULE, paymentRule)
			return this as BUILDER
		}
		fun setPaymentPrice(paymentPrice: Price): BUILDER? {
			arguments.putParcelable(ARG_PAYMENT_PRICE, paymentPrice)
			return this as BUILDER
		}
		fun setCartToken(cartToken: String): BUILDER? {
			arguments.putString(ARG_CART_TOKEN, cartToken)
			return this as BUILDER
		}
		fun setIsRebooking(isRebooking: Boolean): BUILDER? {
			arguments.putBoolean(ARG_IS_REBOOKING, isRebooking)
			return this as BUILDER
		}
		fun setNeedSecurityAuthentication(needSecurityAuthentication: Boolean): BUILDER? {
			arguments.putBoolean(ARG_NEED_SECURITY_AUTHENTICATION, needSecurityAuthentication)
			return this as BUILDER
		}
		open fun setBookPaymentState(paymentState: BookPaymentState): BUILDER? {
			// Only the send-confirmation flag is taken from the booking state; onViewCreated reads
			// it on first creation.
			arguments.putBoolean(ARG_SEND_CONFIRMATION_EMAIL, paymentState.sendConfirmationEmail())
			return this as BUILDER
		}
		fun setPurchaseTheme(purchaseTheme: PurchaseTheme?): BUILDER? {
			arguments.putSerializable(ARG_PURCHASE_THEME, purchaseTheme)
			return this as BUILDER
		}
		fun setOrderId(orderId: String): BUILDER? {
			arguments.putSerializable(ARG_ORDER_ID, orderId)
			return this as BUILDER
		}

		/**
		 * The send-confirmation flag and the invoice reference are optional: the flag defaults to
		 * true and a missing invoice reference sends none.
		 */
		override fun verify() {
			super.verify()
			verifyNotNull(ARG_CONSUMERS)
			verifyNotNull(ARG_CONTACT_INFORMATION_PARAMETER)
			verifyNotNull(ARG_PAYMENT_RULE)
			verifyNotNull(ARG_PAYMENT_PRICE)
			verifyNotNull(ARG_CART_TOKEN)
			verifyNotNull(ARG_IS_REBOOKING)
			verifyNotNull(ARG_NEED_SECURITY_AUTHENTICATION)
			verifyNotNull(ARG_ORDER_ID)
		}
	}

	/**
	 * Each key pairs a Builder setter with its read in onCreate or onViewCreated, so renaming a
	 * key on only one side loses that argument.
	 */
	companion object {
		private const val ARG_CONSUMERS = "consumers"
		private const val ARG_CONTACT_INFORMATION_PARAMETER = "contact_information_parameter"
		private const val ARG_PAYMENT_RULE = "payment_rule"
		private const val ARG_PAYMENT_PRICE = "payment_price"
		private const val ARG_CART_TOKEN = "cart_token"
		private const val ARG_IS_REBOOKING = "is_rebooking"
		private const val ARG_NEED_SECURITY_AUTHENTICATION = "need_security_authentication"
		private const val ARG_SEND_CONFIRMATION_EMAIL = "send_confirmation_email"
		private const val ARG_PURCHASE_THEME = "purchase_theme"
		private const val ARG_ORDER_ID = "order_id"
		private const val ARG_INVOICE_REFERENCE = "invoice_reference"
	}
}
