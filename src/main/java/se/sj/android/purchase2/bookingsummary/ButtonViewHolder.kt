// Stand-in written from its users (the purchase2/bookingsummary adapter/screens that name it): a list row holder of purchase2/bookingsummary (the source file is missing).
package se.sj.android.purchase2.bookingsummary

import android.view.View
import android.widget.Button
import se.sj.android.R

/**
 * The button rows of the summary: journey and travellers, add return journey and repeat booking.
 */
internal class ButtonViewHolder(itemView: View) : SummaryViewHolder(itemView) {
    private val button: Button = itemView.findViewById(R.id.button)!!

    override val clickableView: View
        get() = button

    fun bind(text: String) {
        button.text = text
    }
}
