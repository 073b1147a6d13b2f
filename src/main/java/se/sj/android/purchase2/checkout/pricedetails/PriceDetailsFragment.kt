/*
 * Screen that lists journey prices in a RecyclerView and can open a full-screen explanation of the
 * family discount. On attach it builds its subcomponent from the purchase journey component,
 * injects the presenter and analytics, and only then binds the presenter to the lifecycle. After
 * the view is created it sets up the toolbar and list. On each start it hands the presenter's
 * price list to the adapter. A discount button click in the adapter goes to the presenter, while
 * showFamilyDiscountInformation logs the view and opens the dialog.
 */
package se.sj.android.purchase2.checkout.pricedetails

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.google.android.material.transition.MaterialFadeThrough

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.databinding.FragmentPriceDetailsBinding
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.FullScreenDialogFragment
import se.sj.android.ui.ext.addTopInsetToHeight
import com.melsanor.apputils.appcompat.ui.handleUp
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class PriceDetailsFragment : BaseFragment(), PriceDetailsView,
    PurchaseJourneyFragment.SubFragment,
    PriceDetailsAdapter.ClickListener {
    @Inject
    internal lateinit var presenter: PriceDetailsPresenter

    @Inject
    internal lateinit var sjAnalytics: SJAnalytics

    private val binding by viewBinding(FragmentPriceDetailsBinding::bind)

    /**
     * Lazy so the adapter is created only once the fragment has a context; requireContext throws
     * if this is first read while detached.
     */
    private val adapter: PriceDetailsAdapter by lazy {
        PriceDetailsAdapter(this@PriceDetailsFragment.requireContext(), this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        enterTransition = MaterialFadeThrough()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Injection must come before the binding below, because that line reads the lateinit
        // presenter, which throws until it is set.
        purchaseJourneyComponent
            .priceDetailsComponentBuilder()
            .build()
            .inject(this)
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE", )
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View = inflater.inflate(R.layout.fragment_price_details, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbar()
        setupRecyclerView()
    }

    private fun initToolbar() {
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        commonInitToolbar(binding.toolbar, binding.appBarLayout, false, false, false)
        binding.toolbar.handleUp()
        binding.appBarLayout.addTopInsetToHeight()
    }

    private fun setupRecyclerView() {
        binding.recyclerView.adapter = adapter
    }

    override fun onStart() {
        super.onStart()
        // This is reassigned on every start, so after the user returns to the screen the list
        // shows the presenter's current price info.
        adapter.journeyPriceInfo = presenter.priceInfo
    }

    override fun showFamilyDiscountInformation() {
        // Logs the view first, then shows the dialog in R.id.fragment_container through the parent
        // fragment manager.
        sjAnalytics.viewDisplayed("VIEW_PRICE_DETAILS_FAMILY_DISCOUNT_INFO")
        FullScreenDialogFragment.show(
            parentFragmentManager,
            R.id.fragment_container,
            getString(R.string.purchase2_pickJourneyPriceFamilyDiscount_title),
            R.layout.layout_family_discount_information
        )
    }

    /**
     * Passes the adapter's click on to the presenter instead of opening the dialog directly.
     */
    override fun onFamilyDiscountInformationButtonClicked() {
        presenter.onShowFamilyDiscountInformation()
    }

    companion object {
        fun newInstance() = PriceDetailsFragment()

        const val NAME = "fragment_PriceDetails"
    }
}
