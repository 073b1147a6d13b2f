/*
 * Shows, for one journey segment, the food choices of each traveller in a purchase journey, and
 * lets them be picked or cleared. onAttach builds the injected graph from the fragment arguments;
 * onCreate then binds the presenter to the lifecycle. Each time the presenter calls
 * onFoodOptionsLoaded, the list and the done-button total are rebuilt from the given travellers.
 * Row clicks only forward the choice to the presenter. The done button logs analytics and leaves
 * the screen.
 */
package se.sj.android.purchase2.food

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.melsanor.apputils.appcompat.ui.handleUpAsBack

import javax.inject.Inject

import kotlin.math.round

import se.sj.android.R
import se.sj.android.analytics.SJAnalytics
import se.sj.android.api.objects.Price
import se.sj.android.databinding.FragmentSelectFoodBinding
import se.sj.android.extensions.requireParcelableArgument
import se.sj.android.extensions.viewBinding
import se.sj.android.presentation.format
import se.sj.android.presentation.Prices
import se.sj.android.purchase2.PurchaseJourneyFragment
import se.sj.android.purchase2.purchaseJourneyComponent
import se.sj.android.ui.BaseFragment
import se.sj.android.ui.ext.addTopInsetToHeight
import com.melsanor.apputils.appcompat.mvp.bindToLifecycle

class SelectFoodFragment : BaseFragment(),
    PurchaseJourneyFragment.SubFragment,
    SelectFoodView {

    @Inject
    internal lateinit var presenter: SelectFoodPresenter

    @Inject
    lateinit var analytics: SJAnalytics

    private lateinit var parameter: SelectFoodParameter

    private val binding by viewBinding(FragmentSelectFoodBinding::bind)

    override fun onAttach(context: Context) {
        super.onAttach(context)

        // Injection has to run here, before onCreate, because onCreate uses the lateinit presenter
        // right away. The parameter comes from the same arguments that newInstance filled.
        purchaseJourneyComponent
            .selectFoodComponentBuilder()
            .parameter(requireParcelableArgument(ARG_PARAMETER))
            .build()
            .inject(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Ties the presenter to this lifecycle and keeps its state in the saved state registry
        // under this key, so the state can come back after recreation.
        presenter.bindToLifecycle(this, lifecycle, savedStateRegistry, "com.melsanor.apputils.PRESENTER_STATE")
        // Kept for onViewCreated, which reads only the first-class flag from it.
        parameter = requireParcelableArgument(ARG_PARAMETER)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(R.layout.fragment_select_food, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initToolbarAsFullScreenDialogActionBar(binding.toolbar)
        commonInitToolbar(binding.toolbar, binding.appbar)

        binding.toolbar.handleUpAsBack()

        binding.appbar.addTopInsetToHeight()

        // First class gets its own description text; every other case uses the general one.
        populateFoodOptionsDescription(parameter.firstClass)

        binding.doneButton.setOnClickListener {
            // Logs before going back, while the presenter and fragment are still attached.
            presenter.analyticsLogSelectedFoodOptions(analytics)
            activity?.onBackPressed()
        }
    }

    override fun getAnalyticsViewName() = "VIEW_PURCHASE_JOURNEY_FOOD"

    private fun populateFoodOptionsDescription(firstClass: Boolean) {
        binding.description.text = getString(
            if (firstClass) {
                R.string.purchase2_food_options_description_first_class
            } else {
                R.string.purchase2_food_options_description
            }
        )
    }

    override fun onFoodOptionsLoaded(travellersWithFoodOptions: List<Traveller>) {
        // Cleared on each call, so a repeat load replaces the rows instead of adding a second
        // copy.
        binding.selectFoodContainer.removeAllViews()
        travellersWithFoodOptions.forEachIndexed { index, traveller ->
            // traveller name
            val travellerNameTextView = LayoutInflater
                .from(context)
                .inflate(R.layout.header_food_options_traveller, binding.selectFoodContainer, false) as TextView
            binding.selectFoodContainer.addView(travellerNameTextView)
            // If format() gives null, the first traveller (index 0) gets the first-anonymous
            // label; others get a numbered label. For example, index 2 shows 3.
            travellerNameTextView.text = traveller.name.format() ?: if (index == 0) {
                getText(R.string.purchase_firstAnonymousTraveller_label)
            } else {
                getString(R.string.purchase_anonymousTraveller_label, index + 1)
            }

            traveller.options.forEach { foodOption ->
                val foodOptionsLayout = LayoutInflater
                    .from(context)
                    .inflate(
                        R.layout.layout_food_options,
                        binding.selectFoodContainer,
                        false
                    )

                binding.selectFoodContainer.addView(foodOptionsLayout)

                // The layout_food_options layout must contain a food_list view, or the !! throws.
                val foodOptionsList = foodOptionsLayout.findViewById<ViewGroup>(R.id.food_list)!!
                foodOption.variants.forEach { variant ->
                    if (variant.isNoneOption()) {
                        return@forEach // Skip this one
                    }
                    val item = LayoutInflater.from(context)
                        .inflate(R.layout.item_food, foodOptionsList, false)
                    foodOptionsList.addView(item)
                    val descriptionTextView = item.findViewById<TextView>(R.id.description)!!
                    val priceTextView = item.findViewById<TextView>(R.id.price)!!

                    descriptionTextView.text = variant.name
                    // The amount is rounded to a whole number before formatting. Kotlin round goes
                    // half to even, so 48.5 shows as 48 and 49.5 as 50.
                    priceTextView.text = Prices.formatMonetaryPrice(round(variant.price.amount))
                    priceTextView.contentDescription = Prices.formatMonetaryPrice(round(variant.price.amount), isAccessibilityString = true)

                    // An included option shows "included" in place of the price. It is marked
                    // selected but disabled, so it gets no click listener. It stays focusable, so
                    // accessibility can still reach it.
                    if (foodOption.isIncluded) {
                        val included = item.findViewById<TextView>(R.id.included)!!
                        priceTextView.visibility = View.GONE
                        included.visibility = View.VISIBLE
                        item.isSelected = true
                        item.isEnabled = false
                        item.isFocusable = true
                    } else {
                        // A row starts selected when its variant equals, by ==, the option's
                        // current selection.
                        if (variant == foodOption.selectedFood) {
                            item.isSelected = true
                        }
                        // The listener does not change the row's selected state itself. The row
                        // only looks different after the next onFoodOptionsLoaded rebuild. Tapping
                        // a selected row saves the option's none variant if there is one, and
                        // otherwise removes the selection. Tapping an unselected row saves that
                        // variant.
                        item.setOnClickListener { view ->
                            if (view.isSelected) {
                                // Remove selected food option.
                                foodOption.none?.run {
                                    presenter.saveSelectedFoodOption(traveller.consumerIndex, foodOption.id, optionId, name ?: "", true)
                                }
                                    ?: presenter.removeSelectedFoodOption(traveller.consumerIndex, foodOption.id)
                            } else {
                                // Add selected food option.
                                presenter.saveSelectedFoodOption(traveller.consumerIndex, foodOption.id, variant.optionId, variant.name ?: "", false)
                            }
                        }
                    }
                }
            }
        }
        // The total comes from the same list the rows were built from, so the button and the rows
        // agree.
        updateTotalPrice(travellersWithFoodOptions)
    }

    /**
     * No loading indicator; the list stays as it is until new options arrive.
     */
    override fun showLoading() {
        // Do nothing.
    }

    /**
     * A failed load leaves the current rows and button text unchanged.
     */
    override fun onLoadFailed() {
        // Do nothing.
    }

    private fun updateTotalPrice(travellers: List<Traveller>) {
        val totalPrice = calculateTotalPrice(travellers)
        // The price label appears only for a total above zero. A zero total shows the plain done
        // text.
        if (totalPrice > Price.ZERO) {
            binding.doneButton.text = getString(
                R.string.purchase2_food_options_done_price,
                Prices.formatMonetaryPrice(round(totalPrice.amount))
            )
            binding.doneButton.contentDescription = getString(
                R.string.purchase2_food_options_done_price,
                Prices.formatMonetaryPrice(round(totalPrice.amount), isAccessibilityString = true)
            )
        } else {
            binding.doneButton.text = getString(R.string.purchase2_food_options_done)
        }
    }

    /**
     * Adds up the price of each option's selected food over all travellers; options with no
     * selection add nothing. For example, selections of 65 and 49.5 sum to 114.5, which the button
     * rounds to 114.
     */
    private fun calculateTotalPrice(travellers: List<Traveller>): Price =
        travellers.fold(Price.ZERO) { accumulated, traveller ->
            traveller.options.fold(accumulated) { accumulated2, foodOption ->
                val foodOptionPrice = foodOption.selectedFood?.price
                if (foodOptionPrice == null) {
                    accumulated2
                } else {
                    accumulated2 + foodOptionPrice
                }
            }
        }

    companion object {
        const val NAME = "fragment_SelectFood"
        private const val ARG_PARAMETER = "parameter"

        /**
         * The parameter is put under the same key that onAttach and onCreate read. Bundle(1) only
         * sets the starting capacity.
         */
        fun newInstance(parameter: SelectFoodParameter): SelectFoodFragment =
            SelectFoodFragment().apply {
                arguments = Bundle(1).apply {
                    putParcelable(ARG_PARAMETER, parameter)
                }
            }
    }
}
