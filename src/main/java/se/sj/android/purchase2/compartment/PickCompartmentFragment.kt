/*
 * Lets the user pick a compartment for each journey part of a purchase and returns the choices as
 * an activity result. Dagger injects the parameter, presenter and flavor in onAttach, and the
 * presenter is bound to the lifecycle in onCreate. The RecyclerView is built in onViewCreated. The
 * presenter then pushes loaded compartment properties, banners and informations into the adapter
 * state through the view callbacks. Taps open detail screens, or on the done item either point the
 * user to a missing choice or build a PickCompartmentResult keyed by service group.
 */
package se.sj.android.purchase2.compartment

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast

import androidx.collection.ArrayMap
import androidx.core.os.bundleOf
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.mvp.bindToLifecycle
import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.RecyclerViewItemClickListener

import java.util.ArrayList

import javax.inject.Inject

import se.sj.android.R
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.CompartmentProperties
import se.sj.android.api.objects.SJAPIPriceInformation
import se.sj.android.api.objects.ServiceGroupElementKey
import se.sj.android.core.ProductFlavor
import se.sj.android.databinding.FragmentPurchase2PickCompartmentBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.purchase.SegmentDetails
import se.sj.android.purchase.Traveller
import se.sj.android.purchase.journey.timetable.CompartmentInformationActivity
import se.sj.android.purchase.journey.timetable.CompartmentInformationParameter
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.BannerItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.CompartmentInformationItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.DoneItem
import se.sj.android.informationbanner.CompartmentBanner
import se.sj.android.informationbanner.InformationBannerDetailsActivity
import se.sj.android.informationbanner.InformationBannerDetailsParameter
import se.sj.android.ui.BaseFragment

import timber.log.Timber
import se.sj.android.util.showCenteredToast

class PickCompartmentFragment : BaseFragment(),
    RecyclerViewItemClickListener<RecyclerView.ViewHolder>,
    PickCompartmentView {

    private val binding by viewBinding(FragmentPurchase2PickCompartmentBinding::bind)

    /**
     * Created in setupRecyclerView and nulled in onDestroyView, so presenter callbacks that arrive
     * while no view exists fall through the safe calls and change nothing.
     */
    private var adapter: PickCompartmentAdapter? = null

    @Inject
    lateinit var flavor: ProductFlavor

    @Inject
    lateinit var parameter: PickCompartmentParameter

    @Inject
    lateinit var presenter: PickCompartmentPresenter

    /**
     * Injection must happen here, before onCreate, because onCreate already uses the injected
     * presenter.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        DaggerPickCompartmentComponent.builder()
            .sjComponent(sjComponent)
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this fragment's lifecycle, keeping its state in the saved-state
        // registry under the given key.
        presenter.bindToLifecycle(
            this,
            lifecycle,
            savedStateRegistry,
            "com.melsanor.apputils.PRESENTER_STATE"
        )
    }

    /**
     * Not attached to the container, since the fragment manager adds the returned view itself.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View =
        inflater.inflate(
            R.layout.fragment_purchase2_pick_compartment,
            container,
            false
        )

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        commonInitToolbar(binding.toolbar, binding.appBar)

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        val context = binding.recyclerView.context
        // Each new view gets a fresh state built from the parameter, and the fragment registers
        // itself so taps reach onItemClicked.
        adapter = PickCompartmentAdapter(context, createAdapterState(), flavor).apply {
            setItemClickListener(this@PickCompartmentFragment)
        }
        binding.recyclerView.layoutManager = LinearLayoutManager(binding.recyclerView.context)
        binding.recyclerView.adapter = adapter
        // The decoration receives the adapter; checkNotNull only narrows the nullable property
        // just assigned above.
        binding.recyclerView.addItemDecoration(DividerDecoration(
            binding.recyclerView.context,
            checkNotNull(adapter)
        ))
    }

    /**
     * Compartments come from the transport of the parameter's prices, together with the current
     * and previous selections.
     */
    private fun createAdapterState() = PickCompartmentAdapterState(
        compartments = parameter.prices.transport.compartment,
        selectedPrice = parameter.selectedPrice,
        previouslySelectedCompartment = parameter.previouslySelectedCompartment,
        hideFullFlexPrice = parameter.hideFullFlexPrice,
        salesCategoriesValidities = parameter.salesCategoriesValidities,
        context = requireContext()
    )

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the adapter before dropping it, so later presenter callbacks are ignored until
        // a new view is created.
        adapter?.destroy()
        adapter = null
    }

    override fun onCompartmentPropertiesLoaded(
        compartmentProperties: CompartmentProperties,
        travellers: List<Traveller>
    ) {
        // Forwards the loaded properties into the adapter state; a null adapter drops them.
        adapter?.state?.setCompartmentProperties(requireContext(),
                compartmentProperties)
    }

    override fun onCompartmentPropertiesFailed(t: Throwable) {
        Timber.e(t, "Failed to load compartment properties")
        // A failed load ends the screen with the error instead of showing a partial list.
        finishWithError(t!!)
    }

    override fun setCompartmentBanners(compartmentBanners: List<CompartmentBanner>) {
        adapter?.state?.setCompartmentBanners(compartmentBanners)
    }

    override fun setCompartmentInformations(infos: List<CompartmentInformation>) {
        adapter?.state?.setCompartmentInfos(infos)
    }

    override fun onItemClicked(holder: RecyclerView.ViewHolder) {
        val state = checkNotNull(adapter).state
        // Dispatches on the item at the tapped adapter position; item types not listed here do
        // nothing.
        when (val item = state.getItem(holder.adapterPosition)) {
            is CompartmentInformationItem -> {
                // Opens details for the compartment currently selected on the item's journey part;
                // the item must carry compartment information.
                CompartmentInformationActivity
                    .createIntent(
                        requireContext(),
                        CompartmentInformationParameter(
                            compartment = state.getSelectedCompartment(item.journeyPart),
                            name = item.compartmentInformation!!.name,
                            details = item.compartmentInformation.longDescription
                        )
                    )
                    .let { startActivity(it) }

            }
            is BannerItem -> {
                // Shows the banner's details with a fixed analytics label.
                InformationBannerDetailsActivity
                    .createIntent(
                        requireContext(),
                        InformationBannerDetailsParameter(
                            details = item.banner.details,
                            analyticsLabel = "buy trip: night train - info banner details"
                        )
                    )
                    .let { startActivity(it) }
            }
            is DoneItem -> {
                // A return of -1 means every journey part has its property chosen.
                val nextIndex = state.findFirstUnselectedProprty()

                // For example, if index 3 is the first unselected row, the list scrolls to row 3
                // and a toast asks for a choice; only -1 finishes.
                if (nextIndex != -1) {
                    binding.recyclerView.smoothScrollToPosition(nextIndex)
                    requireContext().showCenteredToast(R.string.purchase_selectCompartmentPropertyToast_label, Toast.LENGTH_SHORT)
                } else {
                    finishWithPrices(state)
                }
            }
        }
    }

    /**
     * Walks the journey parts in order, collecting each part's price and mapping that price's
     * service group key to the chosen compartment property and type. It then merges both maps into
     * one SegmentDetails per key. For parts keyed A and B, the result holds A and B, each with
     * property and type; parts sharing a key keep the later part's values.
     */
    private fun finishWithPrices(state: PickCompartmentAdapterState) {
        // Capacity only; the loop below is driven by the journey parts, not this count.
        val itemCount = state.selectedCompartments!!.size
        val prices = ArrayList<SJAPIPriceInformation?>(itemCount)
        val compartmentPropertyByGroup = ArrayMap<ServiceGroupElementKey, BasicObject?>(itemCount)
        val compartmentTypeByGroup = ArrayMap<ServiceGroupElementKey, String>(itemCount)

        val journeyParts = state.compartments!!.journeyParts.iterator()
        while (journeyParts.hasNext()) {
            val journeyPart = journeyParts.next()
            val compartment = state.getSelectedCompartment(journeyPart)
            val lowestPriceToken = state.getSelectedPriceInformation(
                journeyPart,
                compartment
            )
            // With no selected price for a part, the method returns before any result is sent,
            // leaving the screen open.
            if (lowestPriceToken == null) {
                return
            }
            val price = compartment.get(lowestPriceToken)
            prices.add(price)
            val compartmentProperty = state.getSelectedCompartmentProperty(
                journeyPart,
                compartment
            )
            // The price must carry placement properties, because its service group key is the map
            // key for this part.
            val placementProperties = requireNotNull(price!!.compartmentPlacementProperties)
            compartmentPropertyByGroup[placementProperties.serviceGroupKey] = compartmentProperty
            compartmentTypeByGroup[placementProperties.serviceGroupKey] = compartment.compartmentType
        }
        val segmentDetailsMap: ArrayMap<ServiceGroupElementKey, SegmentDetails>
        segmentDetailsMap = ArrayMap()
        // Each pass starts from an existing entry or a new one and copies it through the builder,
        // so setting one field keeps the other.
        for ((key, value) in compartmentPropertyByGroup) {
            val segmentDetails =
                segmentDetailsMap[key] ?: SegmentDetails.create()
            segmentDetailsMap[key] = segmentDetails
                .toBuilder()
                .compartmentProperty(value)
                .build()
        }
        // Runs after the property loop, so the type is added to entries that already hold a
        // property.
        for ((key, value) in compartmentTypeByGroup) {
            val segmentDetails =
                segmentDetailsMap[key] ?: SegmentDetails.create()
            segmentDetailsMap[key] = segmentDetails
                .toBuilder()
                .compartmentType(value)
                .build()
        }
        // The first collected price, the one for the first journey part, becomes the selected
        // price; it is null only when there were no parts.
        val highestPrice = if (prices.size > 0) prices[0] else null
        val parameter = parameter
        // Journey and pricing tokens pass through unchanged from the parameter, alongside the
        // merged segment details.
        finishWithResult(
            Activity.RESULT_OK,
            Intent().putExtra(
                "se.sj.android.intent.extra.COMPARTMENT_RESULT",
                PickCompartmentResult(
                    selectedPrice = highestPrice,
                    segmentDetails = segmentDetailsMap,
                    journeyToken = parameter.journeyToken,
                    pricingToken = parameter.pricingToken
                )
            )
        )
    }

    companion object {

        private const val ARG_PARAMETER = "parameter"

        /**
         * Stores the parameter under ARG_PARAMETER, where onAttach reads it back to build the
         * component.
         */
        fun newInstance(parameter: PickCompartmentParameter) =
            PickCompartmentFragment().apply {
                arguments = bundleOf(ARG_PARAMETER to parameter)
            }
    }
}
