// Stand-in written from its users (the purchase2/root adapter/screens that name it): a screen of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.Toast
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableList
import com.squareup.moshi.Moshi
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Station
import se.sj.android.core.ProductFlavor
import se.sj.android.databinding.FragmentPurchaseJourneyRootBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.preferences.Preferences
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.PurchaseJourneyParameter
import se.sj.android.purchase2.PurchaseJourneyTravellerParameter
import se.sj.android.purchase2.bookingsummary.BookingSummaryFragment
import se.sj.android.purchase2.bookingsummary.BookingSummaryParameter
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.purchase2.timetable.PurchaseTimetableFragment
import se.sj.android.purchase2.timetable.TimetableParameter
import se.sj.android.purchase2.travellers.PurchaseJourneyTravellersFragment
import se.sj.android.purchase2.ui.PurchaseJourneyTraveller
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.transition.utils.TransitionHelper
import se.sj.android.transition.utils.TransitionInformationBanner
import se.sj.android.ui.BaseFragment
import se.sj.android.util.NewFragmentScopedLocationManager

/**
 * The first screen of the purchase: the stations, the travellers, a company contract and a
 * promotion code, from which the user finds a journey or goes on to the summary of the journeys
 * already picked.
 */
class PurchaseJourneyRootFragment : BaseFragment(),
    PurchaseJourneyRootView,
    PurchaseJourneyFragment.SubFragment,
    PurchaseJourneyRootAdapter.Listener {

    /**
     * All injected fields are set in onAttach by the root component, so none of them can be used
     * before that point.
     */
    @Inject lateinit var presenter: PurchaseJourneyRootPresenter
    @Inject lateinit var moshi: Moshi
    @Inject lateinit var analytics: SJAnalytics
    @Inject lateinit var preferences: Preferences
    @Inject lateinit var productFlavor: ProductFlavor
    @Inject lateinit var locationManager: NewFragmentScopedLocationManager
    @Inject lateinit var transitionHelper: TransitionHelper

    /**
     * Read from the arguments in onAttach. It is needed both by the component builder and later by
     * the adapter.
     */
    private lateinit var parameter: PurchaseJourneyParameter
    /**
     * Binding and adapter exist only between onViewCreated and onDestroyView. The view callbacks
     * below reach them through ?., so calls made while there is no view do nothing.
     */
    private var binding: FragmentPurchaseJourneyRootBinding? = null
    private var adapter: PurchaseJourneyRootAdapter? = null

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_JOURNEY"

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // newInstance stores the parameter under ARG_PARAMETER. It has to be read before the
        // component is built, because the builder takes it.
        parameter = requireParcelableArgument(ARG_PARAMETER)
        // The fragment itself is bound into the graph so that the scoped location manager belongs
        // to this fragment.
        purchaseJourneyComponent
            .purchaseJourneyRootComponentBuilder()
            .parameter(parameter)
            .fragment(this)
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The presenter is bound to this fragment's lifecycle, and its state is kept in the
        // saved-state registry under the given key.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase_journey_root, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val binding = FragmentPurchaseJourneyRootBinding.bind(view)
        this.binding = binding
        // The adapter reports its clicks back to this fragment through
        // PurchaseJourneyRootAdapter.Listener.
        val adapter = PurchaseJourneyRootAdapter(view.context, this, parameter)
        this.adapter = adapter
        binding.recyclerView.layoutManager = LinearLayoutManager(view.context)
        binding.recyclerView.adapter = adapter
        binding.findJourneyButton.setOnClickListener { presenter.onFindJourney() }
        binding.goToSummaryButton.setOnClickListener { presenter.onViewSummary() }

        // Started without permission rationale or permission-denied dialogs.
        locationManager.start(NewFragmentScopedLocationManager.Config(permissionRationaleConfig = null, permissionDeniedConfig = null))
        // Status is collected only while the view is started. A missing permission makes the
        // adapter offer the current location, waiting for a fix makes it show loading, and a
        // permanent denial is passed to the presenter.
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            locationManager.observeStatus().collect { status ->
                adapter.shouldOfferUseCurrentLocation = status == NewFragmentScopedLocationManager.Status.PermissionsMissingDisplayOffer
                adapter.isLoadingLocation = status == NewFragmentScopedLocationManager.Status.PermissionsOkWaitingForLocation
                if (status == NewFragmentScopedLocationManager.Status.PermissionDeniedPermanentlyError) {
                    presenter.onLocationUnavailable()
                }
            }
        }
        // Location fixes reach the presenter only while the view is resumed.
        viewLifecycleOwner.lifecycleScope.launchWhenResumed {
            locationManager.observeLocation().collect { presenter.onLocationUpdated(it) }
        }
    }

    /**
     * Cleared before super, so presenter callbacks that arrive after the view is gone find null
     * and do nothing.
     */
    override fun onDestroyView() {
        binding = null
        adapter = null
        super.onDestroyView()
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The location manager sees every result first. The when below handles only this screen's
        // four request codes and ignores any other.
        locationManager.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            // A cancelled from-station pick does nothing. A to-station pick that is not OK calls
            // onToStationSelectionCancelled, while an OK result without a station extra calls
            // nothing.
            REQUEST_PICK_FROM_STATION -> if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<Station>(EXTRA_STATION)?.sjApiId()?.let { presenter.onFromStationSelected(it) }
            }
            REQUEST_PICK_TO_STATION -> if (resultCode == Activity.RESULT_OK) {
                data?.getParcelableExtra<Station>(EXTRA_STATION)?.sjApiId()?.let { presenter.onToStationSelected(it) }
            } else {
                presenter.onToStationSelectionCancelled()
            }
            // Add and edit share one path: an OK traveller is added or updated depending on the
            // request code, RESULT_DELETED removes by id, and any other result code is ignored.
            REQUEST_ADD_TRAVELLER, REQUEST_EDIT_TRAVELLER -> when (resultCode) {
                Activity.RESULT_OK -> data?.getParcelableExtra<PurchaseJourneyTravellerParameter>(EXTRA_TRAVELLER)?.let {
                    if (requestCode == REQUEST_ADD_TRAVELLER) presenter.addTraveller(it) else presenter.updateTraveller(it)
                }
                PurchaseJourneyTravellersFragment.RESULT_DELETED ->
                    data?.getStringExtra(EXTRA_TRAVELLER_ID)?.let { presenter.removeTraveller(it) }
            }
        }
    }

    @Deprecated("Deprecated in Java")
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Forwarded so the location manager can act on its own permission requests.
        locationManager.onRequestPermissionsResult(requestCode, permissions, grantResults)
    }

    /**
     * Replaces whatever sits in this fragment's own container and pushes the change on the back
     * stack under the given name, so Back returns to this screen.
     */
    private fun showSubFragment(fragment: BaseFragment, name: String) {
        parentFragmentManager.beginTransaction()
            .replace(id, fragment, name)
            .addToBackStack(name)
            .commit()
    }

    /**
     * isFrom picks the hint text and the picker mode, and the given station id goes to the picker
     * as its selected station.
     */
    private fun startPicker(selectedStationId: String?, isFrom: Boolean, requestCode: Int) {
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                requireContext(),
                if (isFrom) R.string.purchase_pickStartLocationHint_label else R.string.purchase_pickEndLocationHint_label,
                selectedStationId,
                null,
                isFrom,
                PurchaseTheme.SJ,
            ),
            requestCode,
        )
    }

    // PurchaseJourneyRootView

    override fun onStationsUpdated(fromStation: Station, toStation: Station) {
        // Like the other view callbacks, this is dropped while there is no adapter, that is, while
        // there is no view.
        adapter?.setStations(fromStation, toStation)
    }

    override fun onTransitionInformationChanged(transitionInformationBanner: TransitionInformationBanner) {
        adapter?.transitionInformation = transitionInformationBanner
    }

    override fun onCompanyContractsChanged(available: ImmutableList<QualifiedCompanyContract>, selected: QualifiedCompanyContract?) {
        adapter?.onCompanyContractsChanged(available, selected)
    }

    /**
     * This config and the start config below are opposites: each shows exactly one of the
     * find-journey and go-to-summary buttons.
     */
    override fun setSelectedJourneysViewConfig() {
        adapter?.viewState = ViewState.SelectedJourneyView
        binding?.findJourneyButton?.visibility = View.GONE
        binding?.goToSummaryButton?.visibility = View.VISIBLE
    }

    override fun setStartViewConfig() {
        adapter?.viewState = ViewState.StartView
        binding?.findJourneyButton?.visibility = View.VISIBLE
        binding?.goToSummaryButton?.visibility = View.GONE
    }

    override fun onShowSummary(parameter: BookingSummaryParameter) {
        showSubFragment(BookingSummaryFragment.newInstance(parameter), "summary")
    }

    override fun onCanAddTravellerChanged(canAddTraveller: Boolean) {
        adapter?.canAddTraveller = canAddTraveller
    }

    override fun showTimetable(parameter: TimetableParameter) {
        showSubFragment(PurchaseTimetableFragment.newInstance(parameter), "timetable")
    }

    override fun showToast(message: String) {
        Toast.makeText(requireContext(), message, Toast.LENGTH_SHORT).show()
    }

    override fun pickToStation(selectedFromStationId: String?) {
        startPicker(selectedFromStationId, false, REQUEST_PICK_TO_STATION)
    }

    override fun onTravellerRemoved(undo: () -> Unit) {
        // Without a view no snackbar is shown, and the undo action is lost.
        val view = view ?: return
        Snackbar.make(view, R.string.purchase_removedTravellerSnackbar_label, Snackbar.LENGTH_LONG)
            .setAction(R.string.general_undo_action) { undo() }
            .show()
    }

    override fun enableScreenLogging(enable: Boolean) {
        // Lets the presenter turn screen logging in BaseFragment on and off.
        allowedToLogScreen = enable
    }

    override fun onPromotionCodeChanged(promotionCode: String?) {
        adapter?.promotionCode = promotionCode
    }

    override fun exit() {
        requireActivity().finish()
    }

    override fun onJourneyRemoved(undo: () -> Unit) {
        val view = view ?: return
        Snackbar.make(view, R.string.snackbar_outbound_journey_removed, Snackbar.LENGTH_LONG)
            .setAction(R.string.general_undo_action) { undo() }
            .show()
    }

    /**
     * The when is used as a value, so every Error constant needs its own message branch here.
     */
    override fun showError(error: PurchaseJourneyRootView.Error) {
        val message = when (error) {
            PurchaseJourneyRootView.Error.MISSING_STATIONS -> R.string.purchase_searchConfigurationScreen_missingDestinationStationErrorDescription
            PurchaseJourneyRootView.Error.DUPLICATE_STATION -> R.string.purchase2_duplicateStation_error
            PurchaseJourneyRootView.Error.DUPLICATE_LOYALTY_CARDS -> R.string.purchase2_duplicateLoyaltyCards_error
            PurchaseJourneyRootView.Error.DUPLICATE_DISCOUNT -> R.string.purchase2_duplicateDiscount_error
            PurchaseJourneyRootView.Error.NO_TRAVELLERS -> R.string.purchase_searchConfigurationScreen_missingTravellersErrorDescription
            PurchaseJourneyRootView.Error.TOO_FEW_ADULTS -> R.string.purchase_searchConfigurationScreen_noAdultsForChildInLap_error_description
            PurchaseJourneyRootView.Error.YOUNG_CHILD_CANNOT_BE_ALONE -> R.string.purchase_searchConfigurationScreen_youngChildrenCannotTravelAlone_error_title
            PurchaseJourneyRootView.Error.ENQUEUE_FIND_JOURNEY_NO_INTERNET -> R.string.common_noInternetError_description
            PurchaseJourneyRootView.Error.ENQUEUE_FIND_JOURNEY_ERROR -> R.string.purchase_queue_noInternetError_description
        }
        // The message is chosen first; if there is no view, nothing is shown.
        val view = view ?: return
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show()
    }

    override fun onTravellersUpdated(travellers: ImmutableList<PurchaseJourneyTraveller>) {
        adapter?.travellers = travellers
    }

    // PurchaseJourneyRootAdapter.Listener

    override fun pickPromotionCode() {
        // The field starts out filled with the presenter's current promotion code.
        val input = EditText(requireContext())
        input.setText(presenter.promotionCode)
        // OK trims the input and stores null when nothing is left, so "  " becomes null and " ABC
        // " becomes "ABC". Cancel leaves the code unchanged.
        AlertDialog.Builder(requireContext())
            .setTitle(R.string.label_promotion_code)
            .setView(input)
            .setPositiveButton(android.R.string.ok) { _, _ -> presenter.promotionCode = input.text.toString().trim().ifEmpty { null } }
            .setNegativeButton(android.R.string.cancel, null)
            .show()
    }

    /**
     * The given id is passed on as the picker's selected station.
     */
    override fun pickFromStation(selectedToStationId: String?) {
        startPicker(selectedToStationId, true, REQUEST_PICK_FROM_STATION)
    }

    override fun swapStations() {
        presenter.swapStations()
    }

    override fun onTravellerSelected(viewHolder: TravellerViewHolder, traveller: PurchaseJourneyTraveller) {
        // This fragment is set as target with REQUEST_EDIT_TRAVELLER, the code onActivityResult
        // routes to updateTraveller or removeTraveller.
        val fragment = PurchaseJourneyTravellersFragment.editTraveller(traveller.parameter)
        fragment.setTargetFragment(this, REQUEST_EDIT_TRAVELLER)
        showSubFragment(fragment, "travellers")
    }

    override fun showChildInLapInfo() {
        val view = view ?: return
        Snackbar.make(view, R.string.purchase_searchConfigurationScreen_childInLap_error_description, Snackbar.LENGTH_LONG).show()
    }

    override fun onClaimSelected(traveller: PurchaseJourneyTraveller, option: TravellerClaim) {
        presenter.onClaimSelected(traveller.id, option)
    }

    override fun onClaimDeselected(traveller: PurchaseJourneyTraveller, option: TravellerClaim) {
        presenter.onClaimDeselected(traveller.id, option)
    }

    override fun onAddTraveller() {
        // The current travellers' parameters are passed along. The target code
        // REQUEST_ADD_TRAVELLER sends an OK result to addTraveller.
        val fragment = PurchaseJourneyTravellersFragment.addTraveller(presenter.travellerParameters)
        fragment.setTargetFragment(this, REQUEST_ADD_TRAVELLER)
        showSubFragment(fragment, "travellers")
    }

    override fun onCompanyContractSelected(companyContractKey: String?) {
        presenter.onCompanyContractSelected(companyContractKey)
    }

    override fun onTransitionInformationClicked(transitionInformationBanner: TransitionInformationBanner) {
        // A banner without a read-more URL does nothing when clicked.
        val url = transitionInformationBanner.readMoreUrl ?: return
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
    }

    override fun useCurrentLocation() {
        // The user's choice goes to the location manager, and the statuses that follow arrive
        // through the collector in onViewCreated.
        locationManager.notifyUsersWantsLocationFeature()
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"
        /**
         * Keys under which the station, traveller and traveller id are read from result intents in
         * onActivityResult.
         */
        private const val EXTRA_STATION = "se.sj.android.intent.extra.STATION"
        private const val EXTRA_TRAVELLER = "se.sj.android.intent.extra.TRAVELLER"
        private const val EXTRA_TRAVELLER_ID = "se.sj.android.intent.extra.TRAVELLER_ID"
        /**
         * Distinct codes that onActivityResult uses to tell the four results apart.
         */
        private const val REQUEST_PICK_FROM_STATION = 1
        private const val REQUEST_PICK_TO_STATION = 2
        private const val REQUEST_ADD_TRAVELLER = 3
        private const val REQUEST_EDIT_TRAVELLER = 4

        /**
         * The only place where ARG_PARAMETER is written, and onAttach needs that argument.
         */
        fun newInstance(parameter: PurchaseJourneyParameter): PurchaseJourneyRootFragment =
            PurchaseJourneyRootFragment().apply {
                arguments = Bundle(1).apply { putParcelable(ARG_PARAMETER, parameter) }
            }
    }
}
