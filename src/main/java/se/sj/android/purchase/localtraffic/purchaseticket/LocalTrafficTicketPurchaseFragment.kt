/*
 * Screen for buying a local traffic ticket: it lists the travellers, collects email, phone and
 * terms acceptance, shows the price with one payment button per usable rule, and hands the chosen
 * payment to a child BookViewHelperFragment. A Dagger component built in onAttach injects the
 * presenter, analytics, preferences and remote config, using the PurchaseParameter that
 * newInstance stores in the arguments. The presenter drives the screen through the view callbacks,
 * while text watchers push every edit back into presenter.email and presenter.phone. Injection in
 * onAttach has to come before onCreate, which binds the presenter and creates or restores the
 * helper fragment that later payment calls rely on.
 */
package se.sj.android.purchase.localtraffic.purchaseticket

import android.content.Context
import android.content.res.ColorStateList
import android.net.Uri
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawables
import com.melsanor.apputils.common.collect.ImmutableList
import javax.inject.Inject
import java.time.Instant
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.PurchaseAnalytics
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ErrorUtils
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.PaymentOrder
import se.sj.android.api.objects.PaymentRule
import se.sj.android.api.parameters.ContactInformationParameter
import se.sj.android.api.parameters.PaymentOrderParameter
import se.sj.android.api.parameters.PaymentParameter
import se.sj.android.databinding.FragmentLocalTrafficPurchaseTicketBinding
import se.sj.android.databinding.ItemPurchaseTravellerSelectableBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.presentation.format
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.discounts.payment.mvp.PaymentInfo
import se.sj.android.purchase.journey.book.PaymentSuccessActivity
import se.sj.android.purchase.journey.book.PaymentSuccessParameter
import se.sj.android.purchase.payment.BookViewHelperFragment
import se.sj.android.repositories.FetchedOrder
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.rebook.adapter.TravellerViewHolder
import se.sj.android.ui.BaseFragment
import se.sj.android.util.IntentUtils
import se.sj.android.util.colorOnSurface

/**
 * Plays two roles: the presenter's view, and the Parent of BookViewHelperFragment. Many overrides
 * below do nothing but pass a call across to the presenter or to the helper.
 */
class LocalTrafficTicketPurchaseFragment : BaseFragment(), LocalTrafficTicketPurchaseView, BookViewHelperFragment.Parent {

	@Inject lateinit var preferences: Preferences
	@Inject lateinit var presenter: LocalTrafficTicketPurchasePresenter
	@Inject lateinit var analytics: SJAnalytics
	@Inject lateinit var remoteConfig: RemoteConfig

	private val binding by viewBinding(FragmentLocalTrafficPurchaseTicketBinding::bind)
	override val swishCallbackUri: String = "sj://payment/travels/swish/result"

	/**
	 * Assigned on both branches of onCreate, so any payment or Swish call before onCreate would
	 * throw an uninitialized-property error.
	 */
	private lateinit var bookViewHelperFragment: BookViewHelperFragment

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// The PurchaseParameter stored under ARG_PARAMETER by newInstance is handed to the
		// component, so this fragment must be created through newInstance.
		DaggerLocalTrafficTicketPurchaseComponent.builder()
			.sjComponent(SJApplication.getSjComponent(context))
			.parameter(requireParcelableArgument<PurchaseParameter>(ARG_PARAMETER))
			.build()
			.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// Presenter state is saved in savedStateRegistry under this fixed key, so the presenter
		// survives fragment recreation.
		presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
		analytics.beginBooking(SJAnalytics.BookingMode.PurchaseJourney)

		// commitNow attaches the headless helper at once, so it is usable right away. After
		// recreation the child fragment manager has already restored it, so it is looked up by tag
		// instead of adding a duplicate.
		if (savedInstanceState == null) {
			bookViewHelperFragment = BookViewHelperFragment.newInstance()
			childFragmentManager.beginTransaction()
				.add(bookViewHelperFragment, TAG_BOOK_VIEW_HELPER)
				.commitNow()
		} else {
			bookViewHelperFragment =
				childFragmentManager.findFragmentByTag(TAG_BOOK_VIEW_HELPER) as BookViewHelperFragment
		}
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		commonInitToolbar(binding.toolbar, binding.appBarLayout)

		binding.actionRetry.setOnClickListener { presenter.retry() }
		binding.dataProtectionPolicy.link.setOnClickListener {
			presenter.showDataProtectionTerms()
		}
		binding.termsSwitch.termsButton.setOnClickListener { presenter.showPurchaseTerms() }
		// Each edit is copied into the presenter. setText in updatePhone also fires this watcher,
		// so text the presenter sets comes back to it as well.
		binding.phoneInput.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				presenter.phone = s.toString()
			}
			override fun afterTextChanged(s: Editable?) = Unit
		})
		binding.emailInput.addTextChangedListener(object : TextWatcher {
			override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
			override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
				presenter.email = s.toString()
			}
			override fun afterTextChanged(s: Editable?) = Unit
		})

		binding.termsSwitch.switchView.text = getString(R.string.purchase_purchaseTerms_label)
		binding.phoneInput.tintCompoundDrawables(ColorStateList.valueOf(requireContext().colorOnSurface))
		binding.emailInput.tintCompoundDrawables(ColorStateList.valueOf(requireContext().colorOnSurface))
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
		inflater.inflate(R.layout.fragment_local_traffic_purchase_ticket, container, false)

	/**
	 * A null value becomes an empty field. updateEmail also re-enables the input, which reverses
	 * disableEditableFields.
	 */
	override fun setEmail(email: String?) = updateEmail(email.orEmpty())

	override fun setPhone(phone: String?) = updatePhone(phone.orEmpty())

	/**
	 * The container is cleared first, so repeated calls replace the rows instead of appending to
	 * them. Each traveller is shown through TravellerViewHolder, wrapped in a ModifyCustomerData
	 * with empty lists and the flags true and false.
	 */
	override fun setTravellers(travellers: ImmutableList<Traveller>) {
		binding.travellerContainer.removeAllViews()
		val inflater = LayoutInflater.from(binding.travellerContainer.context)
		travellers.forEach {
			val travellerBinding = ItemPurchaseTravellerSelectableBinding.bind(inflater.inflate(R.layout.item_purchase_traveller_selectable, binding.travellerContainer, false))
			val viewHolder = TravellerViewHolder(travellerBinding)
			viewHolder.bind(ModifyCustomerData(it, emptyList(), emptyList(), true, false), null)
			binding.travellerContainer.addView(viewHolder.itemView)
		}
	}

	override fun disableEditableFields() {
		binding.emailInput.isEnabled = false
		binding.phoneInput.isEnabled = false
	}

	fun updatePhone(phone: String) {
		binding.phoneInput.isEnabled = true
		binding.phoneInput.setText(phone)
	}

	fun updateEmail(email: String) {
		binding.emailInput.isEnabled = true
		binding.emailInput.setText(email)
	}

	/**
	 * Loading state: only the progress bar is visible inside paymentContainer.
	 * beginDelayedTransition animates the visibility changes that follow.
	 */
	override fun onPaymentInfoLoadStarted() {
		TransitionManager.beginDelayedTransition(binding.contentContainer)
		binding.progressBar.visibility = View.VISIBLE
		binding.paymentButtons.visibility = View.GONE
		binding.totalPrice.visibility = View.GONE
		binding.bookingFee.visibility = View.GONE
		binding.actionRetry.visibility = View.GONE
		binding.paymentContainer.visibility = View.VISIBLE
	}

	override fun onPaymentInfoLoaded(paymentInfo: PaymentInfo, contactInformationParameter: ContactInformationParameter?) {
		// Old buttons are removed so that a reload or retry does not stack a second set.
		binding.paymentButtons.removeAllViews()
		TransitionManager.beginDelayedTransition(binding.contentContainer)
		binding.totalPrice.visibility = View.VISIBLE
		binding.bookingFee.visibility = View.VISIBLE
		binding.paymentButtons.visibility = View.VISIBLE
		binding.progressBar.visibility = View.GONE
		// The app bar collapses after 10 ms and the page scrolls to the bottom after 800 ms. The
		// view check skips the work if the view was destroyed before the post runs, since binding
		// would fail then.
		postDelayedSafe(10) { if (view != null) binding.appBarLayout.setExpanded(false, true) }
		postDelayedSafe(800) { if (view != null) binding.scrollContainer.fullScroll(View.FOCUS_DOWN) }
		binding.totalPrice.text = getString(R.string.purchase_amountToPay_label, paymentInfo.price.format(requireContext()))
		binding.bookingFee.text = getString(R.string.purchase_bookingFee_label, paymentInfo.bookingFee.format(requireContext()))
		// The predicate accepts every rule, so which rules count as usable is left entirely to
		// getUsablePaymentRules. Each button's click handler keeps its own paymentRule.
		paymentInfo.paymentRules.getUsablePaymentRules { true }.forEach { paymentRule ->
			val buttonView = BookViewHelperFragment.createPaymentButton(remoteConfig, paymentInfo.price, binding.paymentButtons, paymentRule)
			buttonView.setOnClickListener {
				showPaymentBottomSheet(paymentInfo, paymentRule, contactInformationParameter)
			}
			binding.paymentButtons.addView(buttonView)
		}
	}

	private fun showPaymentBottomSheet(paymentInfo: PaymentInfo, paymentRule: PaymentRule, contactInformationParameter: ContactInformationParameter?) {
		// Reads the fields straight from the views. If the email is empty, the phone is empty or
		// the terms are not accepted, an error is shown and no bottom sheet opens.
		if (binding.emailInput.text.isNullOrEmpty() || binding.phoneInput.text.isNullOrEmpty() || !binding.termsSwitch.switchView.isChecked) {
			showError(message = R.string.purchase_discountPaymentFieldsMissing_error_text)
			return
		}
		analytics.setOrderBeforePurchase(paymentInfo.orderBeforePurchase)
		// The person name comes from the loaded contact parameter, falling back to
		// ContactInformationParameter.Empty. Email and phone come from the presenter, which the
		// watchers keep in step with the inputs.
		bookViewHelperFragment.showPaymentBottomSheet(paymentInfo.paymentOrder.consumers.map { it.toPaymentOrderParameterConsumer() },
			ContactInformationParameter((contactInformationParameter ?: ContactInformationParameter.Empty).personName, presenter.email, presenter.phone),
			paymentInfo.paymentOrder,
			paymentInfo.price,
			paymentInfo.cartToken,
			paymentInfo.paymentRules,
			paymentRule,
			false,
			false,
			PurchaseTheme.SJ,
			paymentInfo.orderBeforePurchase.id
		)
	}

	/**
	 * Copies each field by position into the parameter type's constructor, so a new field on
	 * either type must be added here as well.
	 */
	private fun PaymentOrder.Consumer.toPaymentOrderParameterConsumer(): PaymentOrderParameter.Consumer =
		PaymentOrderParameter.Consumer(
			serviceGroupId,
			consumerId,
			name,
			consumerCategory,
			email,
			mobilePhoneNumber,
			loyaltyId,
			customerId,
			consumerCategoryAge
		)

	/**
	 * The context can be null if the fragment was detached before the failure arrived. Errors for
	 * which getPresentableError returns null are not shown at all.
	 */
	override fun onPaymentInfoLoadFailed(throwable: Throwable) {
		context?.let {
			ErrorUtils.getPresentableError(it, throwable)?.let { error: PresentableError -> showError(error) }
		}
	}

	override fun showPdf(uri: Uri) {
		IntentUtils.showPdf(requireContext(), uri)
	}

	/**
	 * Records the completed purchase in analytics and stores the current time as the last purchase
	 * time, then passes the order on to presenter.paymentSuccess.
	 */
	override fun showPaymentSuccess(order: FetchedOrder, confirmationEmailFailed: Boolean) {
		analytics.purchaseCompleted(null, order.order)
		preferences.lastPurchaseDateTime = Instant.now()
		presenter.paymentSuccess(order, confirmationEmailFailed)
	}

	override fun startPaymentSuccessActivity(orderId: String, confirmationEmailFailed: Boolean) {
		// The parameter carries only the new order id and the local-traffic flag, and a new
		// PurchaseAnalytics is passed with it.
		val parameter = PaymentSuccessParameter(
			newOrderId = orderId,
			localTrafficTicketPurchase = true
		)
		startActivity(PaymentSuccessActivity.createIntent(requireContext(), parameter, PurchaseAnalytics()))
	}

	/**
	 * Retry state: only the retry action is visible inside paymentContainer, the reverse of the
	 * loaded state.
	 */
	override fun showRetry() {
		TransitionManager.beginDelayedTransition(binding.paymentContainer)
		binding.actionRetry.visibility = View.VISIBLE
		binding.paymentContainer.visibility = View.VISIBLE
		binding.paymentButtons.visibility = View.GONE
		binding.totalPrice.visibility = View.GONE
		binding.bookingFee.visibility = View.GONE
		binding.progressBar.visibility = View.GONE
	}

	/**
	 * From here on each override only delegates: payment actions go to the presenter, and the
	 * payment view and Swish progress UI go to the helper fragment.
	 */
	override fun cancelSwishPayment() {
		presenter.cancelSwishPayment()
	}

	override fun startPayment(parameter: PaymentParameter) {
		presenter.startPayment(parameter)
	}

	override fun showPaymentView(paymentParameter: PaymentParameter) {
		bookViewHelperFragment.showPaymentView(paymentParameter, R.style.Theme_SJ2)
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

	override fun openSwish(swishToken: String) {
		bookViewHelperFragment.openSwish(swishToken)
	}

	companion object {

		private const val ARG_PARAMETER = "parameter"
		private const val TAG_BOOK_VIEW_HELPER = "book_view_helper"

		/**
		 * The only place ARG_PARAMETER is put into the arguments, which onAttach reads when it
		 * builds the component.
		 */
		fun newInstance(parameter: PurchaseParameter): LocalTrafficTicketPurchaseFragment {
			val fragment = LocalTrafficTicketPurchaseFragment()
			fragment.arguments = bundleOf(
				ARG_PARAMETER to parameter
			)
			return fragment
		}
	}
}
