/*
 * Shows the family-discount explanation as a vertical list of title, description and read-more
 * button. It checks the FamilyDiscount feature flag once, at construction. When the flag is off,
 * the button is hidden and older title and description texts replace the layout's defaults.
 */
package se.sj.android.purchase2.ui

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import se.sj.android.R
import se.sj.android.util.FeatureFlag
import se.sj.android.util.FeatureFlagProvider

class FamilyDiscountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var button: TextView
    private lateinit var description: TextView
    private lateinit var title: TextView

    init {
        init()
    }

    private fun init() {
        inflate(context, R.layout.view_family_discount_info, this)
        setOrientation(VERTICAL)
        title = findViewById<TextView>(R.id.family_title)!!
        description = findViewById<TextView>(R.id.family_description)!!
        button = findViewById<TextView>(R.id.family_read_more_button)!!

        // Evaluated only here, so flipping the flag later does not change a view that already
        // exists.
        if (FeatureFlagProvider.isFeatureEnabled(FeatureFlag.FamilyDiscount)) {
            button.visibility = View.VISIBLE
        } else {
            button.visibility = View.GONE
            title.text = context.getText(R.string.purchase2_pickJourneyPriceFamilyDiscount_old_title)
            description.text = context.getText(R.string.purchase2_pickJourneyPriceFamilyDiscount_old_text)
        }
    }

    /**
     * Only the read-more button gets the listener; with the flag off that button is GONE and never
     * receives clicks.
     */
    fun setOnReadMoreClickListener(onClickListener: OnClickListener) {
        button.setOnClickListener(onClickListener)
    }
}
