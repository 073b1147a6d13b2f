/*
 * Fragment that shows a local traffic zone, lets the user pick travellers and continue to payment,
 * acting as the view that its injected presenter drives. onAttach builds the Dagger component from
 * the fragment's PurchaseParameter argument and injects the fields, so injection is done before
 * onCreate binds the presenter to the lifecycle. Clicks on continue and retry go to the presenter,
 * which calls back into the progress, zone info, traveller list and price methods to update the
 * layout. Traveller rows are rebuilt from scratch on each setTravellers call and report selection
 * changes to the presenter as a TravellerSelectionListener.
 */
package se.sj.android.purchase.localtraffic.selecttravellers

import android.content.Context
import android.os.Bundle
import android.transition.Fade
import android.transition.TransitionManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableList

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.RemoteConfig
import se.sj.android.api.objects.Price
import se.sj.android.databinding.FragmentLocalTrafficSelectTravellersBinding
import se.sj.android.databinding.ItemPurchaseTravellerSelectableBinding
import se.sj.android.extensions.getDrawable
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.preferences.Preferences
import se.sj.android.presentation.Prices.formatMonetaryPrice
import se.sj.android.purchase.PurchaseParameter
import se.sj.android.purchase.localtraffic.purchaseticket.LocalTrafficTicketPurchaseActivity
import se.sj.android.repositories.SurveyRepository
import se.sj.android.ticket.modify.TravellerSelectionListener
import se.sj.android.ticket.modify.parameter.ModifyCustomerData
import se.sj.android.ticket.modify.rebook.adapter.TravellerViewHolder
import se.sj.android.ui.BaseFragment

class LocalTrafficTicketTravellerSelectionFragment : BaseFragment(), LocalTrafficTicketTravellerSelectionView {

    private val binding by viewBinding(FragmentLocalTrafficSelectTravellersBinding::bind)

    @Inject
    lateinit var analytics: SJAnalytics

    @Inject
    lateinit var remoteConfig: RemoteConfig

    @Inject
    lateinit var surveyRepository: SurveyRepository

    @Inject
    lateinit var presenter: LocalTrafficTicketTravellerSelectionPresenter

    @Inject
    lateinit var preferences: Preferences

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Runs in onAttach so the presenter is injected before onCreate binds it.
        DaggerLocalTrafficTicketSelectTravellersComponent.builder()
                .sjComponent(SJApplication.getSjComponent(context))
                .parameter(requireParcelableArgument(ARG_PARAMETER))
                .build()
                .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle, passing the saved state registry and a
        // key for its state.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appBarLayout)
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        binding.continueToPaymentButton.setOnClickListener {
            presenter.onContinueClicked()
        }
        binding.actionRetry.setOnClickListener {
            presenter.retry()
        }

        // Reported each time the view is created, so also after returning from the back stack or
        // after a recreation.
        surveyRepository.onLocalTrafficDeparturesOpened()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        return inflater.inflate(R.layout.fragment_local_traffic_select_travellers, container, false)
    }

    /**
     * Hides every content view and the retry controls while loading; showContent and showRetry
     * bring back their own subsets afterwards.
     */
    override fun showProgress() {
        TransitionManager.beginDelayedTransition(binding.contentContainer, Fade(Fade.OUT))
        binding.contentProgress.show()
        binding.zoneTitle.visibility = View.GONE
        binding.zoneDescription.visibility = View.GONE
        binding.operatorLogo.visibility = View.GONE
        binding.travellersHeader.visibility = View.GONE
        binding.travellerContainer.visibility = View.GONE
        binding.actionRetry.visibility = View.GONE
        binding.emptyStateText.visibility = View.GONE
    }

    override fun showContent() {
        binding.zoneTitle.visibility = View.VISIBLE
        binding.zoneDescription.visibility = View.VISIBLE
        binding.operatorLogo.visibility = View.VISIBLE
        // The header shows only when the container holds at least two traveller rows; for example,
        // one row hides it.
        binding.travellersHeader.isVisible = binding.travellerContainer.childCount > 1
        binding.travellerContainer.visibility = View.VISIBLE
    }

    override fun hideProgress() {
        TransitionManager.beginDelayedTransition(binding.contentContainer, Fade(Fade.IN))
        binding.contentProgress.hide()
    }

    override fun showRetry() {
        binding.actionRetry.visibility = View.VISIBLE
        binding.emptyStateText.visibility = View.VISIBLE
    }

    /**
     * validityDurationMinutes fills the duration string's format argument, and operatorLogo is a
     * drawable resource id.
     */
    override fun onZoneInfoLoaded(localTrafficZoneName: String, validityDurationMinutes: Long, operatorLogo: Int) {
        TransitionManager.beginDelayedTransition(binding.contentContainer, Fade(Fade.IN))

        binding.zoneTitle.text = localTrafficZoneName
        binding.zoneDescription.text = getString(R.string.tickets_local_traffic_duration, validityDurationMinutes)
        binding.operatorLogo.setImageDrawable(getDrawable(operatorLogo))
    }

    override fun setTravellers(travellers: ImmutableList<SelectableTraveller>) {
        // With a single traveller the header is hidden and, below, each row is marked not
        // selectable.
        binding.travellersHeader.isGone = travellers.size == 1

        // Old rows are removed first so repeated calls replace the list instead of appending to
        // it.
        binding.travellerContainer.removeAllViews()

        val inflater = LayoutInflater.from(binding.travellerContainer.context)

        travellers.forEach { traveller ->
            val itemBinding = ItemPurchaseTravellerSelectableBinding.bind(
                inflater.inflate(R.layout.item_purchase_traveller_selectable, binding.travellerContainer, false)
            )

            val holder = TravellerViewHolder(itemBinding)

            // The rebooking fields stay empty here, as this screen only needs the traveller and
            // its selection state.
            val data = ModifyCustomerData(
                traveller = traveller.traveller,
                rebuyUnavailableReasons = emptyList(),
                price = emptyList(),
                selected = traveller.selected,
                selectable = (travellers.size > 1),
            )

            // The cast throws ClassCastException unless the injected presenter also implements
            // TravellerSelectionListener; row selection changes go to the presenter.
            holder.bind(data, presenter as TravellerSelectionListener)

            binding.travellerContainer.addView(holder.itemView)
        }
    }

    /**
     * Swaps the price text for a spinner inside the continue button until onPriceLoadFinished
     * swaps them back.
     */
    override fun onPriceLoadStarted() {
        TransitionManager.beginDelayedTransition(binding.continueToPaymentButton)
        binding.priceText.isVisible = false
        binding.progressBar.isVisible = true
    }

    override fun onPriceLoadFinished() {
        TransitionManager.beginDelayedTransition(binding.continueToPaymentButton)
        binding.priceText.isVisible = true
        binding.progressBar.isVisible = false
    }

    /**
     * Enables continue again after onNoTravellersSelected disabled it; a free price keeps the text
     * hidden even though the text is still set.
     */
    override fun onPriceLoaded(price: Price) {
        TransitionManager.beginDelayedTransition(binding.continueToPaymentButton)
        binding.continueToPaymentButton.isEnabled = true
        binding.continueToPaymentButton.isClickable = true

        binding.priceText.isVisible = !price.isFree
        binding.priceText.text = formatMonetaryPrice(price.amount)
    }

    /**
     * With nobody selected the button cannot be used and shows a zero price, until onPriceLoaded
     * re-enables it.
     */
    override fun onNoTravellersSelected() {
        TransitionManager.beginDelayedTransition(binding.continueToPaymentButton)
        binding.continueToPaymentButton.isEnabled = false
        binding.continueToPaymentButton.isClickable = false
        binding.priceText.text = formatMonetaryPrice(0.0)
    }

    override fun startPurchaseActivity(parameter: PurchaseParameter) {
        startActivity(LocalTrafficTicketPurchaseActivity.createIntent(requireContext(), parameter))
    }

    companion object {

        /**
         * Bundle key shared by newInstance and onAttach for the PurchaseParameter.
         */
        private const val ARG_PARAMETER = "parameter"

        /**
         * Arguments survive fragment recreation, so onAttach can rebuild the component from them.
         */
        fun newInstance(parameter: PurchaseParameter): LocalTrafficTicketTravellerSelectionFragment {
            return LocalTrafficTicketTravellerSelectionFragment().apply {
                arguments = Bundle().apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
        }
    }
}
