// Stand-in written from its users (the purchase2/discounts adapter/screens that name it): a screen of purchase2/discounts (the source file is missing).
package se.sj.android.purchase2.discounts

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import com.google.android.material.snackbar.Snackbar
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.common.collect.ImmutableList
import com.melsanor.apputils.common.util.Optional
import com.squareup.picasso.Picasso
import javax.inject.Inject
import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.DiscountConsumerCategory
import se.sj.android.api.objects.Station
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.informationbanner.InformationBanner
import se.sj.android.presentation.Names
import se.sj.android.purchase.discounts.PurchaseDiscountActivity
import se.sj.android.purchase.discounts.PurchaseTheme
import se.sj.android.purchase.discounts.select.SelectDiscountParameter
import se.sj.android.purchase.journey.main.QualifiedCompanyContract
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.stationpicker.PickStationActivity
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.BasicSpinnerItem
import se.sj.android.ui.CircleTransformation
import se.sj.android.ui.showDropDown

/**
 * Buying a discount (a travel pass) for one traveller of the purchase: the traveller's category,
 * the stations it is valid between and a company contract, from which the user goes on to pick
 * the discount.
 */
class PurchaseDiscountFragment : BaseFragment(), PurchaseDiscountView, PurchaseJourneyFragment.SubFragment {

    /**
     * Filled in onAttach by the discount component, so none of these may be touched before attach.
     */
    @Inject lateinit var presenter: PurchaseDiscountPresenter
    @Inject lateinit var picasso: Picasso
    @Inject lateinit var analytics: SJAnalytics

    /**
     * Resolves the binding through PurchaseDiscountFragmentBindingClosure2; it is only usable
     * while the fragment has a view.
     */
    private val binding by viewBinding(PurchaseDiscountFragmentBindingClosure2)

    /**
     * Start empty and are replaced whole by the presenter's callbacks; the drop-downs read
     * whatever these hold when they open.
     */
    private var consumerCategories: ImmutableList<DiscountConsumerCategory> = ImmutableList.of()
    private var companyContracts: ImmutableList<QualifiedCompanyContract> = ImmutableList.of()

    override fun getAnalyticsViewName(): String = "VIEW_PURCHASE_DISCOUNT"

    /**
     * The traveller parameter comes from the arguments set by newInstance; injection has to finish
     * here, before onCreate uses the presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        purchaseJourneyComponent
            .purchaseDiscountComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle and stores its state in the saved-state
        // registry under the given key, so the state can come back after the fragment is
        // recreated.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return inflater.inflate(R.layout.fragment_purchase2_discounts, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarAsActionBar(binding.toolbar)
        val stationPicker = binding.stationPicker.stationPickerView
        // Each end's picker is given the other end's currently selected station id (or null when
        // none is set), alongside the isFrom flag.
        stationPicker.setFromStationClickListener {
            pickStation(stationPicker.selectedToStation?.id, true, REQUEST_PICK_FROM_STATION)
        }
        stationPicker.setToStationClickListener {
            pickStation(stationPicker.selectedFromStation?.id, false, REQUEST_PICK_TO_STATION)
        }
        // Swapping is left to the presenter, which then pushes both stations back through
        // onStationsUpdated.
        binding.stationPicker.actionReverse.setOnClickListener { presenter.swapStations() }
        binding.traveller.setOnClickListener { changeConsumerCategory() }
        binding.companyContract.setOnClickListener { changeCompanyContract() }
        binding.actionSelectDiscount.setOnClickListener { presenter.onContinueClicked() }
    }

    /**
     * The request code is how onActivityResult tells which end the picked station belongs to; the
     * hint text depends only on isFrom.
     */
    private fun pickStation(otherStationId: String?, isFrom: Boolean, requestCode: Int) {
        startActivityForResult(
            PickStationActivity.createPurchasePickerIntent(
                requireContext(),
                if (isFrom) R.string.purchase_pickStartLocationHint_label else R.string.purchase_pickEndLocationHint_label,
                otherStationId,
                null,
                isFrom,
                PurchaseTheme.SJ,
            ),
            requestCode,
        )
    }

    /**
     * Built from the cached categories, so it stays empty until the presenter has called
     * onConsumerCategoriesChanged.
     */
    private fun changeConsumerCategory() {
        val items = consumerCategories.map { BasicSpinnerItem(it.consumerCategory.id, it.consumerCategory.name) }
        // Only the chosen id goes back; the presenter then reports the result through
        // onTravellerUpdated.
        binding.traveller.showDropDown(items) { presenter.onConsumerCategoryChanged(it.id) }
    }

    private fun changeCompanyContract() {
        // The first entry has a null key standing for no contract, so choosing it passes null to
        // onCompanyContractChanged; the qualified contracts follow, mapped through
        // PurchaseDiscountFragmentChangeCompanyContractContractsClosure.
        val contracts = listOf(CompanyContract(null, getString(R.string.purchase_noCompanyContractSelected_label))) +
            companyContracts.map(PurchaseDiscountFragmentChangeCompanyContractContractsClosure)
        binding.companyContract.showDropDown(contracts) { presenter.onCompanyContractChanged(it.key) }
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A cancelled pick changes nothing.
        if (resultCode != Activity.RESULT_OK) return
        // A result without a station extra is also dropped; otherwise only the station's sjApiId
        // goes on to the presenter.
        val stationId = data?.getParcelableExtra<Station>(EXTRA_STATION)?.sjApiId() ?: return
        // Request codes other than the two station picks fall through and are ignored.
        when (requestCode) {
            REQUEST_PICK_FROM_STATION -> presenter.onFromStationSelected(stationId)
            REQUEST_PICK_TO_STATION -> presenter.onToStationSelected(stationId)
        }
    }

    /**
     * A null station clears that end of the picker.
     */
    override fun onStationsUpdated(fromStation: Station?, toStation: Station?) {
        binding.stationPicker.stationPickerView.run {
            selectedFromStation = fromStation?.asBasicObject()
            selectedToStation = toStation?.asBasicObject()
        }
    }

    /**
     * Only cached for the next drop-down; nothing on screen changes here.
     */
    override fun onConsumerCategoriesChanged(consumerCategories: ImmutableList<DiscountConsumerCategory>) {
        this.consumerCategories = consumerCategories
    }

    override fun onTravellerUpdated(traveller: PurchaseDiscountTraveller) {
        binding.name.text = Names.format(traveller.name)
        binding.consumerCategory.text = traveller.consumerCategory.consumerCategory.name
        // Picasso shows the placeholder icon until the photo loads, then crops it into a circle.
        picasso.load(traveller.photoUri)
            .placeholder(R.drawable.a_b_b_icon_mypage)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(binding.image)
        binding.companyContractTitle.setText(R.string.purchase_companyContract_label)
        // With no contract chosen, the label for no company contract is shown instead of a title.
        binding.companyContractName.text = traveller.companyContract?.title
            ?: getString(R.string.purchase_noCompanyContractSelected_label)
    }

    override fun onCompanyContractsUpdated(companyContracts: ImmutableList<QualifiedCompanyContract>) {
        this.companyContracts = companyContracts
        // With an empty list the row is hidden, so the contract drop-down can only open when there
        // is at least one contract.
        binding.companyContract.visibility = if (companyContracts.isEmpty()) View.GONE else View.VISIBLE
    }

    override fun onCommuterCardPurchaseBannerUpdated(commuterCardPurchaseNotice: Optional<InformationBanner>) {
        // An empty Optional hides the banner and leaves its last texts untouched.
        val banner = commuterCardPurchaseNotice.value
        binding.commuterCardPurchaseBanner.visibility = if (banner == null) View.GONE else View.VISIBLE
        if (banner != null) {
            binding.bannerTitle.text = banner.title
            binding.bannerMessage.text = banner.message
        }
    }

    override fun onContinue(parameter: SelectDiscountParameter) {
        startActivity(PurchaseDiscountActivity.createPurchaseIntent(requireContext(), parameter))
    }

    /**
     * NO_STATIONS is the only reason handled; it shows a long snackbar asking for the missing
     * destination.
     */
    override fun onContinueFailed(reason: PurchaseDiscountView.ContinueFailedReason) {
        when (reason) {
            PurchaseDiscountView.ContinueFailedReason.NO_STATIONS ->
                Snackbar.make(requireView(), R.string.purchase_searchConfigurationScreen_missingDestinationStationErrorDescription, Snackbar.LENGTH_LONG).show()
        }
    }

    override fun showToast(text: String) {
        Toast.makeText(requireContext(), text, Toast.LENGTH_SHORT).show()
    }

    override fun showError(error: PurchaseDiscountView.Error) {
        val message = when (error) {
            // A missing connection and any other queueing failure map to separate messages, both
            // shown as long snackbars.
            PurchaseDiscountView.Error.ENQUEUE_FIND_JOURNEY_NO_INTERNET -> R.string.common_noInternetError_description
            PurchaseDiscountView.Error.ENQUEUE_FIND_JOURNEY_ERROR -> R.string.purchase_queue_noInternetError_description
        }
        Snackbar.make(requireView(), message, Snackbar.LENGTH_LONG).show()
    }

    companion object {
        private const val ARG_PARAMETER = "parameter"
        private const val EXTRA_STATION = "se.sj.android.intent.extra.STATION"
        /**
         * Any two distinct codes would do; they only have to differ so the two station picks can
         * be told apart.
         */
        private const val REQUEST_PICK_FROM_STATION = 1
        private const val REQUEST_PICK_TO_STATION = 2

        /**
         * Creating the fragment this way guarantees the parameter argument that onAttach requires.
         */
        fun newInstance(parameter: PurchaseDiscountTravellerParameter): PurchaseDiscountFragment =
            PurchaseDiscountFragment().apply {
                arguments = Bundle(1).apply { putParcelable(ARG_PARAMETER, parameter) }
            }
    }
}
