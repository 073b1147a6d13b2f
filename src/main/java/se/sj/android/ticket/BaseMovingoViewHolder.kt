/*
 * Abstract RecyclerView holder for a MultirideItem row that keeps the bound item so its renew and
 * overflow clicks can act on it. bind stores the item and fills the title, type, class and
 * validity texts, and onRecycled clears it again. Subclasses supply the actions through onRenew
 * and showOverflow. The listeners are set once in init and read currentItem at click time, so a
 * click before bind or after recycling does nothing.
 */
package se.sj.android.ticket

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.recyclerview.Recyclable
import kotlin.LazyThreadSafetyMode
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.preferences.Preferences
import se.sj.android.ui.formatAsValidityDate
import com.melsanor.apputils.appcompat.ui.getThemeColorStateList

/**
 * ViewHolder displaying a [MultirideItem].
 */
abstract class BaseMovingoViewHolder(view: View) : RecyclerView.ViewHolder(view), Recyclable {

    private val preferences: Preferences =
        SJApplication.getPreferences(itemView.context)

    var currentItem: MultirideItem? = null

    val title: TextView = itemView.findViewById(R.id.title)!!
    val type: TextView = itemView.findViewById(R.id.type)!!
    val className: TextView = itemView.findViewById(R.id.class_name)!!
    val overflow: View = itemView.findViewById(R.id.action_overflow)!!
    val validUntil: TextView = itemView.findViewById(R.id.valid_until)!!
    val renew: View = itemView.findViewById(R.id.action_renew)!!

    /**
     * Not synchronized; it is only read from bind on the thread that binds the view.
     */
    private val futureValidityTextColor by lazy(LazyThreadSafetyMode.NONE) {
        validUntil.context.getThemeColorStateList(R.attr.colorWarning)!!
    }

    private val regularValidityTextColor by lazy(LazyThreadSafetyMode.NONE) {
        validUntil.context.getThemeColorStateList(R.attr.colorOnSurface)!!
    }

    init {
        renew.setOnClickListener {
            // RecyclerView reports NO_POSITION (-1) while the row is being removed or is not yet
            // laid out, and such clicks are dropped.
            if (adapterPosition < 0) return@setOnClickListener
            currentItem?.let {
                onRenew(it.ticketNumber)
            }
        }
        overflow.setOnClickListener {
            if (adapterPosition < 0) return@setOnClickListener
            currentItem?.let {
                showOverflow(overflow, it)
            }
        }
    }

    protected abstract fun onRenew(ticketNumber: String)
    protected abstract fun showOverflow(sourceView: View, item: MultirideItem)

    protected open fun bind(item: MultirideItem) {
        currentItem = item
        title.text = item.getTitle(itemView.context)
        type.text = item.getName(itemView.context)
        type.requestLayout()
        className.text = item.getClassName(itemView.context)

        // Only the first period is shown, and an empty list makes first() throw.
        val interval = item.validityPeriods.first()
        validUntil.text = interval.formatAsValidityDate(validUntil.context)
        validUntil.setTextColor(
            if (interval.isAfterNow()) futureValidityTextColor else regularValidityTextColor
        )

        overflow.isVisible = item.hasOverflowActions
        // The preference forces the button on; for example, with canRenew false and the override
        // enabled, renew is still visible.
        renew.isVisible = item.canRenew || preferences.isOverrideRenewDiscountEnabled()
    }

    override fun onRecycled() {
        currentItem = null
    }
}
