/*
 * Builds the rows of a compartment-choice list from a PickCompartmentAdapterState: route headers,
 * a compartment dropdown, compartment info, a compartment-property dropdown (or a progress row
 * while properties load), one price row per flexibility, banners, spacers and a done button.
 * getItemViewType picks a view type from each item's class, createNewViewHolder inflates the
 * matching holder, and onBindViewHolder sends the item to a per-kind bind method that reads
 * further data from state. Selections made in dropdown popups or on price buttons are passed back
 * through the state's onCompartmentSelected, onCompartmentPropertySelected and onPriceSelected
 * callbacks. Several binders change visibility, enablement or drawables only in some branches, so
 * the holders' onRecycled methods restore the defaults before the next bind.
 */
package se.sj.android.purchase2.compartment

import android.content.Context
import android.content.res.ColorStateList
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.core.view.TintableBackgroundView
import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.recyclerview.DividerDecoration
import com.melsanor.apputils.recyclerview.Recyclable
import com.melsanor.apputils.recyclerview.ViewHolder

import se.sj.android.R
import se.sj.android.api.objects.BasicObject
import se.sj.android.api.objects.SJAPICompartment
import se.sj.android.core.ProductFlavor
import se.sj.android.databinding.ItemPurchaseTravelInformationBannerBinding
import se.sj.android.extensions.considerFamilyDiscount
import se.sj.android.extensions.isSpecialPrice
import se.sj.android.presentation.Prices
import se.sj.android.presentation.Stations
import se.sj.android.purchase.ButtonViewHolder
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.BannerItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.CompartmentInformationItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.CompartmentPrice
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.CompartmentPropertySelectorItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.CompartmentSelectorItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.DoneItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.JourneyPartHeaderItem
import se.sj.android.purchase2.compartment.PickCompartmentAdapterState.SpaceItem
import se.sj.android.ui.BaseListWindowPopupAdapter
import se.sj.android.ui.ListPopupWindowViewHolder
import se.sj.android.ui.PriceDecorationDrawable
import se.sj.android.ui.RecyclerViewAdapter
import se.sj.android.ui.SimpleListWindowPopupAdapter
import se.sj.android.ui.SpaceViewHolder
import se.sj.android.util.PresentationUtils
import se.sj.android.util.colorSurface
import se.sj.android.util.colorPrimary
import se.sj.android.util.colorOnSurface
import se.sj.android.util.colorOnPrimary
import com.melsanor.apputils.appcompat.ui.tintCompoundDrawablesWithTextColor
import com.melsanor.apputils.appcompat.ui.compoundDrawableRight
import com.melsanor.apputils.appcompat.ui.compoundDrawableLeft
import com.melsanor.apputils.appcompat.ui.setCompoundDrawableLeft

/**
 * The flavor decides whether price buttons show a formatted price or a fixed action label; the
 * adapter also acts as the divider delegate for the list's DividerDecoration.
 */
class PickCompartmentAdapter(
    context: Context,
    state: PickCompartmentAdapterState,
    private val flavor: ProductFlavor,
) : RecyclerViewAdapter<PickCompartmentAdapterState, RecyclerView.ViewHolder>(context, state),
    DividerDecoration.DividerDelegate {

    override fun getItemViewType(position: Int): Int {
        // The view type depends on the item's class and, for property selectors, on loading state,
        // so the same item can change type once properties arrive; any item class not listed
        // throws.
        return when (val item = state.getItem(position)) {
            is JourneyPartHeaderItem -> VIEW_TYPE_HEADER
            is CompartmentSelectorItem -> VIEW_TYPE_COMPARTMENT_SELECTOR
            is CompartmentInformationItem -> VIEW_TYPE_COMPARTMENT_INFO
            is CompartmentPropertySelectorItem -> {
                // Show a progress row until the compartment properties have been loaded
                if (state.compartmentProperties == null) {
                    // The progress row stands in for the property dropdown until
                    // state.compartmentProperties is non-null; onBindViewHolder checks the same
                    // condition so it never casts a progress holder to DropdownViewHolder.
                    VIEW_TYPE_PROGRESS
                } else {
                    VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR
                }
            }

            is CompartmentPrice -> VIEW_TYPE_PRICE
            is BannerItem -> VIEW_TYPE_BANNER
            is SpaceItem -> VIEW_TYPE_SPACE
            is DoneItem -> VIEW_TYPE_BUTTON_PRIMARY
            else -> throw IllegalArgumentException("Unknown item $item")
        }
    }

    override fun createNewViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (viewType) {
            VIEW_TYPE_HEADER -> {
                HeaderViewHolder(inflater.inflate(R.layout.item_pick_compartment_header, parent, false))
            }

            // Both selectors use the same dropdown layout and holder; they differ only in how they
            // are bound.
            VIEW_TYPE_COMPARTMENT_SELECTOR, VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR -> {
                DropdownViewHolder(inflater.inflate(R.layout.item_pick_compartment_dropdown, parent, false))
            }

            VIEW_TYPE_COMPARTMENT_INFO -> {
                CompartmentInfoViewHolder(inflater.inflate(R.layout.item_pick_compartment_info, parent, false))
            }

            VIEW_TYPE_PROGRESS -> {
                // The progress row needs no binding, so the plain library ViewHolder is enough.
                ViewHolder(inflater.inflate(R.layout.item_pick_compartment_progress, parent, false))
            }

            VIEW_TYPE_PRICE -> {
                PriceViewHolder(inflater.inflate(R.layout.item_pick_compartment_price, parent, false))
            }

            VIEW_TYPE_BANNER -> {
                BannerViewHolder(ItemPurchaseTravelInformationBannerBinding.inflate(inflater, parent, false))
            }

            VIEW_TYPE_SPACE -> {
                // Spacer holders are built from the context alone and have no layout to inflate.
                SpaceViewHolder(context)
            }

            VIEW_TYPE_BUTTON_PRIMARY -> {
                ButtonViewHolder(inflater.inflate(R.layout.item_button_primary, parent, false))
            }

            else -> {
                throw IllegalArgumentException("Unknown view type $viewType")
            }
        }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Each branch casts the holder to the type that createNewViewHolder made for the same
        // item, so the two when blocks must stay in step; SpaceItem has no branch because spacers
        // need no binding.
        when (val item = state.getItem(position)) {
            is JourneyPartHeaderItem -> {
                bindHeader(holder as HeaderViewHolder, item)
            }

            is CompartmentSelectorItem -> {
                bindCompartmentSelector(holder as DropdownViewHolder, item)
            }

            is CompartmentInformationItem -> {
                bindCompartmentInformation(holder as CompartmentInfoViewHolder, item)
            }

            is CompartmentPropertySelectorItem -> {
                // While properties are null the holder is the progress row, and binding it as a
                // dropdown would fail the cast.
                if (state.compartmentProperties != null) {
                    bindCompartmentPropertySelector(holder as DropdownViewHolder, item)
                }
            }

            is CompartmentPrice -> {
                bindCompartmentPrice(holder as PriceViewHolder, item)
            }

            is BannerItem -> {
                (holder as BannerViewHolder).bind(item)
            }

            is DoneItem -> {
                bindButton(holder as ButtonViewHolder)
            }
        }
    }

    /**
     * Shows the route of the journey part and a night-train image for the header's compartment.
     */
    private fun bindHeader(holder: HeaderViewHolder, item: JourneyPartHeaderItem) {
        val compartment = item.compartment
        holder.locations.text = PresentationUtils.formatJourneyLocations(
            item.journeyPart.compartmentRoute.startLocation,
            item.journeyPart.compartmentRoute.endLocation,
        )
        // The spoken description is built from the plain station names, separate from the visible
        // text formatted from the full location objects.
        holder.locations.contentDescription = Stations.formatAccessibilityLocations(
            item.journeyPart.compartmentRoute.startLocation.name,
            item.journeyPart.compartmentRoute.endLocation.name,
            holder.locations.context,
        )
        holder.heroImage.setImageDrawable(
            PresentationUtils.getNightTrainImage(holder.heroImage.context, compartment, false),
        )
    }

    /**
     * Shows the currently chosen compartment type and attaches a popup listing every compartment
     * of the journey part that can be named.
     */
    private fun bindCompartmentSelector(holder: DropdownViewHolder, item: CompartmentSelectorItem) {
        // A compartment is kept only if compartmentInformations holds an entry whose identifier
        // equals its compartmentType; compartments without one, or all of them when the list is
        // null, are left out of the dropdown.
        val compartmentDropDownItems = item.journeyPart.compartments.mapNotNull { compartment ->
            val compartmentInformation = item.compartmentInformations?.firstOrNull {
                it.identifier == compartment.compartmentType
            }
            compartmentInformation?.let { CompartmentDropDownItem(compartment, it.name) }
        }
        val adapter = CompartmentAdapter(context, compartmentDropDownItems)
        holder.line1.setText(R.string.purchase_compartmentType_label)
        // Stays null, leaving line2 empty, when the selected compartment was among those dropped
        // for lack of a name.
        holder.line2.text = compartmentDropDownItems
            .firstOrNull { it.compartment.compartmentType == item.compartment.compartmentType }
            ?.compartmentName
        // The popup position indexes the same list the adapter was built from, so the chosen
        // compartmentType is reported together with this journey part's route.
        holder.createPopup(adapter) { _, _, position, _ ->
            state.onCompartmentSelected(
                item.journeyPart.compartmentRoute,
                adapter.getItem(position).compartment.compartmentType,
            )
        }
    }

    /**
     * Without a short description the info button is hidden and a fallback text is shown instead.
     */
    private fun bindCompartmentInformation(holder: CompartmentInfoViewHolder, item: CompartmentInformationItem) {
        val shortDescription = item.compartmentInformation?.shortDescription
        if (shortDescription == null) {
            // INVISIBLE keeps the button's space in the layout;
            // CompartmentInfoViewHolder.onRecycled makes it visible again for the next bind.
            holder.button.visibility = View.INVISIBLE
            holder.description.setText(R.string.purchase_compartmentTypeUnknown_text)
        } else {
            holder.description.text = shortDescription
        }
    }

    /**
     * Lets the user choose a placement property for the selected compartment, once a price has
     * been picked.
     */
    private fun bindCompartmentPropertySelector(holder: DropdownViewHolder, item: CompartmentPropertySelectorItem) {
        // Callers only reach this after checking compartmentProperties, so a null here means the
        // view type and the state are out of step.
        state.compartmentProperties ?: throw AssertionError("Compartment properties is null")
        holder.line1.setText(R.string.purchase_compartmentProperty_label)
        val compartment = item.compartment
        val selectedPriceInformationToken = state.getSelectedPriceInformation(item.journeyPart, compartment)
        // With no price selected, the label is greyed out, the value line hidden, and no popup is
        // attached, so nothing can be chosen yet.
        if (selectedPriceInformationToken == null) {
            holder.line1.isEnabled = false
            holder.line2.visibility = View.GONE
            return
        }
        // The selected token is assumed to resolve to price information on this compartment;
        // placement properties for that price are required too, and their key chooses which
        // property list the popup offers.
        val priceInformation = compartment[selectedPriceInformationToken]!!
        val placementProperties = priceInformation.compartmentPlacementProperties
            ?: throw IllegalArgumentException("Required value was null.")
        val propertyKey = placementProperties.compartmentPropertyKey
        val selectedProperty = item.selectedCompartmentProperty
        val compartmentProperties = state.getCompartmentProperties(propertyKey)
        val adapter = CompartmentPropertyPopupAdapter(holder.itemView.context, compartmentProperties)
        // No property chosen yet: the label gets a required-option marker and the empty value line
        // is hidden; DropdownViewHolder.onRecycled clears both.
        if (selectedProperty == null) {
            holder.line1.setCompoundDrawableLeft(R.drawable.purchase_option_required)
            holder.line2.visibility = View.GONE
        } else {
            holder.line2.text = selectedProperty.name
        }
        // The chosen BasicObject is reported with the route and the compartment type of this item.
        holder.createPopup(adapter) { _, _, position, _ ->
            state.onCompartmentPropertySelected(
                item.journeyPart.compartmentRoute,
                compartment.compartmentType,
                adapter.getItem(position),
            )
        }
    }

    /**
     * Binds one flexibility row: full, fix or flex selects both the label text and the matching
     * price from the selected compartment, and any other value throws.
     */
    private fun bindCompartmentPrice(holder: PriceViewHolder, item: CompartmentPrice) {
        val compartment = state.getSelectedCompartment(item.journeyPart)
        val flexibility = item.flexibility
        val labelRes: Int
        val price = when (flexibility) {
            PickCompartmentAdapterState.FLEXIBILITY_FULL -> {
                labelRes = R.string.purchase_flexibilityFull_label
                compartment.flexibility.full
            }

            PickCompartmentAdapterState.FLEXIBILITY_FIX -> {
                labelRes = R.string.purchase_flexibilityFix_label
                compartment.flexibility.fix
            }

            PickCompartmentAdapterState.FLEXIBILITY_FLEX -> {
                labelRes = R.string.purchase_flexibilityFlex_label
                compartment.flexibility.flex
            }

            else -> {
                throw IllegalArgumentException("Unknown flexibility ${item.flexibility}")
            }
        }
        holder.label.setText(labelRes)
        // Only the full-flexibility row draws a bottom divider.
        holder.dividerFlags = if (item.flexibility == PickCompartmentAdapterState.FLEXIBILITY_FULL) {
            DividerDecoration.DIVIDER_BOTTOM
        } else {
            DividerDecoration.DIVIDER_NONE
        }
        val selectedPriceInformationToken = state.getSelectedPriceInformation(item.journeyPart, compartment)
        // A null price or one without priceExists shows the unavailable label; an existing but
        // sold-out price shows the sold-out label; only the remaining case reveals the price
        // button.
        if (price?.priceExists == true) {
            if (price.isSoldOut) {
                holder.noPriceLabel.visibility = View.VISIBLE
                holder.noPriceLabel.setText(R.string.purchase_soldOut_label)
            } else {
                val priceButton = holder.normalButton
                priceButton.visibility = View.VISIBLE
                // In the kvapp flavor the button shows a fixed action text and keeps no spoken
                // description set here.
                if (flavor.isKvapp()) {
                    priceButton.setText(R.string.purchase_chooseFastTrackPrice_action)
                } else {
                    priceButton.text = price.price?.let {
                        Prices.formatMainPrice(
                            it,
                            context,
                            compartment.flexibility.isFastTrack,
                        )
                    }
                    // The description joins the price text with the flexibility label, for example
                    // the formatted price, a comma, then the flex label, so screen readers hear
                    // which row it belongs to.
                    priceButton.contentDescription =
                        priceButton.text.toString() + ", " + context.getString(labelRes)
                }
                val ctx = priceButton.context
                // Special prices use orange, filled when selected and outlined on white otherwise;
                // ordinary prices use the primary colour when selected and inverted surface
                // colours when not, so the selected row is judged by comparing its token with the
                // state's selected token.
                when {
                    price.isSpecialPrice() -> {
                        if (price.priceTokenOrFail() == selectedPriceInformationToken) {
                            (priceButton as TintableBackgroundView).supportBackgroundTintList =
                                ContextCompat.getColorStateList(ctx, R.color.day_night_orange)
                            priceButton.setTextColor(ContextCompat.getColor(ctx, R.color.design_white))
                        } else {
                            (priceButton as TintableBackgroundView).supportBackgroundTintList =
                                ContextCompat.getColorStateList(ctx, R.color.design_white)
                            priceButton.setTextColor(ContextCompat.getColor(ctx, R.color.day_night_orange))
                        }
                    }

                    price.priceTokenOrFail() == selectedPriceInformationToken -> {
                        (priceButton as TintableBackgroundView).supportBackgroundTintList = ColorStateList.valueOf(
                            ctx.colorPrimary,
                        )
                        priceButton.setTextColor(ctx.colorOnPrimary)
                    }

                    else -> {
                        (priceButton as TintableBackgroundView).supportBackgroundTintList = ColorStateList.valueOf(
                            ctx.colorOnSurface,
                        )
                        priceButton.setTextColor(ctx.colorSurface)
                    }
                }
                // The decoration drawable marks last-minute prices, loyalty earnings and family
                // discounts; it is set on the button after the text colour so that
                // tintCompoundDrawablesWithTextColor tints it to match.
                holder.priceDecoration.setDecoration(
                    price.isLastMinute,
                    price.hasLoyaltyCampaignEarning,
                    price.considerFamilyDiscount,
                )
                priceButton.compoundDrawableRight = holder.priceDecoration
                priceButton.tintCompoundDrawablesWithTextColor()
                // Setting a listener makes the button clickable again after resetButton turned
                // that off; the click reports this price's token for the route and compartment
                // type.
                priceButton.setOnClickListener {
                    state.onPriceSelected(
                        item.journeyPart.compartmentRoute,
                        compartment.compartmentType,
                        price.priceTokenOrFail(),
                    )
                }
            }
        } else {
            holder.noPriceLabel.visibility = View.VISIBLE
            holder.noPriceLabel.setText(R.string.purchase_priceUnavailable_label)
        }
    }

    /**
     * Done is enabled only once state reports that prices are selected.
     */
    private fun bindButton(holder: ButtonViewHolder) {
        holder.button.setText(R.string.general_done_action)
        holder.button.isEnabled = state.isPricesSelected
    }

    /**
     * Only these view types expose a view for generic click handling; info rows hand over their
     * button, which CompartmentInfoViewHolder inherits from ButtonViewHolder.
     */
    override fun getClickableView(holder: RecyclerView.ViewHolder): View? {
        return when (holder.itemViewType) {
            VIEW_TYPE_COMPARTMENT_INFO -> (holder as ButtonViewHolder).button
            VIEW_TYPE_BANNER -> (holder as BannerViewHolder).binding.root
            VIEW_TYPE_BUTTON_PRIMARY -> (holder as ButtonViewHolder).button
            else -> null
        }
    }

    override fun getDividerFlags(vh: RecyclerView.ViewHolder): Int =
        when (vh.itemViewType) {
            // The progress row and the property dropdown that replaces it share a bottom divider,
            // so the divider stays in place when properties finish loading.
            VIEW_TYPE_COMPARTMENT_INFO, VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR, VIEW_TYPE_PROGRESS -> DividerDecoration.DIVIDER_BOTTOM
            else -> super.getDividerFlags(vh)
        }

    /**
     * Wraps the travel-information banner binding and exposes it so getClickableView can return
     * its root.
     */
    private class BannerViewHolder(
        val binding: ItemPurchaseTravelInformationBannerBinding,
    ) : ViewHolder(binding.root) {

        fun bind(item: BannerItem) {
            // Visibility is set in both branches because a recycled holder may still hide the
            // message from an earlier banner.
            if (item.banner.message.isNullOrBlank()) {
                binding.message.visibility = View.GONE
            } else {
                binding.message.visibility = View.VISIBLE
                binding.message.text = item.banner.message
            }
            binding.title.text = item.banner.title
        }
    }

    /**
     * Pairs a compartment with the display name found in its compartment information.
     */
    data class CompartmentDropDownItem(val compartment: SJAPICompartment, val compartmentName: String)

    /**
     * An inner class, so sold-out text can be formatted with the outer adapter's context.
     */
    inner class CompartmentAdapter(
        context: Context,
        compartments: Collection<CompartmentDropDownItem>,
    ) : BaseListWindowPopupAdapter<CompartmentDropDownItem>(context, compartments) {
        override fun getLayoutResource() = R.layout.item_pick_compartment_dropdown_item

        override fun bindView(view: View, position: Int) {
            val item = getItem(position)
            // The dropdown item layout is expected to contain a TextView with id text; a missing
            // one fails here.
            val textView = view.findViewById<TextView>(R.id.text)!!
            // Two lines leave room for the longer sold-out text.
            textView.maxLines = 2
            val drawable = PresentationUtils.getNightTrainImage(
                textView.context,
                item.compartment,
                true,
            )
            textView.compoundDrawableLeft = drawable
            val compartmentName = item.compartmentName
            // Sold-out compartments stay in the list with a sold-out label but are disabled;
            // enabled is set in both branches because the popup's item views may be reused.
            if (item.compartment.flexibility.isSoldOut) {
                textView.text = this@PickCompartmentAdapter.context.getString(
                    R.string.purchase_compartmentSoldOut_label,
                    compartmentName,
                )
                textView.isEnabled = false
            } else {
                textView.text = compartmentName
                textView.isEnabled = true
            }
        }
    }

    /**
     * Restoring the button on recycle undoes the INVISIBLE set by bindCompartmentInformation for
     * unknown compartment types.
     */
    private class CompartmentInfoViewHolder(itemView: View) : ButtonViewHolder(itemView), Recyclable {
        val description: TextView = itemView.findViewById(R.id.description)!!

        override fun onRecycled() {
            button.visibility = View.VISIBLE
        }
    }

    /**
     * Lists compartment properties in the popup by their name.
     */
    private class CompartmentPropertyPopupAdapter(context: Context, items: Collection<BasicObject>) :
        SimpleListWindowPopupAdapter<BasicObject>(context, items) {
        override fun getText(position: Int) = getItem(position).name
    }

    /**
     * Shared by the compartment and property selectors; onRecycled undoes every change the
     * property binder may make.
     */
    private class DropdownViewHolder(itemView: View) : ListPopupWindowViewHolder(itemView) {
        val line1: TextView = itemView.findViewById(R.id.line1)!!
        val line2: TextView = itemView.findViewById(R.id.line2)!!

        /**
         * The super call runs the base holder's own recycle step before the label and value line
         * are reset to enabled, visible, blank and drawable-free.
         */
        override fun onRecycled() {
            super.onRecycled()
            line1.text = null
            line1.visibility = View.VISIBLE
            line1.isEnabled = true
            line1.setCompoundDrawables(null, null, null, null)
            line2.text = null
            line2.visibility = View.VISIBLE
        }
    }

    /**
     * Holds the header's image and route text; binding fully overwrites both, so no recycle reset
     * is needed.
     */
    private class HeaderViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val heroImage: ImageView = itemView.findViewById(R.id.hero_image)!!
        val locations: TextView = itemView.findViewById(R.id.locations)!!
    }

    /**
     * Both the no-price label and the price button start hidden; each bind reveals only the one
     * that applies.
     */
    private class PriceViewHolder(itemView: View) : ViewHolder(itemView) {
        val noPriceLabel: TextView = itemView.findViewById(R.id.no_price)!!
        val normalButton: Button = itemView.findViewById(R.id.button_price)!!
        val label: TextView = itemView.findViewById(R.id.label)!!
        /**
         * One decoration drawable per holder, reconfigured on each bind and set as the button's
         * right compound drawable.
         */
        val priceDecoration = PriceDecorationDrawable(itemView.context)

        /**
         * Written by bindCompartmentPrice from the row's flexibility.
         */
        var dividerFlags: Int = 0

        init {
            // Calling onRecycled from init puts a fresh holder in the same hidden state as a
            // recycled one.
            onRecycled()
        }

        override fun onRecycled() {
            noPriceLabel.visibility = View.GONE
            resetButton(normalButton)
        }

        /**
         * Clears the listener and clickability so a hidden button from an earlier bind cannot fire
         * a stale price selection.
         */
        private fun resetButton(button: Button) {
            button.visibility = View.GONE
            button.isEnabled = true
            button.setOnClickListener(null)
            button.isClickable = false
        }
    }

    /**
     * Each view type needs its own distinct value, because getItemViewType, createNewViewHolder,
     * getClickableView and getDividerFlags all switch on it.
     */
    companion object {
        private const val VIEW_TYPE_COMPARTMENT_SELECTOR = 2
        private const val VIEW_TYPE_PROGRESS = 8
        private const val VIEW_TYPE_HEADER = 1
        private const val VIEW_TYPE_COMPARTMENT_INFO = 3
        private const val VIEW_TYPE_COMPARTMENT_PROPERTY_SELECTOR = 4
        private const val VIEW_TYPE_PRICE = 5
        private const val VIEW_TYPE_BANNER = 9
        private const val VIEW_TYPE_SPACE = 6
        private const val VIEW_TYPE_BUTTON_PRIMARY = 7
    }
}
