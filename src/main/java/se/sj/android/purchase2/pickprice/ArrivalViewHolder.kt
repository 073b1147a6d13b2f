/*
 * Binds an ArrivalItem into the arrival row, showing the formatted time with a spoken arrival
 * description, the station name and one of two circle markers. Through JourneyPartViewHolder and
 * CardPartViewHolder, it gives list decorations the line and card data, all read from the last
 * bound item.
 */
package se.sj.android.purchase2.pickprice

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.isVisible
import se.sj.android.R
import se.sj.android.presentation.formatAsSJLocalTime
import com.melsanor.apputils.common.ui.inflate

class ArrivalViewHolder(
    parent: ViewGroup
) : PickJourneyPriceViewHolder(parent.inflate(R.layout.item_pickprice_arrival)),
    JourneyPartViewHolder,
    CardPartViewHolder {
    
    private val time: TextView = itemView.findViewById(R.id.time)!!
    private val location: TextView = itemView.findViewById(R.id.location)!!
    private val circle: View = itemView.findViewById(R.id.circle)!!
    private val circleYellow: View = itemView.findViewById(R.id.circle_yellow)!!
    private val matchingIndicator: View = itemView.findViewById(R.id.matching_indicator)!!
    
    private lateinit var item: ArrivalItem
    override var bottomTrainLineType = TrainLineType.NONE
        private set
    private lateinit var actualCircle: View

    /**
     * actualCircle is set in bind to whichever circle is visible, so the line decoration attaches
     * to the shown marker; reading this before the first bind throws.
     */
    override val lineDecorationView: View
        get() = actualCircle

    override val topTrainLineType: TrainLineType
        get() = item.topTrainLineType

    override val isCardBottom: Boolean
        get() = item.isCardBottom

    fun bind(item: ArrivalItem) {
        this.item = item
        time.text = item.arrivalTime.formatAsSJLocalTime()
        time.contentDescription = itemView.context.getString(R.string.general_arrival_voice, item.arrivalTime.formatAsSJLocalTime())
        location.text = item.arrivalStation
        bottomTrainLineType = item.bottomTrainLineType
        // An ALARM line arriving from above swaps in the yellow circle and hides the plain one.
        // Both visibilities are set on every bind because recycled holders keep the previous row's
        // state.
        if (item.topTrainLineType === TrainLineType.ALARM) {
            actualCircle = circleYellow
            circleYellow.isVisible = true
            circle.isVisible = false
        } else {
            actualCircle = circle
            circleYellow.isVisible = false
            circle.isVisible = true
        }
        item.rebookMatch.setVisibility(matchingIndicator)
    }
}
