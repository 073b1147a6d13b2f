/*
 * Binds one traveller to a list row: photo, name, consumer category and, in some cases, an age.
 * The category, age and add-button views may be missing from the layout, and are then skipped.
 * Photos load through Picasso, cropped to a circle, with a tinted account icon as the placeholder.
 */
package se.sj.android.purchase

import android.graphics.drawable.Drawable
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.appcompat.ui.getAttrTintedDrawable
import com.melsanor.apputils.recyclerview.Recyclable
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.ui.CircleTransformation

open class TravellerViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView), Recyclable {

    val icon: ImageView = itemView.findViewById<ImageView>(R.id.icon)!!
    val name: TextView = itemView.findViewById<TextView>(R.id.name)!!
    val consumerCategory: TextView? = itemView.findViewById(R.id.consumer_category)
    private val consumerAge: TextView? = itemView.findViewById(R.id.consumer_age)
    private val addButton: Button? = itemView.findViewById(R.id.action_save)

    private val accountPlaceholder: Drawable =
        icon.context.getAttrTintedDrawable(R.drawable.a_b_b_icon_mypage, R.attr.colorOnSurface)!!

    /**
     * Sets the add button's visibility before the full bind; layouts without that button ignore
     * the flag.
     */
    fun bind(travellerItem: ITravellerItem, showAddButton: Boolean) {
        addButton?.isVisible = showAddButton
        bind(travellerItem)
    }

    open fun bind(travellerItem: ITravellerItem) {
        bindImage(travellerItem.traveller().photoUri)
        bindName(travellerItem.name())
        bindConsumerCategory(travellerItem.traveller().consumerCategory.consumerCategory.name)
        bindConsumerAge(travellerItem)
    }

    /**
     * Binds from plain strings and passes no photo, so the icon shows the placeholder; the age
     * view is left as it was.
     */
    fun bind(travellerName: String, consumerCategoryName: String) {
        bindName(travellerName)
        bindConsumerCategory(consumerCategoryName)
        bindImage(null)
    }

    private fun bindImage(photoUri: Uri?) {
        // Shows the placeholder at once, so a reused row does not show the previous traveller's
        // photo while the new load runs.
        icon.setImageDrawable(accountPlaceholder)
        SJApplication.getSjComponent(itemView.context).getPicasso()
            .load(photoUri)
            .placeholder(accountPlaceholder)
            .fit()
            .centerCrop()
            .transform(CircleTransformation())
            .into(icon)
    }

    /**
     * A null or empty name falls back to the generic traveller label.
     */
    private fun bindName(name: String?) {
        this.name.text = name?.takeIf { it.isNotEmpty() }
            ?: itemView.context.getString(R.string.general_traveller_label)
    }

    /**
     * A null category keeps whatever text the view already had.
     */
    private fun bindConsumerCategory(consumerCategory: String?) {
        if (consumerCategory != null) {
            this.consumerCategory?.text = consumerCategory
        }
    }

    private fun bindConsumerAge(travellerItem: ITravellerItem) {
        val consumerAge = consumerAge ?: return
        val consumerCategory = travellerItem.traveller().consumerCategory
        val age = travellerItem.traveller().selectedAge
        // The age shows only if it is known, the category is not adult and has an age span, and
        // there is no discount. For example, age 7 under these rules gives the plural string for
        // 7; any other case hides the view.
        if (age != null && !consumerCategory.isAdult && consumerCategory.hasAgeSpan && !travellerItem.traveller().hasDiscount()) {
            consumerAge.text = consumerAge.resources.getQuantityString(R.plurals.purchase_consumerAgeValue_label, age, age)
            consumerAge.visibility = View.VISIBLE
        } else {
            consumerAge.visibility = View.GONE
        }
    }

    /**
     * Cancels the pending load, so a late image cannot land in the reused view.
     */
    override fun onRecycled() {
        SJApplication.getSjComponent(itemView.context).getPicasso().cancelRequest(icon)
        icon.setImageDrawable(accountPlaceholder)
    }
}
