/*
 * A text view that shows a colored dot, a title and optionally the nearest sign, and whose
 * visibility is driven entirely by update(). update() stores the departure data, hides the bubble
 * for some transport types or after departure, and otherwise restyles the text and shows it.
 * Clicks are routed to a Handler together with the stored data, so update() must run before a
 * click can reach the handler.
 */
package se.sj.android.stand

import android.content.Context
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.util.AttributeSet
import android.view.View

import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat


import java.time.Instant

import se.sj.android.R
import se.sj.android.api.objects.TransportInformation
import com.melsanor.apputils.appcompat.ui.getThemeColor

class WhereToStandBubble @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : AppCompatTextView(context, attrs, R.attr.wsisBubbleStyle) {

    /**
     * Must be set before update() runs if the shown callback is wanted, and before any click.
     */
    var handler: Handler? = null
    private var whereToStandInfo: WhereToStandInfo? = null
    private var departureStationName: String? = null
    private var transportInformation: TransportInformation? = null

    interface Handler {
        fun onWhereToStandBubbleClicked(
            departureStationName: String,
            info: WhereToStandInfo?,
            transportInformation: TransportInformation,
        )

        fun onWhereToStandBubbleShown(departureStationName: String)
    }

    /**
     * In the layout editor a sample inactive sign "X" is rendered. At runtime the bubble stays
     * hidden until update() decides otherwise.
     */
    init {
        setText(getContext().getString(R.string.where_to_stand_itm_title))
        if (isInEditMode) {
            updateSign("X", false)
        } else {
            visibility = View.GONE
        }
        // This goes through super because this class's own setOnClickListener always throws. The
        // click does nothing while the station name or transport information is still null, for
        // example before update() or when update() got null transport information.
        super.setOnClickListener {
            handler?.let { handler ->
                handler.onWhereToStandBubbleClicked(
                    departureStationName ?: return@setOnClickListener,
                    whereToStandInfo,
                    transportInformation ?: return@setOnClickListener,
                )
            }
        }
    }

    // Clicks must go through Handler above so it can gather necessary data for clicks
    override fun setOnClickListener(listener: View.OnClickListener?): Nothing {
        // Every call throws, so callers must assign handler instead.
        throw UnsupportedOperationException("Please use setHandler instead")
    }

    /**
     * Update the bubble visibility & info.
     *
     * @param whereToStandInfo Nullable, will show inactive state
     * @param departureStationName Name of the departure station, passed on to the handler.
     * @param transportInformation Bus, ferry and taxi never show the bubble.
     * @param actualDepartureTime For determining that the train has left.
     */
    fun update(
        whereToStandInfo: WhereToStandInfo?,
        departureStationName: String,
        transportInformation: TransportInformation?,
        actualDepartureTime: Instant,
    ) {
        // The fields are stored before the visibility decision, so they always reflect the latest
        // call.
        this.whereToStandInfo = whereToStandInfo
        this.departureStationName = departureStationName
        this.transportInformation = transportInformation
        // Bus, ferry and taxi departures, and departures that WhereToStandUtil reports as just
        // departed, hide the bubble.
        if (transportInformation == TransportInformation.BUS ||
            transportInformation == TransportInformation.FERRY ||
            transportInformation == TransportInformation.TAXI ||
            WhereToStandUtil.justDeparted(actualDepartureTime)
        ) {
            visibility = View.GONE
        } else {
            if (whereToStandInfo is WhereToStandInfo.Success) {
                updateSign(whereToStandInfo.closestSign, true)
            } else {
                updateSign(null, false)
            }
            // The shown callback fires only on a change from not visible to visible. Repeated
            // updates while visible do not report again, which is why this check comes before
            // visibility is set.
            if (visibility != View.VISIBLE) {
                handler?.onWhereToStandBubbleShown(departureStationName)
            }
            visibility = View.VISIBLE
        }
    }

    private fun updateSign(sign: String?, isWsisActive: Boolean) {
        val label = context.getString(R.string.where_to_stand_itm_title)
        // For example, with sign "B" the text is "●", a space, the title, a space and "B". With a
        // null sign the trailing part is empty, and the dot is always at index 0.
        val text = "● $label" + if (sign != null) " $sign" else ""
        val spannable = SpannableString(text)
        val themeTextColor = context.getThemeColor(android.R.attr.textColorSecondary)
        // Everything after the dot gets the theme's secondary text color.
        spannable.setSpan(ForegroundColorSpan(themeTextColor), 1, text.length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Only the dot, from 0 to 1, is colored by state: grass when active, design_orange
        // otherwise.
        val stateColor = ContextCompat.getColor(context, if (isWsisActive) R.color.grass else R.color.design_orange)
        spannable.setSpan(ForegroundColorSpan(stateColor), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        setText(spannable)
        // Active bubbles read the sign, if any, followed by the tap hint. Inactive bubbles use a
        // single inactive hint.
        val contentDescription = if (isWsisActive) {
            val contentDescriptionRoot =
                if (sign != null) context.getString(R.string.where_to_stand_talkback_stand_near_sign, sign) + " " else ""
            contentDescriptionRoot + context.getString(R.string.where_to_stand_talkback_tap_to_start)
        } else {
            context.getString(R.string.where_to_stand_talkback_inactive_tap_to_start)
        }
        setContentDescription(contentDescription)
    }
}
