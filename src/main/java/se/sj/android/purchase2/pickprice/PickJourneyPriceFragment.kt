/*
 * Shows the prices for one timetable journey in a RecyclerView and handles the user's choice of a
 * price. In onAttach, a component is built from the parcelable argument and injects the parameter,
 * presenter and helpers. The presenter is then bound to the lifecycle in onCreate and pushes
 * journey, price and banner data back through the view callbacks into the adapter. Adapter clicks
 * either go to the presenter or open detail screens. Picking a price starts an alert check that
 * can show a progress dialog and then a bottom sheet, and the presenter later moves on to the
 * booking summary or the compartment picker, whose result returns through onActivityResult.
 */
package se.sj.android.purchase2.pickprice

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import javax.inject.Inject
import se.sj.android.PresentableError
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.core.Navigator
import se.sj.android.core.ProductFlavor
import se.sj.android.databinding.FragmentPickJourneyPriceBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.persistence.realtime.nodes.RushHourBanner
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.PurchaseMode
import se.sj.android.purchase2.bookingsummary.BookingSummaryFragment
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.compartment.PickCompartmentActivity
import se.sj.android.purchase2.compartment.PickCompartmentParameter
import se.sj.android.purchase2.compartment.PickCompartmentResult
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.purchase2.pickprice.alert.PickJourneyPriceAlertBottomSheet
import se.sj.android.purchase2.pickprice.priceinformation.PriceInformationFragment
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendFragment
import se.sj.android.purchase2.pickprice.symbollegend.SymbolLegendParameter
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices
import se.sj.android.traffic.models.TimetableStationLookupResult
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.FullScreenDialogFragment
import se.sj.android.ui.ProgressDialogFragment
import se.sj.android.ui.handleUpWithAnalytics
import se.sj.android.ui.ext.addTopInsetToHeight
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

/**
 * Acts as the presenter's view, as a page inside the purchase journey, and as the listener for
 * both the price list and the timetable alert bottom sheet.
 */
class PickJourneyPriceFragment : BaseFragment(),
                                 PickJourneyPriceView,
                                 PurchaseJourneyFragment.SubFragment,
                                 PickJourneyPriceAdapter.Listener,
                                 PickJourneyPriceAlertBottomSheet.Listener {

    @Inject lateinit var navigator: Navigator
    @Inject internal lateinit var sjAnalytics: SJAnalytics

    /**
     * Supplied by the component built in onAttach from ARG_PARAMETER, so it is only readable after
     * onAttach has run.
     */
    @Inject internal lateinit var parameter: PickJourneyPriceParameter
    @Inject internal lateinit var presenter: PickJourneyPricePresenter

    @Inject internal lateinit var productFlavor: ProductFlavor

    /**
     * Created lazily from the inflated root, so it is only usable between onViewCreated and the
     * destruction of the view.
     */
    private val binding by viewBinding(FragmentPickJourneyPriceBinding::bind)
    /**
     * Casts on each access, so any view callback that arrives before onViewCreated sets the
     * adapter will throw instead of being dropped.
     */
    private val adapter: PickJourneyPriceAdapter
        get() = binding.recyclerView.adapter as PickJourneyPriceAdapter

    /**
     * Also passed to the up and back analytics calls, but only in purchase mode.
     */
    override fun getAnalyticsViewName(): String =
        "VIEW_PURCHASE_JOURNEY_PICK_PRICE"

    /**
     * Injection has to happen here, before super.onCreate and onCreate touch the presenter, or the
     * lateinit fields would throw.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        purchaseJourneyComponent
            .purchasePickJourneyPriceComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Binding with the saved state registry under a fixed key lets the presenter save its
        // state and restore it when the fragment is recreated.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE", )
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Only inflates the layout; the binding is created on first use from this root view.
        return inflater.inflate(R.layout.fragment_pick_journey_price, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        commonInitToolbar(binding.toolbar, binding.appBarLayout)
        // Only purchase mode logs up navigation with this view name, and every other mode gets
        // plain up handling.
        if (parameter.mode == PurchaseMode.PURCHASE) {
            binding.toolbar.handleUpWithAnalytics(sjAnalytics, getAnalyticsViewName())
        } else {
            binding.toolbar.handleUp()
        }

        // Item decorations draw in the order they are added, so the card background is painted
        // before the train line decoration.
        binding.recyclerView.addItemDecoration(CardBackgroundDecoration(binding.recyclerView.context))
        binding.recyclerView.addItemDecoration(TrainLineDecoration(binding.recyclerView.context))

        // Grows the app bar by the top system inset so its content is not drawn under the status
        // bar.
        binding.appBarLayout.addTopInsetToHeight()

        binding.recyclerView.adapter = PickJourneyPriceAdapter(binding.recyclerView.context, this, productFlavor)
    }

    /**
     * Logging has no effect on the result; whether the back press is consumed is still decided by
     * the base class.
     */
    override fun onBackPressed(): Boolean {
        if (parameter.mode == PurchaseMode.PURCHASE) {
            sjAnalytics.logBackNavigation(getAnalyticsViewName())
        }

        return super.onBackPressed()
    }

    override fun onJourneyUpdated(journey: TimetableJourney, prices: TimetablePrices, haveChildInLap: Boolean) {
        adapter.onJourneyUpdated(journey, prices, haveChildInLap)
    }

    override fun onJourneyFailedToLoad(error: Throwable) {
        showError(error)
    }

    override fun onRushHourBannerUpdated(banner: RushHourBanner) {
        // No notify call is made here, so any redraw depends on the adapter's property setter.
        adapter.rushHourBanner = banner
    }

    override fun onSecondClassCalmBannerUpdated(banner: InformationBanner) {
        adapter.secondClassCalmBanner = banner
        // Rebinds every row, because the banner may change how the list's items are laid out.
        adapter.notifyDataSetChanged()
    }

    override fun exit() {
        // Pops synchronously, so this fragment is already off the back stack when the call
        // returns.
        parentFragmentManager.popBackStackImmediate()
    }

    override fun showTicketTypeInformation() {
        sjAnalytics.viewDisplayed("VIEW_PURCHASE_JOURNEY_ABOUT_TICKET_TYPES")

        // Replaces the shared container and records the change under the same name, so back
        // returns to the price list.
        parentFragmentManager.beginTransaction()
            .replace(R.id.fragment_container,
                     PriceInformationFragment.newInstance(),
                     FRAGMENT_PRICE_INFORMATION_NAME)
            .addToBackStack(FRAGMENT_PRICE_INFORMATION_NAME)
            .commit()
    }

    override fun retryPrices() {
        presenter.onRetryRequested()
    }

    override fun onShowJourneyInformationDetailsClicked() {
        presenter.onShowJourneyInformationDetailsClicked()
    }

    override fun showJourneyInformationDetails(symbolLegendParameter: SymbolLegendParameter) {
        sjAnalytics.viewDisplayed("VIEW_PURCHASE_JOURNEY_ABOUT_SYMBOLS")
        // Uses this fragment's own container id as the target container.
        parentFragmentManager.beginTransaction()
            .replace(id, SymbolLegendFragment.newInstance(symbolLegendParameter), FRAGMENT_SYMBOL_LEGEND_NAME)
            .addToBackStack(FRAGMENT_SYMBOL_LEGEND_NAME)
            .commit()
    }

    override fun hasGotTimetableAlerts(
        result: List<TimetableStationLookupResult>,
        timetablePrice: TimetablePrice.Available,
    ) {
        // The tag check stops repeated calls, such as quick repeated price taps, from stacking
        // several alert sheets.
        if (childFragmentManager.findFragmentByTag(TIMETABLE_ALERT_DIALOG_TAG) == null) {
            PickJourneyPriceAlertBottomSheet.newInstance(result, timetablePrice).show(
                childFragmentManager, TIMETABLE_ALERT_DIALOG_TAG
            )
        }
    }

    override fun showFetchingTimetableAlertsProgress() {
        if (childFragmentManager.findFragmentByTag(TIMETABLE_ALERT_PROGRESS_DIALOG_TAG) == null) {
            // Not cancelable, so the user has to wait for the alert lookup. showAllowingStateLoss
            // lets it appear even after the state has been saved.
            ProgressDialogFragment.Builder(requireContext())
                .setCancelable(false)
                .setMessage(R.string.purchase2_pickJourneyPriceTimetableAlert_progress)
                .build()
                .showAllowingStateLoss(childFragmentManager, TIMETABLE_ALERT_PROGRESS_DIALOG_TAG)
            // Flushes the show transaction right away so that a quick hide call can find the
            // dialog by its tag; a plain commit would still be pending.
            childFragmentManager.executePendingTransactions()
        }
    }

    /**
     * Does nothing when no progress dialog with this tag is attached.
     */
    override fun hideFetchingTimetableAlertsProgress() {
        (childFragmentManager.findFragmentByTag(TIMETABLE_ALERT_PROGRESS_DIALOG_TAG) as DialogFragment?)
            ?.dismiss()
    }

    override fun showFamilyDiscountInformation() {
        sjAnalytics.viewDisplayed("VIEW_PURCHASE_JOURNEY_FAMILY_DISCOUNT_INFO")
        // Opened in the parent's fragment container with its own toolbar title and a static layout
        // as content.
        FullScreenDialogFragment.show(
            parentFragmentManager,
            R.id.fragment_container,
            toolbarTitle = getString(R.string.purchase2_pickJourneyPriceFamilyDiscount_title),
            content = R.layout.layout_family_discount_information,
        )
    }

    override fun onPriceSelected(timetablePrice: TimetablePrice.Available, columnName: String, flexibility: String?) {
        // Always fetch and verify alerts for the timetable
        presenter.checkJourneyTimetableForAlerts(timetablePrice)

        // Analytics record the chosen column and its optional flexibility only in purchase mode,
        // while the alert check above runs in every mode.
        if (parameter.mode == PurchaseMode.PURCHASE) {
            sjAnalytics.logPriceSelected(columnName, flexibility)
        }
    }

    override fun onRushHourHeaderClicked(details: String) {
        startActivity(
            InformationBannerDetailsActivity.createIntent(
                context = requireContext(),
                parameter = InformationBannerDetailsParameter(
                    details = details,
                    analyticsLabel = "buy trip: select ticket type - rush hour banner details",
                ),
            ),
        )
    }

    override fun onSecondClassCalmBannerClicked(banner: InformationBanner) {
        // A banner without details is not clickable in effect, because the method returns before
        // starting anything.
        val details = banner.details ?: return
        val analyticsViewName = "buy trip: ticket - banner details - purchaseSecondClassCalmBanner"
        startActivity(
            InformationBannerDetailsActivity.createIntent(
                context = requireContext(),
                parameter = InformationBannerDetailsParameter(
                    details = details,
                    analyticsLabel = analyticsViewName,
                ),
            ),
        )
    }

    override fun onTrafficInterruptionDetected() {
        // Clears both titles, collapses the app bar and turns off nested scrolling, so scrolling
        // the list cannot expand the toolbar again.
        with(binding) {
            collapsingToolbarLayout.title = null
            toolbar.title = null
            appBarLayout.setExpanded(false)
            recyclerView.isNestedScrollingEnabled = false
        }
    }

    override fun startBookingSummaryFragment() {
        // Pushed onto the back stack under its own name, so back from the summary returns to the
        // price list.
        val fragment = BookingSummaryFragment.newInstance(asBookingSummaryParameter(parameter))
        parentFragmentManager.beginTransaction()
            .replace(id, fragment, "booking_summary")
            .addToBackStack("booking_summary")
            .commit()
    }

    /**
     * For a return journey the station ids are swapped. For example, from A and to B gives a
     * summary from B to A; the alternate ids and the remaining fields are copied unchanged.
     */
    private fun asBookingSummaryParameter(journeyParameter: PickJourneyPriceParameter) =
        BookingSummaryParameter(
            fromStationId = if (journeyParameter.isOutboundJourney) {
                parameter.fromStationId
            } else {
                parameter.toStationId
            },
            toStationId = if (journeyParameter.isOutboundJourney) {
                parameter.toStationId
            } else {
                parameter.fromStationId
            },
            alternateFromStationId = journeyParameter.alternateFromStationId,
            alternateToStationId = journeyParameter.alternateToStationId,
            companyContractKey = parameter.companyContractKey,
            companyContracts = parameter.companyContracts,
            promotionCode = parameter.promotionCode,
            isRebooking = parameter.isRebooking,
            cartToken = parameter.cartToken,
            purchaseMode = parameter.mode,
        )

    /**
     * The request code ties the returned result to handlePickCompartmentResult in
     * onActivityResult.
     */
    override fun startPickCompartmentActivity(parameter: PickCompartmentParameter) {
        startActivityForResult(
            PickCompartmentActivity.createIntent(
                context = requireContext(),
                parameter = parameter,
            ),
            REQUEST_PICK_COMPARTMENT,
        )
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results for other request codes are left to the base class alone.
        if (requestCode == REQUEST_PICK_COMPARTMENT) {
            handlePickCompartmentResult(resultCode, data)
        }
    }

    private fun handlePickCompartmentResult(resultCode: Int, data: Intent?) {
        // Result codes other than the two handled here, such as a cancel, are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> {
                val compartmentResult = data?.getParcelableExtra<PickCompartmentResult>(
                    "se.sj.android.intent.extra.COMPARTMENT_RESULT"
                )
                // An OK result without a compartment extra is dropped silently.
                if (compartmentResult != null) {
                    presenter.onPickCompartmentResult(compartmentResult)
                }
            }

            // Result code used by the compartment picker to report a presentable error
            RESULT_ERROR -> {
                // The error extra may be missing, in which case showError receives null.
                showError(data?.getParcelableExtra<PresentableError>("se.sj.android.intent.extra.PRESENTABLE_ERROR"))
            }
        }
    }

    /**
     * Dismisses the alert sheet first; a null price only closes the sheet and saves nothing.
     */
    override fun onContinuePickJourneyPrice(timetablePrice: TimetablePrice.Available?) {
        (childFragmentManager.findFragmentByTag(TIMETABLE_ALERT_DIALOG_TAG) as BottomSheetDialogFragment?)
            ?.dismiss()

        // The chosen price is passed to the presenter only when the user continues despite the
        // alerts.
        if (timetablePrice != null) {
            presenter.saveState(timetablePrice)
        }
    }

    /**
     * Cancelling only closes the sheet, and the presenter's state is left as it was.
     */
    override fun onCancelPickJourneyPrice() {
        (childFragmentManager.findFragmentByTag(TIMETABLE_ALERT_DIALOG_TAG) as BottomSheetDialogFragment?)
            ?.dismiss()
    }

    override fun onShowTrafficInfo(item: TimetableStationLookupResult) {
        // Opens train details for the train number and date taken from the looked-up timetable
        // key.
        navigator.navigateToTrainDetails(
            origin = requireActivity(),
            parameters = Navigator.TrainDetailParameters(
                trainNumber = item.lookup.trainTimetableKey.trainNumber,
                date = item.lookup.trainTimetableKey.date,
            ),
        )
    }

    companion object {
        /**
         * Shared key for writing the argument in newInstance and reading it back in onAttach.
         */
        private const val ARG_PARAMETER = "parameter"

        private const val FRAGMENT_PRICE_INFORMATION_NAME = "fragment_price_information"
        private const val FRAGMENT_SYMBOL_LEGEND_NAME = "fragment_symbol_legend"

        const val TIMETABLE_ALERT_DIALOG_TAG = "timetable_alert"
        const val TIMETABLE_ALERT_PROGRESS_DIALOG_TAG = "timetable_alert_progress"

        /**
         * Request code matched in onActivityResult.
         */
        private const val REQUEST_PICK_COMPARTMENT = 1

        const val BACKSTACK_NAME = "pick_journey_price"

        /**
         * Stores the parameter in the arguments bundle so it survives fragment recreation and is
         * available for injection in onAttach.
         */
        fun newInstance(parameter: PickJourneyPriceParameter): PickJourneyPriceFragment {
            val fragment = PickJourneyPriceFragment()
            val bundle = Bundle()
            bundle.putParcelable(ARG_PARAMETER, parameter)
            fragment.arguments = bundle
            return fragment
        }
    }
}
