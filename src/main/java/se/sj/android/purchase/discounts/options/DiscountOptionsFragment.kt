/*
 * Shows the options of one bookable discount in a list, lets the user change them, and passes the
 * chosen variant and add-ons to the presenter, which answers through the DiscountOptionsView
 * callbacks. In onAttach the fragment reads its parameter from the arguments and is injected. In
 * onCreate it binds the presenter to the lifecycle. In onViewCreated it builds a
 * DiscountOptionsAdapter, whose state lives on in adapterState and the saved bundle between views.
 * The adapter calls back through DiscountOptionsAdapterHandler to pick a date, pick a contract,
 * change the discount or show disturbance info. The date and discount pickers get this fragment as
 * target, and onActivityResult writes their picks into the presenter.
 */
package se.sj.android.purchase.discounts.options

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.recyclerview.DividerDecoration
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.account.LoginResult
import se.sj.android.account.MSALSignInHelper
import se.sj.android.account.MsalMigrationStatus
import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.Environment
import se.sj.android.api.ErrorConstants
import se.sj.android.api.objects.Price
import se.sj.android.api.services.CustomerApiService
import se.sj.android.core.Navigator
import se.sj.android.databinding.FragmentDiscountOptionsBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.login_migration.CheckLoginMigration
import se.sj.android.preferences.Preferences
import se.sj.android.presentation.Prices
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountEvent
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.payment.PayDiscountFragment
import se.sj.android.purchase.discounts.payment.PayDiscountParameter
import se.sj.android.purchase.discounts.select.SelectDiscountFragment
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.purchase2.planneddisturbance.info.PlannedDisturbanceInfoActivity
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.repositories.MsalMigrationRepository
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.DatePickerBottomSheetFragment

// The options step of a discount purchase: variant, add-ons, start date and company contract, then payment.
class DiscountOptionsFragment : BaseFragment(), DiscountOptionsView, DiscountOptionsAdapterHandler {

	/**
	 * All of these are injected in onAttach, so none may be read before the fragment is attached.
	 */
	@Inject lateinit var presenter: DiscountOptionsPresenter
	@Inject lateinit var analytics: SJAnalytics
	@Inject lateinit var navigator: Navigator
	@Inject lateinit var msalMigrationRepository: MsalMigrationRepository
	@Inject lateinit var environment: Environment
	@Inject lateinit var preferences: Preferences
	@Inject lateinit var msalSignInHelper: MSALSignInHelper
	@Inject lateinit var customerApiService: CustomerApiService

	/**
	 * Set in onAttach before injection, because the component builder takes it as input.
	 */
	private lateinit var parameter: DiscountOptionsParameter
	/**
	 * Set in onViewCreated and cleared in onDestroyView. Callbacks reach it with ?. so presenter
	 * updates that arrive with no view are dropped.
	 */
	private var adapter: DiscountOptionsAdapter? = null
	/**
	 * Adapter state kept while no adapter exists. It is read from the bundle in onCreate,
	 * refreshed in onDestroyView and applied to the next adapter in onViewCreated.
	 */
	private var adapterState: DiscountOptionsAdapter.SavedState? = null
	/** The discount shown before the one that turned out unavailable; put back if no other is chosen. */
	private var discountBeforeUnavailable: BookableDiscount? = null
	private val binding by viewBinding(DiscountOptionsFragmentBindingClosure2)

	/**
	 * Registered when the fragment is constructed, as result launchers must be registered before
	 * the fragment is created. onUserLoginRequired launches it with the last used username, and
	 * the sign-in helper handles the result.
	 */
	val startForLoginMigrationResult = registerForActivityResult(CheckLoginMigration()) {
		msalSignInHelper.handleLoginMigrationResult(
			it,
			DiscountOptionsFragmentStartForLoginMigrationResultClosure1x1(this),
			DiscountOptionsFragmentStartForLoginMigrationResultClosure1x2(this),
			DiscountOptionsFragmentStartForLoginMigrationResultClosure1x3
		)
	}

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// Must come before the component is built, since the builder is given this parameter.
		parameter = requireParcelableArgument(ARG_PARAMETER)
		PurchaseDiscountActivity.purchaseDiscountComponent(requireActivity())
			.discountOptionsComponentBuilder()
			.parameter(parameter).build()
			.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The presenter's state is kept in the saved-state registry under this key, so it comes
		// back after recreation.
		presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
		// Null on first creation; otherwise the adapter state written by onSaveInstanceState.
		adapterState = savedInstanceState?.getParcelable(STATE_ADAPTER)
	}

	override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
		inflater.inflate(R.layout.fragment_discount_options, container, false)

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.toolbar.title = getString(R.string.account_buyDiscount_title)
		commonInitToolbar(binding.toolbar, binding.appBar)
		binding.toolbar.handleUp()

		// The start date falls back from the selected date to the earliest allowed date and then
		// to today. With nothing picked and no earliest date known, the adapter starts at today.
		val adapter = DiscountOptionsAdapter(
			view.context,
			this,
			analytics,
			parameter.canChangeDiscount,
			parameter.isRenewing,
			presenter.selectedStartDate ?: presenter.earliestStartDate ?: LocalDate.now(),
		)
		// Applied before the adapter is attached to the list.
		adapterState?.let { adapter.restoreState(it) }
		this.adapter = adapter
		binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
		binding.recyclerView.addItemDecoration(DividerDecoration(view.context, adapter))
		binding.recyclerView.adapter = adapter

		binding.actionContinue.setOnClickListener { continueToPayment() }
		binding.errorText.setOnClickListener { presenter.retry() }
		// The list and buttons stay hidden until onDiscountUpdated or onDiscountInfoFailedToLoad
		// hides the progress view.
		setProgressShown(true)
	}

	/**
	 * Saves the live adapter's state or, when the view is gone, the state kept at onDestroyView.
	 * Nothing is written if both are null.
	 */
	override fun onSaveInstanceState(outState: Bundle) {
		super.onSaveInstanceState(outState)
		(adapter?.saveState() ?: adapterState)?.let { outState.putParcelable(STATE_ADAPTER, it) }
	}

	override fun onDestroyView() {
		// Kept before the adapter is dropped, so a later onSaveInstanceState or a new view still
		// has it.
		adapterState = adapter?.saveState()
		adapter = null
		super.onDestroyView()
	}

	/**
	 * Shows either the progress container or the list with its buttons, never both.
	 */
	private fun setProgressShown(shown: Boolean) {
		binding.progressContainer.isVisible = shown
		binding.recyclerView.isVisible = !shown
		binding.buttonContainer.isVisible = !shown
	}

	private fun continueToPayment() {
		// Does nothing without a view or before a variant is chosen.
		val adapter = adapter ?: return
		val variant = adapter.selectedVariant ?: return
		val selectedOptions = adapter.selectedOptions
		logToAnalytics(variant.name, selectedOptions)
		presenter.continueToPayment(variant.id, selectedOptions)
	}

	private fun logToAnalytics(variantName: String, selectedOptions: Set<se.sj.android.purchase.discounts.mvp.DiscountOption>) {
		// The label is the variant name alone when no option is chosen. Otherwise the options,
		// turned to text by the given closure, are joined with ", " after it: variant V with
		// options a and b gives "V, a, b".
		analytics.logLegacyEvent(
			category = "purchase: commuter ticket",
			action = "step3 continue",
			label = if (selectedOptions.isEmpty()) variantName
				else variantName + ", " + selectedOptions.joinToString(transform = DiscountOptionsFragmentLogToAnalyticsOptionNamesClosure))
	}

	// region DiscountOptionsView

	override fun onPriceLoadStarted() {
		// Continue stays disabled until onDiscountUpdated enables it; after
		// onDiscountInfoFailedToLoad it stays disabled.
		binding.errorText.isVisible = false
		binding.priceProgressContainer.isVisible = true
		binding.actionContinue.isEnabled = false
	}

	override fun onDiscountUpdated(previousDiscount: BookableDiscount?, discount: BookableDiscount) {
		// A discount has arrived, so there is no earlier discount left to revert to.
		discountBeforeUnavailable = null
		setProgressShown(false)
		binding.priceProgressContainer.isVisible = false
		binding.actionContinue.isEnabled = true
		adapter?.let {
			it.discount = discount
			// The total is recomputed for the new discount. A null total leaves the continue
			// button's text as it was.
			it.calculateTotalPrice()?.let(::onTotalPriceChanged)
		}
	}

	override fun onDiscountNotAvailable(selectDiscountParameter: SelectDiscountParameter, previousDiscount: BookableDiscount?) {
		if (targetFragment != null) {
			// Opened from the discount list: that list shows the error and loads again.
			parentFragmentManager.popBackStackImmediate()
			// The pop runs at once, so this fragment is already off the back stack when the target
			// gets the result code.
			notifyTargetFragment(RESULT_DISCOUNT_NOT_AVAILABLE)
		} else {
			// Kept so that, if the user leaves the picker without a choice, onActivityResult
			// reverts the presenter to it.
			discountBeforeUnavailable = previousDiscount
			showError(R.string.purchase_discountUnavailable_title, R.string.purchase_discountUnavailable_text)
			showSelectDiscount(selectDiscountParameter)
		}
	}

	override fun onContinueToPayment(parameter: PayDiscountParameter) {
		// Replaces this fragment in its container and is added to the back stack, so backing out
		// of payment brings this screen back.
		parentFragmentManager
			.beginTransaction()
			.setCustomAnimations(
				R.anim.fragment_push_enter,
				R.anim.fragment_push_exit,
				R.anim.fragment_pop_enter,
				R.anim.fragment_pop_exit)
			.replace(id, PayDiscountFragment.newInstance(parameter))
			.addToBackStack(null)
			.commit()
	}

	override fun onUserLoginRequired() {
		// Chooses the sign-in route from the migration status: the sign-in screen, a direct MSAL
		// login, or a migration check whose result comes back to startForLoginMigrationResult.
		when (msalSignInHelper.checkMsalMigrationStatus()) {
			MsalMigrationStatus.MsalDisabled -> navigator.navigateToSignIn(requireActivity())
			MsalMigrationStatus.MsalEnabled -> initiateMSALLogin(preferences.lastUsedUsername)
			MsalMigrationStatus.ShouldCheckMsalMigration ->
				startForLoginMigrationResult.launch(preferences.lastUsedUsername)
		}
	}

	fun initiateMSALLogin(emailOrPersonalNumber: String?) {
		// The login runs in this fragment's lifecycle scope. Only a Failure result shows an error;
		// any other result does nothing here.
		lifecycleScope.launchWhenCreated {
			when (msalSignInHelper.loginWithResult(activity = requireActivity(), loginHint = emailOrPersonalNumber)) {
				is LoginResult.Failure -> showError(ErrorConstants.ERROR_LOGGING_IN)
				else -> Unit
			}
		}
	}

	override fun onCompanyContractsUpdated(companyContracts: List<QualifiedCompanyContract>, selectedCompanyContract: QualifiedCompanyContract?) {
		adapter?.setCompanyContracts(companyContracts, selectedCompanyContract)
	}

	override fun onDiscountInfoFailedToLoad(throwable: Throwable) {
		setProgressShown(false)
		binding.priceProgressContainer.isVisible = false
		// Continue stays disabled, and the error text is shown; tapping it calls presenter.retry,
		// as set in onViewCreated.
		binding.actionContinue.isEnabled = false
		binding.errorText.isVisible = true
		showError(throwable)
	}

	override fun onDatesChanged(startDate: LocalDate, expiryDate: LocalDate?) {
		adapter?.setDates(startDate, expiryDate)
	}

	// endregion

	// region DiscountOptionsAdapterHandler

	override fun showPlannedDisturbanceInfo(discountGroup: DiscountGroup?, disturbances: List<DiscountEvent>) {
		analytics.logLegacyEvent(
			LegacyEvent(
				category = "GM - multiride",
				action = "click information bar link",
				label = "link multiride",
			)
		)
		// A disturbance type that fromConstant does not recognise is shown as an ordinary planned
		// disturbance.
		startActivity(
			PlannedDisturbanceInfoActivity.createIntent(
				requireContext(),
				DisturbanceParameter(
					disturbances = disturbances.map { DisturbanceInfo(
						type = PlannedDisturbanceType.fromConstant(it.type)
							?: PlannedDisturbanceType.PLANNED_DISTURBANCE,
						category = it.category
					) },
					discountGroup = discountGroup
				)
			)
		)
	}

	override fun onTotalPriceChanged(price: Price) {
		// The visible text and the content description use the same string resource. Only the
		// description passes true to Prices.format.
		binding.actionContinue.setText(getString(R.string.purchase_continueWithPrice_action, Prices.format(price, requireContext())), true)
		binding.actionContinue.contentDescription = getString(R.string.purchase_continueWithPrice_action, Prices.format(price, requireContext(), true))
	}

	override fun onChangeDiscount() {
		// If the from station, to station or consumer category is missing, the whole method
		// returns without opening the picker.
		showSelectDiscount(
			SelectDiscountParameter(
				fromStation = presenter.fromStation ?: return,
				toStation = presenter.toStation ?: return,
				consumerCategory = presenter.consumerCategory ?: return,
				companyContractKey = presenter.selectedCompanyContractKey,
				startDate = presenter.selectedStartDate,
				preselectedDiscountId = presenter.selectedDiscountId,
				canChangeCompanyContract = parameter.canChangeCompanyContract,
				theme = parameter.theme,
			)
		)
	}

	private fun showSelectDiscount(selectDiscountParameter: SelectDiscountParameter) {
		val fragment = SelectDiscountFragment.newInstance(selectDiscountParameter)
		// The target and request code send the picker's result to onActivityResult under
		// REQUEST_SELECT_DISCOUNT.
		fragment.setTargetFragment(this, REQUEST_SELECT_DISCOUNT)
		// Added on top rather than replacing, so this fragment stays beneath the picker and
		// backing out returns to it.
		parentFragmentManager
			.beginTransaction()
			.setCustomAnimations(
				R.anim.fragment_push_enter,
				R.anim.fragment_push_exit,
				R.anim.fragment_pop_enter,
				R.anim.fragment_pop_exit)
			.add(id, fragment)
			.addToBackStack(null)
			.commit()
	}

	override fun selectStartDate() {
		// Without an earliest date, today is used; without a latest date, the range shrinks to the
		// earliest day. With both unknown, only today can be picked.
		val earliest = presenter.earliestStartDate ?: LocalDate.now()
		DatePickerBottomSheetFragment.Builder(requireContext())
			.setEarliestSelectableDate(earliest.asJavaTimeLocalDate())
			.setLatestSelectableDate((presenter.latestStartDate ?: earliest).asJavaTimeLocalDate())
			.setSelectedDate(presenter.selectedStartDate?.asJavaTimeLocalDate())
			.setTargetFragment(this, REQUEST_CHANGE_DATE)
			.build()
			.showNowAllowingStateLoss(parentFragmentManager, "fragment_date_picker")
	}

	override fun onCompanyContractSelected(companyContract: QualifiedCompanyContract?) {
		// A null contract clears the key on the presenter.
		presenter.selectedCompanyContractKey = companyContract?.key
	}

	// endregion

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		when (requestCode) {
			// Only an OK result that carries a date extra changes the start date. LocalDate.parse
			// reads the extra as an ISO date such as 2024-03-01.
			REQUEST_CHANGE_DATE -> if (resultCode == DatePickerBottomSheetFragment.RESULT_OK) {
				data?.getStringExtra("se.sj.android.intent.extra.DATE")?.let {
					analytics.logLegacyEvent("purchase: commuter ticket", "select date")
					presenter.selectedStartDate = LocalDate.parse(it)
				}
			}
			REQUEST_SELECT_DISCOUNT -> {
				val discountId = data?.getStringExtra("se.sj.android.intent.extra.DISCOUNT_ID")
				// A chosen id clears the saved discount. A cancel, or a result with no id, reverts
				// the presenter to discountBeforeUnavailable if one was saved.
				if (resultCode == Activity.RESULT_OK && discountId != null) {
					discountBeforeUnavailable = null
					presenter.selectedDiscountId = discountId
				} else {
					discountBeforeUnavailable?.let { presenter.revertTo(it) }
					discountBeforeUnavailable = null
				}
			}
		}
	}

	companion object {
		private const val ARG_PARAMETER = "parameter"
		private const val STATE_ADAPTER = "adapter_state"
		/**
		 * These request codes are told apart in onActivityResult. RESULT_DISCOUNT_NOT_AVAILABLE
		 * also has the value 1, but it is a result code, not a request code.
		 */
		private const val REQUEST_CHANGE_DATE = 1
		private const val REQUEST_SELECT_DISCOUNT = 2
		/** The result code that the discount list reads as "this discount can't be had now". */
		private const val RESULT_DISCOUNT_NOT_AVAILABLE = 1

		@JvmStatic
		fun newInstance(parameter: DiscountOptionsParameter): DiscountOptionsFragment =
			DiscountOptionsFragment().apply {
				// The bundle is sized for its one entry, which onAttach reads back under
				// ARG_PARAMETER.
				arguments = Bundle(1).apply { putParcelable(ARG_PARAMETER, parameter) }
			}
	}
}
