package se.sj.android.purchase2.timetable

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.StringRes
import se.sj.android.R
import se.sj.android.presentation.Prices
import se.sj.android.purchase2.ui.PriceDecorationDrawable
import se.sj.android.purchase2.ui.TimetableJourney
import se.sj.android.purchase2.ui.TimetablePrice
import se.sj.android.purchase2.ui.TimetablePrices

/**
 * One price cell of the timetable and the price picker: the main price with its decoration icons
 * (last minute, loyalty earning, family discount) and a line of additional info below it.
 */
class PriceView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private val priceText = TextView(context)
    private val additionalInfoText = TextView(context)
    private val priceDecoration = PriceDecorationDrawable(context)

    /**
     * The text shown below the price, or null when that line is hidden.
     */
    val additionalInfo: String?
        get() = if (additionalInfoText.visibility == View.VISIBLE) additionalInfoText.text?.toString() else null

    init {
        orientation = VERTICAL
        gravity = Gravity.CENTER_HORIZONTAL
        addView(priceText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        addView(additionalInfoText, LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT))
        additionalInfoText.visibility = View.GONE
    }

    fun setPrice(price: TimetablePrice, timetablePrices: TimetablePrices, journey: TimetableJourney) =
        setPrice(price, timetablePrices, journey.isNightTrain)

    fun setPrice(price: TimetablePrice, timetablePrices: TimetablePrices, isNightTrain: Boolean) {
        isEnabled = true
        additionalInfoText.visibility = View.GONE
        priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        when (price) {
            is TimetablePrice.Available -> {
                // A fast track journey only sells the upgrade, so its prices read as an extra.
                val isFastTrack = timetablePrices is TimetablePrices.Success && timetablePrices.isFastTrack
                priceText.text = Prices.formatMainPrice(price.price, context, isFastTrack)
                priceText.contentDescription = Prices.formatMainPrice(price.price, context, isFastTrack, true)
                priceDecoration.setDecoration(
                    timetablePrices,
                    price.isLastMinute,
                    price.hasLoyaltyCampaignEarning,
                    price.hasFamilyDiscount,
                    price.isAffectedByCompanyAgreement
                )
                priceDecoration.setTintList(priceText.textColors)
                priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, priceDecoration, null)
                isSelected = price.isSelected
                isEnabled = price.canAfford
                when {
                    // A night train bed is priced per compartment, picked in the next step.
                    isNightTrain && price.priceType == TimetablePrice.PriceType.BED ->
                        showAdditionalInfo(context.getString(R.string.purchase2_pickCompartment_label))
                    // A points price with money on top shows the money part on its own line.
                    price.hasAdditionalPrice ->
                        showAdditionalInfo("+ " + Prices.formatMonetaryPrice(price.price.amount))
                }
            }
            is TimetablePrice.SoldOut -> setAsNotAvailable(R.string.purchase_soldOut_label, R.string.purchase_soldOut_label)
            is TimetablePrice.NotAvailable -> setAsNotAvailable(R.string.purchase_priceUnavailable_label, R.string.purchase_priceUnavailable_voice)
        }
    }

    fun setAsNotAvailable(@StringRes label: Int, @StringRes voice: Int) {
        priceText.setCompoundDrawablesRelativeWithIntrinsicBounds(null, null, null, null)
        priceText.setText(label)
        priceText.contentDescription = context.getString(voice)
        additionalInfoText.visibility = View.GONE
        isSelected = false
        isEnabled = false
    }

    private fun showAdditionalInfo(text: String) {
        additionalInfoText.text = text
        additionalInfoText.visibility = View.VISIBLE
    }
}
