/*
 * Shows the booking summary as a list with a continue button below it, forwards every user action
 * to an injected presenter and carries out that presenter's callbacks. onAttach injects the fields
 * from the purchase journey component using the parameter that newInstance stored, onCreate binds
 * the presenter, and onViewCreated builds the list and button in code inside the inflated root.
 * Callbacks either update the list adapter or the button, or navigate by replacing this fragment
 * in its container, opening dialogs, or starting activities whose results return to the presenter
 * through onActivityResult. The view references exist only between onViewCreated and
 * onDestroyView.
 */
package se.sj.android.purchase2.bookingsummary

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.FragmentManager
import androidx.recyclerview.widget.ItemTouchHelper
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.util.Optional
import javax.inject.Inject
import org.threeten.bp.LocalDate
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Price
import se.sj.android.core.ProductFlavor
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.Prices
import se.sj.android.purchase.JourneyDetails
import se.sj.android.purchase.journey.main.FindMatchingRepeatJourneysActivity
import se.sj.android.purchase.journey.main.MatchRepeatJourneysParameter
import se.sj.android.purchase.journey.options.OptionsActivity
import se.sj.android.purchase.journey.options.OptionsFragmentParameter
import se.sj.android.purchase.journey.options.OptionsFragmentResult
import se.sj.android.purchase.journey.timetable.Dates
import se.sj.android.purchase.journey.timetable.RepeatBookingCalendarActivity
import se.sj.android.purchase2.BookingDeadlineState
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.checkout.CheckoutFragment
import se.sj.android.purchase2.checkout.CheckoutParameter
import se.sj.android.purchase2.food.SelectFoodFragment
import se.sj.android.purchase2.food.SelectFoodParameter
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.purchase2.root.PurchaseJourneyRootFragment
import se.sj.android.purchase2.timetable.PurchaseTimetableFragment
import se.sj.android.purchase2.timetable.PurchaseTimetableParameter
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.ui.BaseFragment
import se.sj.android.util.Interval

/**
 * The summary of the chosen journeys: each journey with its seat and food options, the total price
 * and the way on to checkout. A journey row is swiped away to remove it.
 */
class BookingSummaryFragment : BaseFragment(),
    BookingSummaryView,
    PurchaseJourneyFragment.SubFragment,
    BookingSummaryAdapter.Listener {

    /**
     * All four injected fields are set by the inject call in onAttach, so nothing may read them
     * before the fragment is attached.
     */
    @Inject internal lateinit var presenter: BookingSummaryPresenter
    @Inject internal lateinit var analytics: SJAnalytics
    @Inject internal lateinit var flavor: ProductFlavor
    /**
     * Comes from the component built with the ARG_PARAMETER argument; its purchaseMode is handed
     * on to checkout.
     */
    @Inject internal lateinit var parameter: BookingSummaryParameter

    /**
     * Its root is the container that onViewCreated fills with the list and button.
     */
    private val binding by viewBinding(BookingSummaryFragmentBindingClosure2)
    /**
     * Non-null only while a view exists; the adapter getter below forces it with !!, so any
     * presenter callback that touches the adapter without a view throws.
     */
    private var recyclerView: RecyclerView? = null
    /**
     * Read only through safe calls, so a total price that arrives without a view is dropped rather
     * than failing.
     */
    private var checkoutButton: Button? = null
    private val adapter: BookingSummaryAdapter
        get() = recyclerView!!.adapter as BookingSummaryAdapter

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_JOURNEY_SUMMARY"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // onAttach runs before onCreate, so the presenter is injected by the time onCreate binds
        // it.
        purchaseJourneyComponent
            .purchaseBookingSummaryComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Bound in onCreate rather than onViewCreated, so it is bound once per fragment instance
        // and not again for each new view.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase2_summary, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val context = view.context
        // With height 0 and weight 1 inside this vertical layout, the list takes all the height
        // the wrap-content button leaves.
        val content = LinearLayout(context).apply { orientation = LinearLayout.VERTICAL }
        val list = RecyclerView(context)
        list.layoutManager = LinearLayoutManager(context)
        // The adapter gets this fragment as its Listener, so row actions come back through the
        // overrides at the end of the class and on to the presenter.
        list.adapter = BookingSummaryAdapter(context, flavor, this)
        // Swipe handling gets this fragment, the context and the localized remove label; removals
        // reach the presenter through onRemoveJourneySelected.
        ItemTouchHelper(BookingSummaryFragmentSetupTouchHelperClosure(this, context, getString(R.string.general_remove_action)))
            .attachToRecyclerView(list)
        val button = Button(context)
        button.setText(R.string.purchase_continue_action)
        // The button only notifies the presenter; updateTotalPrice later puts the total into its
        // label.
        button.setOnClickListener { presenter.onShowCheckoutSelected() }
        content.addView(list, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f))
        content.addView(button, LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
        binding.root.addView(content, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        // The references are stored only after both views are attached, so callbacks never see a
        // half-built screen.
        recyclerView = list
        checkoutButton = button
    }

    override fun onDestroyView() {
        // Cleared so a fragment kept on the back stack does not hold its destroyed views; from
        // here the adapter getter fails until a new view is created.
        recyclerView = null
        checkoutButton = null
        super.onDestroyView()
    }

    /**
     * The summary has no menu actions of its own; up is handled by the activity.
     */
    fun handleMenuClick(item: MenuItem): Boolean = false

    override fun bookingDeadlineStateChanged(state: BookingDeadlineState) {
        adapter.bookingDeadlineItem = state
    }

    override fun finishWithJourneyDetails(journeyDetails: JourneyDetails) {
        // Hands the chosen journeys back to the caller with RESULT_OK under the journey details
        // extra.
        finishWithResult(Activity.RESULT_OK, Intent().putExtra("se.sj.android.intent.extra.JOURNEY_DETAILS", journeyDetails))
    }

    override fun updateTotalPrice(totalPrice: Price) {
        // Both labels use the same string resource; the extra true argument to the price
        // formatting gives screen readers their own form of the total.
        checkoutButton?.text = getString(R.string.purchase_continueWithPrice_action, Prices.format(totalPrice, requireContext()))
        checkoutButton?.contentDescription = getString(R.string.purchase_continueWithPrice_action, Prices.format(totalPrice, requireContext(), true))
    }

    override fun setRepeatBookingVisibility(visible: Boolean) {
        adapter.showRepeatBooking = visible
    }

    override fun showSecondClassCalmBanner(banner: Optional<InformationBanner>) {
        adapter.secondClassCalmBanner = banner
    }

    override fun showInvalidJourneyError() {
        Snackbar.make(binding.root, R.string.snackbar_journeys_invalidated, Snackbar.LENGTH_LONG).show()
    }

    override fun showError(error: BookingSummaryView.Error) {
        when (error) {
            // Maps each presenter error to a title and message resource pair for the
            // resource-based showError overload.
            BookingSummaryView.Error.PRICES_LOAD_FAILED ->
                showError(R.string.purchase2_priceLoadFailed_error_title, R.string.purchase2_priceUnavailable_error_message)
        }
    }

    override fun updateJourney(items: List<BookingSummaryItem>) {
        adapter.bookingSummaryItems = items
    }

    override fun priceUpdated(newPrice: Price, oldPrice: Price) {
        // Shows the change as old price, an arrow, then the new price, each formatted for the
        // current locale.
        Snackbar.make(
            binding.root,
            Prices.format(oldPrice, requireContext()) + " → " + Prices.format(newPrice, requireContext()),
            Snackbar.LENGTH_LONG,
        ).show()
    }

    override fun showTimetable(parameter: PurchaseTimetableParameter) {
        // The fragment's id is its container's id, so the timetable takes this screen's place; the
        // back stack entry lets back return to the summary.
        parentFragmentManager.beginTransaction()
            .replace(id, PurchaseTimetableFragment.newInstance(parameter), "timetable")
            .addToBackStack("timetable")
            .commit()
    }

    /**
     * The purchase starts over from the root screen with the same stations and travellers, so
     * everything stacked on top of it is dropped.
     */
    override fun showJourneyAndTravellers(parameter: PurchaseJourneyParameter) {
        // Popping with a null name and the inclusive flag clears the whole back stack; the pop is
        // queued before the following commit, so the new root is not popped and back then leaves
        // the flow.
        parentFragmentManager.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE)
        parentFragmentManager.beginTransaction()
            .replace(id, PurchaseJourneyRootFragment.newInstance(parameter), "purchase_root")
            .commit()
    }

    override fun showSecondClassCalmBannerDetails(banner: InformationBanner) {
        // A banner without details opens nothing.
        val details = banner.details ?: return
        startActivity(
            InformationBannerDetailsActivity.createIntent(
                context = requireContext(),
                parameter = InformationBannerDetailsParameter(
                    details = details,
                    analyticsLabel = "buy trip: summary - banner details - purchaseSecondClassCalmBanner",
                ),
            ),
        )
    }

    override fun showPreOrderWarningDetails() {
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.notification_preorderTimetableSegmentRuleMessage_text)
            .setPositiveButton(android.R.string.ok, null)
            .show()
    }

    override fun showFoodOptions(parameter: SelectFoodParameter) {
        parentFragmentManager.beginTransaction()
            .replace(id, SelectFoodFragment.newInstance(parameter), "select_food")
            .addToBackStack("select_food")
            .commit()
    }

    override fun showSeatOptions(parameter: OptionsFragmentParameter) {
        // The result comes back through onActivityResult under REQUEST_OPTIONS.
        startActivityForResult(OptionsActivity.createIntent(requireContext(), parameter), REQUEST_OPTIONS)
    }

    override fun startRepeatBookingActivity(
        numberOfOutboundRows: Int,
        numberOfReturnRows: Int?,
        outboundDate: LocalDate,
        returnDate: LocalDate?,
        discountValidityPeriods: List<Interval>?,
    ) {
        // Return row count and return date are nullable and passed through unchanged; chosen dates
        // come back under REQUEST_REPEAT_BOOKING.
        RepeatBookingCalendarActivity.Builder(this)
            .setOutBoundEstimatedOrderRowCount(numberOfOutboundRows)
            .setReturnEstimatedOrderRowCount(numberOfReturnRows)
            .setOutboundDate(outboundDate)
            .setReturnDate(returnDate)
            .setValidityPeriods(discountValidityPeriods)
            .startForResult(REQUEST_REPEAT_BOOKING)
    }

    override fun startMatchRepeatBookingActivity(parameter: MatchRepeatJourneysParameter) {
        startActivityForResult(FindMatchingRepeatJourneysActivity.createIntent(requireContext(), parameter), REQUEST_MATCH_REPEAT_JOURNEYS)
    }

    override fun showCheckoutConfirmUnSelectedSeatsDialog(promotionCode: String?) {
        // Continue leads to the same checkout with the same promotion code; cancel only closes the
        // dialog.
        AlertDialog.Builder(requireContext())
            .setMessage(R.string.purchase2_summary_seat_select)
            .setPositiveButton(R.string.purchase_continue_action) { _, _ -> showCheckout(promotionCode) }
            .setNegativeButton(R.string.general_cancel_action, null)
            .show()
    }

    override fun showCheckout(promotionCode: String?) {
        // Checkout receives the promotion code together with the purchase mode from this screen's
        // own parameter.
        parentFragmentManager.beginTransaction()
            .replace(id, CheckoutFragment.newInstance(CheckoutParameter(promotionCode, parameter.purchaseMode)), "checkout")
            .addToBackStack("checkout")
            .commit()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Cancelled results and results without data are ignored, so the presenter only sees
        // completed choices.
        if (resultCode != Activity.RESULT_OK || data == null) return
        when (requestCode) {
            // A missing extra yields null, and the let then skips the presenter call.
            REQUEST_OPTIONS ->
                data.getParcelableExtra<OptionsFragmentResult>("se.sj.android.intent.extra.OPTIONS_FRAGMENT_RESULT")
                    ?.let(presenter::onPlacementResult)
            REQUEST_REPEAT_BOOKING ->
                data.getParcelableExtra<Dates>("se.sj.android.intent.extra.EXTRA_REPEAT_JOURNEY_DATES")
                    ?.let(presenter::onRepeatBookingResultReceived)
            // Matched journeys arrive as a list, which the presenter adds to its state.
            REQUEST_MATCH_REPEAT_JOURNEYS ->
                data.getParcelableArrayListExtra<JourneyDetails>("se.sj.android.intent.extra.EXTRA_MATCHED_REPEAT_JOURNEYS")
                    ?.let(presenter::addMatchedJourneysToState)
        }
    }

    /**
     * The Listener overrides pass straight through to the presenter, sometimes under another name,
     * such as timetable selection going to onShowTimetableSelected.
     */
    override fun onRemoveJourneySelected(journeyToken: String) = presenter.onRemoveJourneySelected(journeyToken)

    override fun onViewJourneyAndTravellersSelected() = presenter.onPurchaseJourneyRootClicked()

    override fun onShowSeatOptionsSelected(bookingSummaryItem: BookingSummaryItem, segmentIndex: Int) =
        presenter.onShowSeatOptionsSelected(bookingSummaryItem, segmentIndex)

    override fun onShowFoodOptionsSelected(bookingSummaryItem: BookingSummaryItem, segmentIndex: Int) =
        presenter.onShowFoodOptionsSelected(bookingSummaryItem, segmentIndex)

    override fun onSecondClassCalmBannerClicked(banner: InformationBanner) = presenter.onSecondClassCalmBannerClicked(banner)

    override fun onAddReturnJourneySelected() = presenter.onAddReturnJourneySelected()

    override fun onRepeatBooking() = presenter.onRepeatBooking()

    override fun onShowTimetable(journey: TimetableJourney) = presenter.onShowTimetableSelected(journey)

    override fun onPreOrderWarningBannerClicked() = presenter.onPreOrderWarningBannerClicked()

    override fun onShowPriceUpdated(newPrice: Price, oldPrice: Price) = presenter.onShowPriceUpdated(newPrice, oldPrice)

    companion object {
        // The argument key newInstance writes and onAttach reads; the three request codes tell the
        // activity results apart.
        private const val ARG_PARAMETER = "parameter"
        private const val REQUEST_OPTIONS = 1
        private const val REQUEST_REPEAT_BOOKING = 2
        private const val REQUEST_MATCH_REPEAT_JOURNEYS = 3

        // The only way to create this fragment with its parameter; one created otherwise has no
        // argument for onAttach to read.
        fun newInstance(parameter: BookingSummaryParameter): BookingSummaryFragment =
            BookingSummaryFragment().apply {
                arguments = Bundle().apply { putParcelable(ARG_PARAMETER, parameter) }
            }
    }
}
