/*
 * Runs the payment steps of a booking for a parent fragment that implements Parent, and sends
 * every activity result back to it. The steps are showing the payment-options bottom sheet chosen
 * from a payment rule, launching the pay screen, BankID authentication and Swish, and showing
 * Swish progress dialogs. A confirmed bottom sheet comes back as REQUEST_PAYMENT_OPTIONS. It then
 * either goes through authentication first or calls parent.startPayment directly, and a
 * REQUEST_PAY result becomes success, an error or the uncertain-status screen. paymentState
 * survives between bottom-sheet openings, and parent is only valid between onAttach and onDetach.
 * The companion also inflates the payment buttons.
 */
package se.sj.android.purchase.payment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melsanor.apputils.common.intent.openAppInPlayStore
import com.melsanor.apputils.common.ui.tryOpen
import com.melsanor.apputils.common.ui.remove
import com.melsanor.apputils.rxjava.util.call
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.squareup.moshi.Moshi

import java.util.concurrent.Callable

import javax.inject.Inject

import kotlin.jvm.JvmStatic

import se.sj.android.BaseActivity
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.account.AccountManager
import se.sj.android.account.authenticator.AuthenticatorActivity
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.objects.PaymentRules
import se.sj.android.api.objects.Price
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.core.Navigator
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.FetchedOrderCompressor
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.journey.book.BookPaymentState
import se.sj.android.purchase.payment.uncertain.PaymentStatusUncertainActivity
import se.sj.android.repositories.FetchedOrder
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.util.IntentUtils
import se.sj.android.util.PresentationUtils

class BookViewHelperFragment : BaseFragment() {

	/**
	 * Set only when the chosen options need security authentication, and read back when
	 * REQUEST_BANKID_AUTHENTICATION returns OK, so the parameter survives the authentication round
	 * trip.
	 */
	private var paymentParameter: PaymentParameter? = null
	/**
	 * Created with defaults on the first bottom-sheet show and merged with each confirmed
	 * parameter afterwards, so reopening the sheet starts from the previous choices.
	 */
	private var paymentState: BookPaymentState? = null
	private var parent: Parent? = null

	@Inject lateinit var analytics: SJAnalytics
	@Inject lateinit var navigator: Navigator
	@Inject lateinit var preferences: Preferences
	@Inject lateinit var moshi: Moshi
	@Inject lateinit var accountManager: AccountManager

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Null when there is no parent fragment; a parent fragment that does not implement Parent
		// makes this cast throw ClassCastException.
		parent = parentFragment as Parent?
		DaggerBookViewHelperComponent
			.builder()
			.sjComponent(SJApplication.getSjComponent(context))
			.build()
			.inject(this)
	}

	/**
	 * The tag lookup keeps a second dialog from stacking on an existing one, and the Callable
	 * defers building the fragment until it is known to be needed.
	 */
	private fun showProgressBarDialog(tag: String, fragmentCreator: Callable<ProgressDialogFragment>) {
		val fragmentManager = childFragmentManager
		if (fragmentManager.findFragmentByTag(tag) == null) {
			val fragment = fragmentCreator.call()

			fragment.showNowAllowingStateLoss(fragmentManager, tag)
		}
	}

	/**
	 * Does nothing when no fragment has the tag; commitNow removes it at once, so a following show
	 * with the same tag creates a fresh dialog.
	 */
	private fun hideProgressBarDialog(tag: String) {
		val fragmentManager = childFragmentManager
		fragmentManager.findFragmentByTag(tag)?.let {
			fragmentManager.beginTransaction()
				.remove(it)
				.commitNowAllowingStateLoss()
		}
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)

		// Returning with a result should not log the screen again.
		(requireActivity() as BaseActivity).setShouldLogScreen(false)

		// Request codes come from the companion, and each branch ignores result codes it does not
		// list.
		when (requestCode) {
			REQUEST_PAY -> when (resultCode) {
				Activity.RESULT_OK -> {
					// The order arrives as compressed bytes decoded with moshi; a missing extra
					// throws here.
					val orderBytes = data!!.getByteArrayExtra("se.sj.android.intent.extra.FETCHED_ORDER")!!
					val fetchedOrder = FetchedOrderCompressor.uncompressOrder(orderBytes, moshi)
					val sendEmailFailed =
						data.getBooleanExtra("se.sj.android.intent.extra.EXTRA_CONFIRMATION_EMAIL_SEND_FAILED", false)

					// Throws if the bytes could not be decoded into an order.
					parent!!.showPaymentSuccess(fetchedOrder!!, sendEmailFailed)
				}
				RESULT_ERROR -> {
					val error: PresentableError = data!!.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")!!

					// An AUTH_SSN error clears the parent's secure-session flag before the parent
					// sees the error.
					if (error.code != null && error.code == "AUTH_SSN") {
						parent!!.setSessionSecureParameter(false)
					}

					analytics.logError(error)

					// The parent gets the first chance to handle the error; with the default
					// onPaymentError returning false, this fragment shows it.
					if (!parent!!.onPaymentError(error)) {
						showError(error)
					}
				}

				// The parent is not notified here; only the status screen is opened.
				RESULT_UNCERTAIN -> {
					val context = requireContext()
					startActivity(PaymentStatusUncertainActivity.createIntent(context))
				}
			}

			// Both Swish progress dialogs target REQUEST_SWISH_PROGRESS, so cancelling either one
			// arrives here as RESULT_CANCELED and cancels the Swish payment.
			REQUEST_SWISH_PROGRESS -> when (resultCode) {
				Activity.RESULT_CANCELED -> {
					parent!!.cancelSwishPayment()
				}
			}

			REQUEST_PAYMENT_OPTIONS -> {
				if (resultCode == Activity.RESULT_OK) {
					// Confirming the options counts as agreeing to the purchase terms for the
					// current customer.
					preferences.markPurchaseTermsAsAgreed(accountManager.customerId)

					val paymentParameter = data!!.getParcelableExtra<PaymentParameter>("se.sj.android.intent.extra.PAY_FLOW_PARAMETER")!!
					// Starts a new builder when no state exists yet, so the first confirmation
					// still produces a state.
					paymentState = (paymentState?.toBuilder() ?: BookPaymentState.builder())
						.update(paymentParameter)
						.build()

					if (paymentParameter.needSecurityAuthentication) {
						this.paymentParameter = paymentParameter
						showAuthenticationView()
					} else {
						parent!!.startPayment(paymentParameter)
					}
				}
			}

			REQUEST_BANKID_AUTHENTICATION -> when (resultCode) {
				Activity.RESULT_OK -> {
					val parameter = paymentParameter
					// If no parameter was stored or the fragment has detached meanwhile, the
					// successful authentication is dropped without starting payment.
					if (parameter != null && parent != null) {
						parent!!.startPayment(parameter)
					}
				}

				// Unlike payment errors, authentication errors are only logged and shown, not
				// passed to the parent.
				RESULT_ERROR -> {
					val error: PresentableError = data!!.getParcelableExtra("se.sj.android.intent.extra.PRESENTABLE_ERROR")!!
					analytics.logError(error)
					showError(error)
				}
			}
		}
	}

	private fun showAuthenticationView() {
		val context = requireContext()
		val intent = AuthenticatorActivity.createIntent(context)
		startActivityForResult(intent, REQUEST_BANKID_AUTHENTICATION)
	}

	/**
	 * The result arrives in onActivityResult under REQUEST_PAY.
	 */
	fun showPaymentView(paymentParameter: PaymentParameter, themeId: Int) {
		val context = requireContext()
		val intent = PayActivity.createIntent(context, paymentParameter, themeId)
		startActivityForResult(intent, REQUEST_PAY)
	}

	fun showStartingSwishPayment() {
		showProgressBarDialog(TAG_PROGRESS_STARTING_SWISH_PAYMENT, Callable {
			val context = requireContext()
			ProgressDialogFragment.Builder(context)
				.setMessage(R.string.purchase_startingSwishPayment_text)
				.setCancelable(true)
				.setTargetParentFragment(REQUEST_SWISH_PROGRESS)
				.build()
		})
	}

	fun hideSwishPaymentStarting() {
		hideProgressBarDialog(TAG_PROGRESS_STARTING_SWISH_PAYMENT)
	}

	fun showWaitingForSwish() {
		showProgressBarDialog(TAG_PROGRESS_WAITING_FOR_SWISH_RESULT, Callable {
			val context = requireContext()
			ProgressDialogFragment.Builder(context)
				.setMessage(R.string.purchase_waitingForSwishResult_text)
				.setCancelable(true)
				.setTargetParentFragment(REQUEST_SWISH_PROGRESS)
				.build()
		})
	}

	fun hideWaitingForSwish() {
		hideProgressBarDialog(TAG_PROGRESS_WAITING_FOR_SWISH_RESULT)
	}

	fun openSwish(swishToken: String) {
		val uri = Uri.Builder()
			.scheme("swish")
			.authority("paymentrequest")
			.appendQueryParameter("token", swishToken)
			.appendQueryParameter("callbackurl", parent!!.swishCallbackUri)
			.build()
		val intent = Intent(Intent.ACTION_VIEW, uri)
			.addFlags(Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS)
			.setPackage(PACKAGE_SWISH)
		// If the intent cannot be opened, the payment is cancelled through the parent rather than
		// left waiting.
		if (!requireContext().tryOpen(intent)) {
			parent!!.cancelSwishPayment()
		}
	}

	private fun isSwishInstalled(): Boolean {
		return IntentUtils.isApplicationInstalled(requireContext(), PACKAGE_SWISH)
	}

	private fun showInstallSwishDialog() {
		MaterialAlertDialogBuilder(requireContext())
			.setTitle(R.string.purchase_swishNotInstalled_error_title)
			.setMessage(R.string.purchase_swishNotInstalledMessage_error_text)
			.setNegativeButton(android.R.string.cancel) { _, _ -> }
			.setPositiveButton(R.string.purchase_installSwish_action) { _, _ ->
				openAppInPlayStore(requireContext(), PACKAGE_SWISH)
			}
			.show()
	}

	/**
	 * The first matching rule picks the sheet: credit card, then invoice, then invoice reference,
	 * then Swish, else generic. A rule that is both an invoice and has an invoice reference gets
	 * the invoice sheet. Swish without the app installed shows the install dialog and returns
	 * without any sheet.
	 */
	fun showPaymentBottomSheet(
		consumers: Collection<PaymentOrderParameter.Consumer>,
		contactInformationParameter: ContactInformationParameter,
		paymentOrder: PaymentOrder,
		paymentPrice: Price,
		cartToken: String,
		paymentRules: PaymentRules,
		paymentRule: PaymentRule,
		isRebooking: Boolean,
		needSecurityAuthentication: Boolean,
		purchaseTheme: PurchaseTheme,
		orderId: String
	) {
		val builder = when {
			paymentRule.isCreditCard -> {
				val context = requireContext()
				CreditCardPaymentBottomSheetFragment.Builder(context)
			}
			paymentRule.isInvoice -> {
				val context = requireContext()
				InvoicePaymentBottomSheetFragment.Builder(context)
			}
			paymentRule.hasInvoiceReference() -> {
				val context = requireContext()
				InvoiceReferencePaymentBottomSheetFragment.Builder(context)
			}
			paymentRule.isSwish -> {
				if (!isSwishInstalled()) {
					showInstallSwishDialog()
					return
				} else {
					val context = requireContext()
					GenericPaymentBottomSheetFragment.Builder(context)
				}
			}
			else -> {
				val context = requireContext()
				GenericPaymentBottomSheetFragment.Builder(context)
			}
		}.setTargetFragment(this, REQUEST_PAYMENT_OPTIONS)
			.setConsumers(consumers)!!
			.setContactInformationParameter(contactInformationParameter)!!
			.setPaymentRule(paymentRule, paymentRules)

		val invoiceReference = paymentOrder.invoiceReference
		// Only on the first call; later calls reuse the state updated from earlier confirmations.
		if (paymentState == null) {
			val paymentCards = paymentRules.profilePaymentCards()
			// Preselects the first saved profile card, or no card when the profile has none.
			val preSelectedCreditCard = paymentCards.firstOrNull()
			val sendEmail = preferences.shouldSendPurchaseConfirmationEmail()
			analytics.logLegacyEvent("buy trip: pay", "send confirmation", if (!sendEmail) "disabled" else "enabled")

			paymentState = BookPaymentState.builder()
				.sendConfirmationEmail(sendEmail)
				.orderReference(invoiceReference?.orderReference)
				.invoiceReference(invoiceReference)
				.socialSecurity(null)
				.creditCardId(preSelectedCreditCard?.id)
				.build()
		}
		// The sheet is shown on the parent's fragment manager but targets this fragment, so its
		// confirmation returns here as REQUEST_PAYMENT_OPTIONS.
		builder!!.setBookPaymentState(paymentState!!)!!
			.setPaymentPrice(paymentPrice)!!
			.setCartToken(cartToken)!!
			.setIsRebooking(isRebooking)!!
			.setInvoiceReference(invoiceReference)!!
			.setNeedSecurityAuthentication(needSecurityAuthentication)!!
			.setPurchaseTheme(purchaseTheme)!!
			.setOrderId(orderId)!!
			.build()
			.showAllowingStateLoss(parentFragmentManager, null)
	}

	override fun onDetach() {
		super.onDetach()
		// After this, result branches that use parent!! would throw; only the BankID success
		// branch checks for null.
		parent = null
	}

	/**
	 * Callbacks the host fragment provides; setSessionSecureParameter and onPaymentError have
	 * defaults, so implementing them is optional.
	 */
	interface Parent {
		val swishCallbackUri: String
		fun cancelSwishPayment()
		fun showPaymentSuccess(fetchedOrder: FetchedOrder, sendEmailFailed: Boolean)
		fun startPayment(parameter: PaymentParameter)
		fun setSessionSecureParameter(isSecure: Boolean) = Unit
		fun onPaymentError(error: PresentableError): Boolean = false
	}

	companion object {
		/**
		 * Request codes are distinct so onActivityResult can route each result to the step that
		 * started it.
		 */
		private const val REQUEST_PAY = 4712
		private const val REQUEST_INSTALL_SWISH = 4713
		private const val REQUEST_SWISH_PROGRESS = 4714
		private const val REQUEST_PAYMENT_OPTIONS = 4715
		private const val REQUEST_BANKID_AUTHENTICATION = 4716
		/**
		 * Custom result codes set by the launched screens, separate from RESULT_OK and
		 * RESULT_CANCELED.
		 */
		private const val RESULT_ERROR = 18193
		private const val RESULT_UNCERTAIN = 18194
		private const val TAG_PROGRESS_STARTING_SWISH_PAYMENT = "progress_starting_swish_payment"
		private const val TAG_PROGRESS_WAITING_FOR_SWISH_RESULT = "progress_waiting_for_swish_result"
		private const val PACKAGE_SWISH = "se.bankgirot.swish"

		@JvmStatic
		fun newInstance(): BookViewHelperFragment {
			return BookViewHelperFragment()
		}

		/**
		 * Swish gets its own layout with no text set; every other rule gets its formatted name
		 * and, for one payment id, a fee line.
		 */
		@JvmStatic
		fun createPaymentButton(
			remoteConfig: RemoteConfig,
			totalPrice: Price,
			parent: ViewGroup,
			rule: PaymentRule
		): View {
			val inflater = LayoutInflater.from(parent.context)
			return if (rule.isSwish) {
				inflater.inflate(R.layout.item_purchase_payment_button_swish, parent, false)
			} else {
				val button = inflater.inflate(R.layout.item_purchase_payment_button, parent, false)
				val name = button.findViewById<TextView>(R.id.name)!!
				val details = button.findViewById<TextView>(R.id.details)!!
				val formattedFee: CharSequence?
				val voiceLessContent: CharSequence?
				if (rule.payment().id == "PE") {
					val invoiceFee = remoteConfig.invoiceFee
					val amount = totalPrice.amount.toFloat()
					formattedFee = PresentationUtils.formatInvoiceFee(parent.context, remoteConfig, amount, invoiceFee, false)
					voiceLessContent = PresentationUtils.formatInvoiceFee(parent.context, remoteConfig, amount, invoiceFee, true)
				} else {
					formattedFee = null
					voiceLessContent = null
				}
				val formattedName = PresentationUtils.formatPaymentName(rule.payment().name)
				name.text = formattedName
				if (formattedFee == null) {
					// With no fee the details view is removed so the button shows the name alone.
					details.remove()
				} else {
					details.text = formattedFee
				}
				// For example, the name, then a space and the spoken fee when there is one, then
				// the button_voice string, joined into one content description.
				val content = buildString {
					append(formattedName)
					if (formattedFee != null) {
						append(' ')
						append(voiceLessContent)
					}
					append(button.context.getString(R.string.button_voice))
				}
				button.contentDescription = content
				button
			}
		}
	}
}
