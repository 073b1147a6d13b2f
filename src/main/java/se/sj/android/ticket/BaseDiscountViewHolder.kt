/*
 * Binds a MultirideItem into a discount row. It sets the title and name texts and the date of the
 * first validity period, colors that date by whether the period lies in the future, and shows or
 * hides the renew and menu buttons. Views are looked up once in the constructor and kept for
 * reuse. Subclasses call bind and may extend it. The button views are public so other code can
 * attach listeners.
 */
package se.sj.android.ticket

import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.melsanor.apputils.recyclerview.ViewHolder
import se.sj.android.R
import se.sj.android.ui.formatAsValidityDate
import se.sj.android.util.colorOnSurface

abstract class BaseDiscountViewHolder(itemView: View) : ViewHolder(itemView) {

    private val discountTitle: TextView = itemView.findViewById(R.id.discount_title)!!
    private val discountDescription: TextView = itemView.findViewById(R.id.discount_description)!!
    val validityPeriod: TextView = itemView.findViewById(R.id.validity_period)!!
    val renewButton: TextView = itemView.findViewById(R.id.renew_button)!!
    val menuButton: ImageButton = itemView.findViewById(R.id.action_overflow)!!

    /**
     * Resolved on first use, so the color lookup only happens once a row with a future period
     * binds.
     */
    private val futureValidityTextColor: Int by lazy {
        ContextCompat.getColor(validityPeriod.context, R.color.day_night_red)
    }

    private val regularValidityTextColor: Int by lazy {
        validityPeriod.context.colorOnSurface
    }

    protected open fun bind(item: MultirideItem) {
        discountTitle.text = item.getTitle(discountTitle.context)
        discountDescription.text = item.getName(discountTitle.context)

        // first() throws on an empty list, so each item must have at least one validity period;
        // any later periods are ignored here.
        val interval = item.validityPeriods.first()
        validityPeriod.text = interval.formatAsValidityDate(validityPeriod.context)

        validityPeriod.setTextColor(
            if (interval.isAfterNow()) {
                futureValidityTextColor
            } else {
                regularValidityTextColor
            }
        )

        renewButton.visibility = if (item.canRenew) View.VISIBLE else View.GONE
        menuButton.visibility = if (!item.hasOverflowActions) View.GONE else View.VISIBLE
    }
}
