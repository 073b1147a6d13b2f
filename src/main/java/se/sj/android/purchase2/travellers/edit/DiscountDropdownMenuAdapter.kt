/*
 * Draws the rows of the discount dropdown, with a single text line for header entries and a
 * detailed discount card for discount entries. A new view is inflated on every call.
 */
package se.sj.android.purchase2.travellers.edit

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import se.sj.android.R
import se.sj.android.ui.DiscountView
import se.sj.android.ui.dropdown.DropdownMenuAdapter
import se.sj.android.util.AccessibilityUtils
import se.sj.android.util.PresentationUtils

class DiscountDropdownMenuAdapter(context: Context, items: List<DiscountDropdownMenuItem>) :
    DropdownMenuAdapter<DiscountDropdownMenuItem>(context, items) {

    private val inflater = LayoutInflater.from(context)

    override fun getView(position: Int, convertView: View?, parent: ViewGroup): View {
        val item = getItem(position)!!
        // The when is used as an expression over a sealed type, so any new item subclass needs a
        // branch here.
        return when (item) {
            is DiscountHeaderDropdownMenuItem -> {
                inflater.inflate(R.layout.dropdown_1_item, parent, false)
                    .also { it.findViewById<TextView>(R.id.text1)!!.text = item.title }
            }

            is DiscountDetailDropdownMenuItem -> {
                val view = inflater.inflate(R.layout.item_discount, parent, false)
                val icon = view.findViewById<DiscountView>(R.id.icon)!!
                val line1 = view.findViewById<TextView>(R.id.line1)!!
                val line2 = view.findViewById<TextView>(R.id.line2)!!
                val line3 = view.findViewById<TextView>(R.id.line3)!!
                val layout = view.findViewById<LinearLayout>(R.id.layout_discount)!!
                icon.setDiscount(item.discount)
                line1.text = item.discount.displayName

                // The second line always shows the first validity period. Its spoken description
                // changes depending on whether the discount is a year card.
                val firstValidityPeriod = item.discount.firstValidityPeriod
                line2.visibility = View.VISIBLE
                line2.text = PresentationUtils.formatValidityPeriod(line2.context, firstValidityPeriod)
                line2.contentDescription = AccessibilityUtils.formatAccessibilityValidityPeriod(
                    line2.context,
                    firstValidityPeriod,
                    item.discount.isYearCard()
                )

                // GONE rather than INVISIBLE, so the card takes no space for the location line
                // when the discount has no locations.
                if (item.discount.hasLocations()) {
                    line3.visibility = View.VISIBLE
                    line3.text = item.discount.getFormattedLocations(view.context)
                } else {
                    line3.visibility = View.GONE
                }

                // The container gets one combined description, so screen readers announce the
                // whole discount as a single element.
                layout.contentDescription = AccessibilityUtils.formatAccessibilityDiscount(
                    view.context,
                    item.discount,
                    true
                )
                return view
            }
        }
    }
}
