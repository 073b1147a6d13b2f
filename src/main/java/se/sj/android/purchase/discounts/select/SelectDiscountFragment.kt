/*
 * Shows the discounts that can be bought for a route as tabbed pages, with a calendar for picking
 * the start date. The injected presenter drives the screen: date picks go to it, and it calls back
 * through the view methods to show loading, items, dates or errors. Picking a discount either
 * returns its variant id to a target fragment or pushes an options screen, whose result comes back
 * here under a request code. Injection happens in onAttach because onCreate already binds the
 * presenter.
 */
package se.sj.android.purchase.discounts.select

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.Fade
import android.transition.TransitionManager
import android.transition.TransitionSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.viewpager.widget.ViewPager
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.ui.dp2px
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.LegacyEvent
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.ResourcePresentableError
import se.sj.android.databinding.FragmentSelectDiscountBinding
import se.sj.android.databinding.TimetableCalendarBinding
import se.sj.android.extensions.daysUntil
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.info.DiscountInfoFragment
import se.sj.android.purchase.discounts.mvp.BookableDiscount
import se.sj.android.purchase.discounts.mvp.DiscountEvent
import se.sj.android.purchase.discounts.mvp.DiscountGroup
import se.sj.android.purchase.discounts.mvp.DiscountProducer
import se.sj.android.purchase.discounts.mvp.PurchaseDiscountItem
import se.sj.android.purchase.discounts.options.DiscountOptionsFragment
import se.sj.android.purchase.discounts.options.DiscountOptionsParameter
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountPresenter
import se.sj.android.purchase.discounts.select.mvp.SelectDiscountView
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.purchase2.container.asJavaTimeLocalDate
import se.sj.android.purchase2.planneddisturbance.info.PlannedDisturbanceInfoActivity
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.CalendarController
import se.sj.android.ui.CalendarListener

class SelectDiscountFragment : BaseFragment(), SelectDiscountView,
	DiscountsPagerAdapter.Handler,
	CalendarListener {

	@Inject lateinit var presenter: SelectDiscountPresenter
	@Inject lateinit var analytics: SJAnalytics

	private lateinit var parameter: SelectDiscountParameter
	private lateinit var calendar: CalendarController
	/**
	 * Stays null until onViewCreated, so adapter calls made before then do nothing.
	 */
	private var adapter: DiscountsPagerAdapter? = null
	private val binding by viewBinding(FragmentSelectDiscountBinding::bind)

	override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_DISCOUNT_SELECT"

	override fun onAttach(context: Context) {
		super.onAttach(context)
		// requireNotNull throws when the argument is missing, so instances must be built through
		// newInstance, which stores the parameter under ARG_PARAMETER.
		parameter = requireNotNull(requireArguments().getParcelable<SelectDiscountParameter>(ARG_PARAMETER))
		PurchaseDiscountActivity.purchaseDiscountComponent(requireActivity())
			.selectDiscountComponentBuilder()
			.parameter(parameter).build()
			.inject(this)
	}

	override fun onCreate(savedInstanceState: Bundle?) {
		super.onCreate(savedInstanceState)
		// The presenter is tied to this fragment's lifecycle, and its state is saved and restored
		// through the saved state registry under the given key.
		presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
	}

	override fun onCreateView(
		inflater: LayoutInflater,
		container: ViewGroup?,
		savedInstanceState: Bundle?
	): View {
		return inflater.inflate(R.layout.fragment_select_discount, container, false)
	}

	override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
		super.onViewCreated(view, savedInstanceState)
		binding.toolbar.title = getString(R.string.account_buyDiscount_title)
		commonInitToolbar(binding.toolbar, binding.appBar)
		binding.toolbar.handleUp()

		// The calendar is created per view and destroyed in onDestroyView, so it never outlives
		// the view it is bound to.
		calendar = CalendarController(
			TimetableCalendarBinding.bind(view.findViewById<View>(R.id.calendar)!!),
			binding.dimBackground,
			listener = this)

		adapter = DiscountsPagerAdapter(view.context, analytics, this)
		setLoadingShown(true)
		// When the screen was opened for a result from a target fragment, a 1 dp elevation is
		// added to the root view.
		if (targetFragment != null) {
			view.elevation = requireContext().resources.dp2px(1f)
		}
	}

	private fun setLoadingShown(shown: Boolean) {
		binding.progress.visibility = if (shown) View.VISIBLE else View.GONE
		// The tabs are shown only when an adapter exists and has more than one page, so a single
		// page shows no tab strip.
		binding.tabLayout.isVisible = adapter?.let { it.count > 1 } == true
		binding.viewPager.isGone = shown
	}

	override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
		super.onActivityResult(requestCode, resultCode, data)
		// Only results from the options screen pushed in onDiscountSelected are handled; codes 1
		// and 2 both reload the list, and code 1 shows an unavailable message first.
		if (requestCode == REQUEST_DISCOUNT_OPTIONS) {
			when (resultCode) {
				1 -> {
					showError(R.string.purchase_discountUnavailable_title, R.string.purchase_discountUnavailable_text)
					onStartLoading()
				}
				2 -> onStartLoading()
				// RESULT_ERROR assumes the returned intent is non-null and carries a
				// PresentableError extra; a null intent here throws.
				RESULT_ERROR -> showError(data!!.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR"))
			}
		}
	}

	override fun onDestroyView() {
		super.onDestroyView()
		calendar.destroy()
	}

	private fun onDayChanged(date: LocalDate) {
		// Logs how many days ahead the chosen date lies; for example, choosing a date three days
		// after today logs "daysbefore: 3".
		analytics.logLegacyEvent("purchase: commuter ticket", "select date", "daysbefore: " + (LocalDate.now().asJavaTimeLocalDate() daysUntil date.asJavaTimeLocalDate()))
		presenter.setDiscountStartDate(date)
	}

	/**
	 * All three calendar callbacks go through onDayChanged, so a jump to the previous or next day
	 * is handled like a direct pick.
	 */
	override fun onDaySelected(newDate: LocalDate) = onDayChanged(newDate)

	override fun onPreviousDaySelected(newDate: LocalDate) = onDayChanged(newDate)

	override fun onNextDaySelected(newDate: LocalDate) = onDayChanged(newDate)

	override fun setDisplayedDate(date: LocalDate) {
		calendar.setSelectedDate(date)
	}

	override fun setLatestDate(date: LocalDate) {
		calendar.setLatestDate(date)
	}

	/**
	 * This can be reached while no view exists, so visibility changes only when a view is present,
	 * while the list is cleared either way.
	 */
	override fun onStartLoading() {
		if (view != null) {
			setLoadingShown(true)
		}
		adapter?.setDiscountItems(ImmutableList.of(), parameter.fromStation.name, parameter.toStation.name)
	}

	override fun onDiscountsItemsUpdated(discountsItems: List<PurchaseDiscountItem>, preselectedDiscountId: String?) {
		// The transition starts before the items change, so the layout changes that follow in this
		// update are animated.
		startTransition()
		adapter?.setDiscountItems(
			discountsItems,
			parameter.fromStation.name,
			parameter.toStation.name)
		// An empty result closes the screen with a "no discounts" error instead of showing empty
		// pages.
		if (adapter?.count == 0) {
			showError()
		}
		setupTabLayout()
		setLoadingShown(false)
	}

	private fun showError() {
		val errorMessage = ResourcePresentableError(
			messageRes = R.string.purchase_noDiscounts_error_text)
		finishWithError(errorMessage)
	}

	/**
	 * The adapter is attached and the tabs are linked only once. With more than three pages, the
	 * tabs become scrollable, centred and wrap their content. With three or fewer, they are fixed
	 * and fill the full width.
	 */
	private fun setupTabLayout() {
		if (binding.viewPager.adapter == null) {
			binding.viewPager.adapter = adapter
			binding.tabLayout.setupWithViewPager(binding.viewPager)
		}

		(binding.tabLayout.layoutParams as AppBarLayout.LayoutParams).width =
			if (adapter?.let { it.count > 3 } == true) AppBarLayout.LayoutParams.WRAP_CONTENT else AppBarLayout.LayoutParams.MATCH_PARENT
		binding.tabLayout.tabMode = if (adapter?.let { it.count > 3 } == true) TabLayout.MODE_SCROLLABLE else TabLayout.MODE_FIXED
		binding.tabLayout.tabGravity = if (adapter?.let { it.count > 3 } == true) TabLayout.GRAVITY_CENTER else TabLayout.GRAVITY_FILL
	}

	@Suppress("DEPRECATION")
	private fun startTransition() {
		// The animation runs in sequence: views fade out, bounds change, then views fade in. The
		// ViewPager and its children are excluded so their pages are not animated.
		TransitionManager.beginDelayedTransition(
			view as ViewGroup?,
			TransitionSet().setOrdering(TransitionSet.ORDERING_SEQUENTIAL)
				.addTransition(TransitionSet().addTransition(Fade(Fade.OUT)))
				.addTransition(ChangeBounds())
				.addTransition(TransitionSet().addTransition(Fade(Fade.IN)))
				.excludeChildren(ViewPager::class.java, true))
	}

	override fun onDiscountsFailedToLoad(error: Throwable) {
		finishWithError(error)
	}

	override fun showDiscountInfo(discount: BookableDiscount) {
		analytics.logLegacyEvent("purchase: commuter ticket", "click", "Giltiga operatörer och avgångar")
		DiscountInfoFragment.newInstance(parameter, discount).showNowAllowingStateLoss(childFragmentManager, "fragment_discount_info")
	}

	override fun showPlannedDisturbanceInfo(
		discountGroup: DiscountGroup,
		disturbances: List<DiscountEvent>,
	) {
		analytics.logLegacyEvent(
			LegacyEvent(
				category = "GM - multiride",
				action = "click information bar link",
				label = "link multiride",
			)
		)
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

	override fun onDiscountSelected(selectedDiscount: BookableDiscount?) {
		// A null selection is ignored, and nothing is logged.
		if (selectedDiscount == null) return
		logToAnalytics(selectedDiscount)
		// With a target fragment, this screen pops itself and returns the chosen variant id as an
		// OK result instead of moving on to the options step.
		if (targetFragment != null) {
			parentFragmentManager.popBackStackImmediate()
			notifyTargetFragment(Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.DISCOUNT_ID", selectedDiscount.primaryVariant.id))
		} else {
			val fragment = DiscountOptionsFragment.newInstance(DiscountOptionsParameter(
				fromStation = parameter.fromStation,
				toStation = parameter.toStation,
				consumerCategory = parameter.consumerCategory,
				startDate = selectedDiscount.startDate,
				selectedDiscountVariantId = selectedDiscount.primaryVariant.id,
				companyContractKey = parameter.companyContractKey,
				canChangeCompanyContract = parameter.canChangeCompanyContract,
				theme = parameter.theme,
				isRenewing = false,
			))
			// The request code routes the options screen's result back to onActivityResult here.
			fragment.setTargetFragment(this, REQUEST_DISCOUNT_OPTIONS)

			parentFragmentManager
				.beginTransaction()
				.setCustomAnimations(
					R.anim.fragment_push_enter,
					R.anim.fragment_push_exit,
					R.anim.fragment_pop_enter,
					R.anim.fragment_pop_exit)
				.replace(id, fragment)
				.addToBackStack(null)
				.commit()
		}
	}

	private fun logToAnalytics(discount: BookableDiscount) {
		analytics.logLegacyEvent(
			category = "purchase: commuter ticket",
			action = "step2 commuterticket continue",
			label = "${parameter.fromStation.name}-${parameter.toStation.name}")
		// The discount dimension is set only for MOVINGO discounts, using the primary variant's
		// name.
		if (discount.discountProducer == DiscountProducer.MOVINGO) {
			analytics.setDiscountDimension(discount.primaryVariant.name)
		}
	}

	companion object {
		private const val ARG_PARAMETER = "parameter"
		private const val REQUEST_DISCOUNT_OPTIONS = 1

		@JvmStatic
		fun newInstance(parameter: SelectDiscountParameter) =
			create(Bundle(1).apply {
				putParcelable(ARG_PARAMETER, parameter)
			})

		private fun create(bundle: Bundle) =
			SelectDiscountFragment().apply {
				arguments = bundle
			}
	}

	/**
	 * Showing or hiding the calendar needs no extra handling on this screen.
	 */
	override fun calendarShown() {}

	override fun calendarHidden() {}
}
