/*
 * Shows the timetable for one leg of the purchase as the view of PurchaseTimetablePresenter.
 * onAttach builds the injection component from the parameter that newInstance put in the
 * arguments, and onCreate binds the presenter to the fragment's lifecycle. The presenter's
 * callbacks become adapter state, dialogs, snackbars or navigation, and list actions reach this
 * fragment through the adapter's Listener and go back to the presenter. The RecyclerView exists
 * only from onViewCreated to onDestroyView, and every scroll or relayout sends the presenter the
 * ids of the journeys on screen. The compartment picker's answer comes back through
 * onActivityResult.
 */
package se.sj.android.purchase2.timetable

import android.app.Activity
import android.app.DatePickerDialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableSet
import javax.inject.Inject
import org.threeten.bp.LocalDate
import org.threeten.bp.ZoneId
import org.threeten.bp.format.DateTimeFormatter
import org.threeten.bp.format.FormatStyle
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.ProductFlavor
import se.sj.android.databinding.FragmentPurchase2TimetableBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.journey.timetable.PlannedDisturbanceType
import se.sj.android.presentation.Prices
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.bookingsummary.BookingSummaryFragment
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.compartment.PickCompartmentActivity
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.purchase2.pickprice.PickJourneyPriceFragment
import se.sj.android.purchase2.pickprice.PickJourneyPriceParameter
import se.sj.android.purchase2.pickprice.priceinformation.PriceInformationFragment
import se.sj.android.purchase2.planneddisturbance.info.PlannedDisturbanceInfoActivity
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceInfo
import se.sj.android.purchase2.planneddisturbance.model.DisturbanceParameter
import se.sj.android.purchase2.planneddisturbance.splash.PlannedDisturbanceSplashActivity
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetableJourneyWithPrices
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetableRoute
import se.sj.android.ui.BaseFragment

/**
 * The timetable of one leg of the purchase: journeys with their prices for the chosen date. A
 * picked price leads on to the price picker or, on a fast track, straight to the summary.
 */
class PurchaseTimetableFragment : BaseFragment(),
    PurchaseTimetableView,
    PurchaseJourneyFragment.SubFragment,
    PurchaseTimetableAdapter.Listener {

    /**
     * These are injected in onAttach, so they can be used from onCreate onward.
     */
    @Inject internal lateinit var presenter: PurchaseTimetablePresenter
    @Inject internal lateinit var analytics: SJAnalytics
    @Inject internal lateinit var preferences: Preferences
    @Inject internal lateinit var parameter: TimetableParameter
    @Inject internal lateinit var flavor: ProductFlavor

    private val binding by viewBinding(PurchaseTimetableFragmentBindingClosure2)
    /**
     * This holds the list only from onViewCreated to onDestroyView and is null at other times.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * The getter throws while there is no view, because of the !! on a null list.
     */
    private val adapter: PurchaseTimetableAdapter
        get() = recyclerView!!.adapter as PurchaseTimetableAdapter

    /**
     * The dates the calendar may offer; set by the presenter before it can ask for the calendar.
     */
    private var selectableDateRange: ClosedRange<LocalDate>? = null
    /**
     * This is the view the disturbance hint snackbar attaches to. The alternative route row sets
     * it once it is laid out, and it is cleared together with the view.
     */
    private var alternativeRouteAnchor: View? = null

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_JOURNEY_TIMETABLE"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The component needs the parcelable parameter from the arguments, which only newInstance
        // puts there. Injection has to finish before onCreate, which uses the presenter.
        purchaseJourneyComponent
            .purchaseTimetableComponentBuilder()
            .purchaseTimetableParameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle, using the saved state registry and that
        // key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase2_timetable, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The list is built in code and added to the inflated root so that it fills the root.
        val list = RecyclerView(view.context)
        list.layoutManager = LinearLayoutManager(view.context)
        list.adapter = PurchaseTimetableAdapter(view.context, parameter.fabFlow, flavor, this)
        binding.root.addView(list, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        recyclerView = list
        // Prices are only fetched for the journeys on screen, so every scroll and relayout reports
        // which journeys are visible.
        list.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) = reportVisibleJourneys()
        })
        // A layout change also reports the visible journeys, so a first layout or a resize is
        // reported without any scroll.
        list.addOnLayoutChangeListener { _, _, _, _, _, _, _, _, _ -> reportVisibleJourneys() }
    }

    private fun reportVisibleJourneys() {
        // The listeners can fire after the view is gone, and then there is nothing to report.
        val list = recyclerView ?: return
        // Only attached rows whose holder is a JourneyViewHolder add an id, so banners and headers
        // add nothing. For example, five children that are one banner and four journeys give four
        // ids, and the set merges any repeated id.
        val ids = (0 until list.childCount).mapNotNull { index ->
            (list.getChildViewHolder(list.getChildAt(index)) as? JourneyViewHolder)?.journeyItem?.journeyWithPrices?.journey?.id
        }
        presenter.onVisibleJourneysChanged(ImmutableSet.copyOf(ids))
    }

    override fun onDestroyView() {
        // Dropping these stops the destroyed view from being held, and it makes
        // reportVisibleJourneys and showDisturbanceHint see no view.
        recyclerView = null
        alternativeRouteAnchor = null
        super.onDestroyView()
    }

    override fun onSelectableDateRangeChanged(dateRange: ClosedRange<LocalDate>) {
        selectableDateRange = dateRange
    }

    override fun onSelectedDateChanged(date: LocalDate) {
        // The activity title shows the selected date in the locale's medium date format.
        requireActivity().title = date.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM))
    }

    override fun onRushHourBannerUpdated(banner: RushHourBanner) {
        adapter.rushHourBanner = banner
    }

    override fun onInfoBannerUpdated(infoBanner: InformationBanner?) {
        adapter.infoBanner = infoBanner
    }

    override fun onTransitionBannerUpdated(informationBanner: InformationBanner?) {
        adapter.transitionBanner = informationBanner
    }

    override fun onTimetableUpdated(timetable: Timetable) {
        // A loaded timetable replaces any error, and a failed load below does the reverse.
        adapter.error = null
        adapter.timetable = timetable
    }

    override fun onTimetableFailedToLoad(throwable: Throwable) {
        adapter.timetable = null
        adapter.error = PurchaseTimetableAdapter.ErrorState.Generic(throwable)
    }

    override fun onFatalError(throwable: Throwable) {
        finishWithError(throwable)
    }

    /**
     * Clears both so that the list shows neither old journeys nor an error while the presenter
     * loads again.
     */
    override fun clearAndShowLoading() {
        adapter.error = null
        adapter.timetable = null
    }

    override fun startPickCompartmentActivity(parameter: PickCompartmentParameter) {
        // The result comes back in onActivityResult under REQUEST_PICK_COMPARTMENT.
        startActivityForResult(PickCompartmentActivity.createIntent(requireContext(), parameter), REQUEST_PICK_COMPARTMENT)
    }

    override fun startPickJourneyPriceFragment(parameter: PickJourneyPriceParameter) {
        // Replaces this fragment in its own container and adds the step to the back stack, so that
        // Back returns to the timetable.
        parentFragmentManager.beginTransaction()
            .replace(id, PickJourneyPriceFragment.newInstance(parameter), PickJourneyPriceFragment.BACKSTACK_NAME)
            .addToBackStack(PickJourneyPriceFragment.BACKSTACK_NAME)
            .commit()
    }

    override fun startBookingSummaryFragment(parameter: BookingSummaryParameter) {
        parentFragmentManager.beginTransaction()
            .replace(id, BookingSummaryFragment.newInstance(parameter), "booking_summary")
            .addToBackStack("booking_summary")
            .commit()
    }

    override fun showPlannedDisturbanceSplash(plannedDisturbances: List<PlannedDisturbance>) {
        startActivity(PlannedDisturbanceSplashActivity.createIntent(requireContext(), plannedDisturbances.asDisturbanceParameter()))
    }

    override fun showPlannedDisturbanceInfo(plannedDisturbances: List<PlannedDisturbance>) {
        startActivity(PlannedDisturbanceInfoActivity.createIntent(requireContext(), plannedDisturbances.asDisturbanceParameter()))
    }

    /**
     * Only the type and category of each disturbance are passed on.
     */
    private fun List<PlannedDisturbance>.asDisturbanceParameter() =
        DisturbanceParameter(map { DisturbanceInfo(it.type, it.category) })

    override fun showCalendar() {
        val date = presenter.date
        // DatePicker months count from zero and LocalDate months count from one. So March, whose
        // monthValue is 3, is given to the picker as 2, and when the picker reports 2 it is turned
        // back into month 3.
        val dialog = DatePickerDialog(
            requireContext(),
            { _, year, month, dayOfMonth -> presenter.setDate(LocalDate.of(year, month + 1, dayOfMonth)) },
            date.year,
            date.monthValue - 1,
            date.dayOfMonth,
        )
        // With no range set, the picker does not limit the dates.
        selectableDateRange?.let { range ->
            dialog.datePicker.minDate = range.start.toEpochMillis()
            // Both limits are the start of their day in the device's time zone.
            dialog.datePicker.maxDate = range.endInclusive.toEpochMillis()
        }
        dialog.show()
    }

    private fun LocalDate.toEpochMillis(): Long =
        atStartOfDay(ZoneId.systemDefault()).toInstant().toEpochMilli()

    override fun showDiscountNotValidForDate() {
        // The timetable is cleared so that only the invalid-discount state shows.
        adapter.timetable = null
        adapter.error = PurchaseTimetableAdapter.ErrorState.DiscountNotValid
    }

    /**
     * The hint points at the alternative route, so it can only be shown once that row is laid out.
     */
    override fun showDisturbanceHint(): Boolean {
        // While the alternative route row is not laid out, this returns false so that the caller
        // can keep the hint pending. onAlternativeRouteLaidOut tries again later.
        val anchor = alternativeRouteAnchor ?: return false
        Snackbar.make(anchor, R.string.purchase_timetableScreen_plannedRailworkTitle, Snackbar.LENGTH_LONG).show()
        return true
    }

    override fun showPriceInformation(showVoucherInfo: Boolean, showRepayMessage: Boolean) {
        // The view is recorded in analytics before the fragment transaction.
        analytics.viewDisplayed("VIEW_PURCHASE_JOURNEY_ABOUT_TICKET_TYPES")
        parentFragmentManager.beginTransaction()
            .replace(id, PriceInformationFragment.newInstance(), FRAGMENT_PRICE_INFORMATION_NAME)
            .addToBackStack(FRAGMENT_PRICE_INFORMATION_NAME)
            .commit()
    }

    /**
     * The snackbar has two lines, the new journey's price and the refund. It is indefinite, so it
     * stays until it is dismissed or replaced.
     */
    override fun showRebookValue(money: Double, repayMoney: Double) {
        val text = getString(R.string.rebookAndCancel_priceSummaryScreen_newJourney_title) + " " + Prices.formatMonetaryPrice(money) +
            "\n" + getString(R.string.rebookAndCancel_priceSummaryScreen_refundAmountLabel) + " " + Prices.formatMonetaryPrice(repayMoney)
        Snackbar.make(binding.root, text, Snackbar.LENGTH_INDEFINITE).show()
    }

    override fun onAlternativeRouteLaidOut(anchor: View) {
        alternativeRouteAnchor = anchor
        // The pending flag is cleared only when the hint was actually shown.
        if (presenter.shouldShowPendingDisturbanceHint && showDisturbanceHint()) {
            presenter.setShouldShowPendingDisturbanceHint(false)
        }
    }

    override fun onAlternativeRouteSelected(route: TimetableRoute, type: PlannedDisturbanceType) {
        presenter.onAlternateRouteSelected(route)
    }

    /**
     * The filter is picked from its three switches: only direct journeys, high speed trains and
     * express buses.
     */
    override fun onChangeFilterClicked() {
        val filter = presenter.filter
        // The second switch is the reverse of its field: checked means high speed trains are
        // shown. So the field is negated both here and on apply. For example, hideHighSpeedTrains
        // = true shows the switch unchecked, and checking it saves hideHighSpeedTrains = false.
        val checked = booleanArrayOf(filter.showOnlyDirectJourneys, !filter.hideHighSpeedTrains, filter.showExpressBuses)
        // The choice callback changes the checked array, and only the positive button reads it, so
        // leaving the dialog any other way keeps the filter. Applying also records that the filter
        // was used at least once.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.action_change_timetable_filter)
            .setMultiChoiceItems(
                arrayOf(
                    getString(R.string.purchase_timetableFilterScreen_onlyDirectTrainsLabel),
                    getString(R.string.purchase_timetableFilterScreen_sjHighSpeedTrain),
                    getString(R.string.purchase_timetableFilterScreen_expressBus),
                ),
                checked,
            ) { _, which, isChecked -> checked[which] = isChecked }
            .setPositiveButton(R.string.purchase_timetableFilterScreen_applyFilters) { _, _ ->
                presenter.setFilter(
                    filter.copy(
                        showOnlyDirectJourneys = checked[0],
                        hideHighSpeedTrains = !checked[1],
                        showExpressBuses = checked[2],
                        filterClickedAtLeastOnce = true,
                    )
                )
            }
            .show()
    }

    override fun onDisturbanceInfoClicked() {
        presenter.onDisturbanceInfoClicked()
    }

    override fun onFastTrackCompartmentPriceSelected(
        journeyToken: String,
        pricingToken: String,
        columnName: String,
        journey: TimetableJourney,
    ) {
        presenter.onFastTrackCompartmentPriceSelected(journeyToken, pricingToken, journey)
    }

    override fun onFastTrackPriceSelected(
        price: TimetablePrice.Available,
        journeyToken: String,
        pricingToken: String,
        columnName: String,
        journey: TimetableJourneyWithPrices,
    ) {
        presenter.onFastTrackPriceSelected(price, journeyToken, pricingToken)
    }

    override fun onInformationBannerClicked(details: String) {
        startActivity(
            InformationBannerDetailsActivity.createIntent(
                context = requireContext(),
                parameter = InformationBannerDetailsParameter(details = details, analyticsLabel = "buy trip: timetable - banner details"),
            ),
        )
    }

    override fun onItemFocusChanged(hasFocus: Boolean) {
        // The list keeps its own focus; nothing else on this screen follows it.
    }

    override fun onJourneyClicked(journey: TimetableJourneyWithPrices, columnName: String) {
        // Clicks are ignored while no timetable is loaded, that is, while loading or after an
        // error.
        val timetable = adapter.timetable ?: return
        presenter.onJourneySelected(journey, columnName, timetable)
    }

    override fun onPayWithPointsChanged(payWithPoints: Boolean) {
        presenter.setPayWithPoints(payWithPoints)
    }

    override fun onRetryClicked() {
        presenter.retry()
    }

    override fun onRushHourHeaderClicked(details: String) {
        startActivity(
            InformationBannerDetailsActivity.createIntent(
                context = requireContext(),
                parameter = InformationBannerDetailsParameter(details = details, analyticsLabel = "buy trip: timetable - rush hour banner details"),
            ),
        )
    }

    override fun onShowDepartedJourneysClicked() {
        // Nothing in this fragment sets the flag back to false.
        adapter.isShowDepartedEnabled = true
    }

    override fun onSummaryShownChanged(isSummaryShown: Boolean) {
        adapter.isSummaryShown = isSummaryShown
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the superclass call above.
        if (requestCode != REQUEST_PICK_COMPARTMENT) return
        when (resultCode) {
            // An OK result without the extra does nothing, and a cancelled picker falls through
            // the when without any effect.
            Activity.RESULT_OK ->
                data?.getParcelableExtra<PickCompartmentResult>("se.sj.android.intent.extra.COMPARTMENT_RESULT")
                    ?.let(presenter::onPickCompartmentResult)
            // Result code the compartment picker uses to report a presentable error
            RESULT_ERROR -> showError(data?.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR"))
        }
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"
        private const val FRAGMENT_PRICE_INFORMATION_NAME = "fragment_price_information"
        private const val REQUEST_PICK_COMPARTMENT = 1

        /**
         * A fragment created in any other way has no parameter for onAttach to read.
         */
        fun newInstance(parameter: TimetableParameter): PurchaseTimetableFragment =
            PurchaseTimetableFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_PARAMETER, parameter) }
            }
    }
}
