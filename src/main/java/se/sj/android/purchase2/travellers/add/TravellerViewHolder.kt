/*
 * Binds one saved traveller into a list row and forwards its two tap targets to the adapter's
 * listener. The constructor looks up the child views and sets up the click handlers once, and bind
 * fills the row again each time the holder is recycled. The click handlers read the item stored by
 * bind, so bind must run before any click is handled. The photo is loaded asynchronously with
 * Picasso and cropped to a circle, and the tinted account icon is shown until the photo arrives or
 * if there is no photo.
 */
package se.sj.android.purchase2.travellers.add

import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable

import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.presentation.Names
import se.sj.android.ui.CircleTransformation

/**
 * Row for one saved traveller in the add list. It routes clicks to the listener.
 */
class TravellerViewHolder(itemView: View, private val listener: PurchaseJourneyAddTravellerAdapter.Listener) :
    PurchaseJourneyTravellersViewHolder(itemView) {

    private val photoView: ImageView = itemView.findViewById(R.id.image)!!
    private val nameLabel: TextView = itemView.findViewById(R.id.name)!!
    private val categoryLabel: TextView = itemView.findViewById(R.id.category)!!
    /**
     * Built once per holder and reused as both the immediate image and the Picasso placeholder.
     */
    private var accountPlaceholder: Drawable = photoView.context.getAttrTintedDrawable(
        R.drawable.a_b_b_icon_mypage,
        R.attr.colorOnSurface
    )!!

    lateinit var item: TravellerItem

    init {
        itemView.findViewById<View>(R.id.action_add)!!.setOnClickListener {
            // The position is NO_POSITION while the row is being removed or is not yet laid out,
            // and the tap is ignored then.
            if (adapterPosition != RecyclerView.NO_POSITION) listener.onAddTravellerClicked(this, item.traveller)
        }
        itemView.findViewById<View>(R.id.tap_area)!!.setOnClickListener {
            if (adapterPosition != RecyclerView.NO_POSITION) listener.onEditTravellerClicked(this, item.traveller)
        }
    }

    fun bind(item: TravellerItem) {
        this.item = item
        val traveller = item.traveller
        // The traveller id gives each row a unique transition name, so a shared-element transition
        // can find this row.
        itemView.transitionName = traveller.parameter.id
        // The photo is reset first so a recycled row does not keep showing the previous
        // traveller's photo while the new one loads.
        photoView.setImageDrawable(accountPlaceholder)
        SJApplication.getSjComponent(itemView.context).getPicasso()
            .load(traveller.photoUri)
            .placeholder(accountPlaceholder)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(photoView)
        nameLabel.text = Names.format(traveller.name)
        categoryLabel.text =
            if (traveller.consumerCategory.hasAgeSpan && traveller.age != null) {
                // The age serves both as the plural quantity and as a format argument, so an age
                // of 1 picks the singular form where the language has one.
                itemView.context.resources.getQuantityString(
                    R.plurals.purchase_consumerCategoryWithAge_label,
                    traveller.age!!,
                    traveller.consumerCategory.consumerCategory.name,
                    traveller.age
                )
            } else {
                traveller.consumerCategory.consumerCategory.name
            }
    }
}
