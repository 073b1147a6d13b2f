// Stand-in written from the journey summary segment layout, which names it beside the booked seat and food rows (the source file is missing).
package se.sj.android.purchase2.bookingsummary

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import se.sj.android.R

/**
 * The check mark shown beside a summary row whose option (seat position, food) is booked.
 */
class Checkmark @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : AppCompatImageView(context, attrs, defStyleAttr) {

    init {
        setImageResource(R.drawable.ic_check_14dp)
    }
}
