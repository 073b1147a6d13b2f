// Stand-in written from its users (the purchase2/root adapter/screens that name it): a list row holder of purchase2/root (the source file is missing).
package se.sj.android.purchase2.root

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.databinding.ItemPurchase2RootTravellerBinding
import se.sj.android.presentation.Names
import se.sj.android.purchase2.ui.TravellerClaim
import se.sj.android.purchase2.ui.formatConsumerCategory
import se.sj.android.ui.CircleTransformation

/**
 * One traveller of the purchase: photo, name, category, discount and the sit-in-lap claim. Clicks
 * go to the adapter's listener.
 */
class TravellerViewHolder(
    val binding: ItemPurchase2RootTravellerBinding,
    private val listener: PurchaseJourneyRootAdapter.Listener,
) : PurchaseJourneyRootViewHolder(binding.root) {

    /**
     * The row's binding is inflated without attaching it to the parent, so the RecyclerView adds
     * the view itself.
     */
    constructor(inflater: LayoutInflater, parent: ViewGroup, listener: PurchaseJourneyRootAdapter.Listener) :
        this(ItemPurchase2RootTravellerBinding.inflate(inflater, parent, false), listener)

    /**
     * The placeholder is tinted with the theme's colorOnSurface, and the !! makes construction
     * throw if that drawable cannot be resolved.
     */
    private val accountPlaceholder: Drawable = itemView.context.getAttrTintedDrawable(
        R.drawable.a_b_b_icon_mypage,
        R.attr.colorOnSurface,
    )!!

    /**
     * bind sets this, and the click listeners read it, so bind must run before any click reaches
     * them.
     */
    lateinit var item: TravellerItem
        private set

    /**
     * The listeners are set once for each holder, not on each bind, and they read the current
     * item, so a recycled row reports its latest traveller.
     */
    init {
        binding.traveller.setOnClickListener {
            // A click is dropped while the row has no adapter position, for example after it was
            // removed from the list.
            if (adapterPosition != RecyclerView.NO_POSITION) listener.onTravellerSelected(this, item.traveller)
        }
        binding.sitInLapInfo.setOnClickListener { listener.showChildInLapInfo() }
        binding.sitInLapCheckbox.setOnClickListener {
            if (adapterPosition == RecyclerView.NO_POSITION) return@setOnClickListener
            // The checkbox has already toggled when its click listener runs, so isChecked is the
            // new state: checked selects SIT_IN_LAP and unchecked deselects it.
            if (binding.sitInLapCheckbox.isChecked) {
                listener.onClaimSelected(item.traveller, TravellerClaim.SIT_IN_LAP)
            } else {
                listener.onClaimDeselected(item.traveller, TravellerClaim.SIT_IN_LAP)
            }
        }
    }

    /**
     * With [reloadClaims] only the claim row is bound again; the rest of the row is unchanged.
     */
    fun bind(item: TravellerItem, reloadClaims: Boolean) {
        this.item = item
        val traveller = item.traveller
        // The claim row is bound before the reloadClaims return, so a claims-only rebind still
        // refreshes it.
        binding.sitInLap.visibility = if (TravellerClaim.SIT_IN_LAP in traveller.possibleClaims) View.VISIBLE else View.GONE
        binding.sitInLapCheckbox.isChecked = TravellerClaim.SIT_IN_LAP in traveller.selectedClaims
        if (reloadClaims) return

        itemView.transitionName = traveller.id
        binding.name.text = Names.format(traveller.name)
        // The name line is hidden when the formatted name comes out null or empty.
        binding.name.visibility = if (binding.name.text.isNullOrEmpty()) View.GONE else View.VISIBLE
        binding.consumerCategory.text = traveller.formatConsumerCategory(itemView.context)
        binding.discountView.setDiscount(traveller.discount)
        binding.discountView.visibility = if (traveller.discount != null) View.VISIBLE else View.GONE
        binding.sjPrio.visibility = if (traveller.hasLoyaltyCard) View.VISIBLE else View.GONE
        // Setting the placeholder first clears a recycled row's old photo while Picasso loads the
        // new one into a circular crop.
        binding.image.setImageDrawable(accountPlaceholder)
        SJApplication.getSjComponent(itemView.context).getPicasso()
            .load(traveller.imageUri)
            .placeholder(accountPlaceholder)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(binding.image)
    }
}
