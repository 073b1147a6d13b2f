/*
 * Binds one of three timeline rows (a train change, an early boarding time or a late disembarking
 * time) into the same layout, setting the time, the text and an optional long-change warning. Each
 * bind also records the line styles above and below the row, then picks which circle view is
 * shown. TrainLineDecoration reads topTrainLineType, bottomTrainLineType and lineDecorationView to
 * draw connecting lines through that circle's center. A bind has to run before the decoration
 * reads lineDecorationView, because only initCircle sets the circle reference.
 */
package se.sj.android.purchase2.pickprice

import android.view.View
import android.view.ViewGroup
import com.melsanor.apputils.common.ui.inflate
import se.sj.android.R
import se.sj.android.databinding.ItemPickpriceTrainChangeBinding
import se.sj.android.presentation.Durations
import se.sj.android.presentation.formatAsSJLocalTime
import se.sj.android.purchase2.ui.TimetableSegment

class TrainChangeViewHolder(parent: ViewGroup) : PickJourneyPriceViewHolder(parent.inflate(R.layout.item_pickprice_train_change)),
    JourneyPartViewHolder,
    CardPartViewHolder {

    private val binding = ItemPickpriceTrainChangeBinding.bind(itemView)
    /**
     * Lateinit and reassigned on every bind to whichever circle is visible; reading it before the
     * first bind throws.
     */
    private lateinit var actualCircle: View
    override var topTrainLineType: TrainLineType = TrainLineType.SOLID
        private set
    override var bottomTrainLineType: TrainLineType = TrainLineType.SOLID
        private set

    override val lineDecorationView: View
        get() = actualCircle

    fun bind(item: TrainChangeItem) {
        binding.time.text = item.arrivalTime.formatAsSJLocalTime()
        binding.text.text = itemView.context.getString(R.string.purchase2_change_text, item.arrivalStation, item.changeNumber)
        // Only LONG changes get a warning, and it shows the change duration; SHORT and NORMAL give
        // an empty text, which hides the warning view below.
        binding.warning.text = when (item.change.type) {
            TimetableSegment.ChangeType.SHORT, TimetableSegment.ChangeType.NORMAL -> ""
            TimetableSegment.ChangeType.LONG -> itemView.context.getString(R.string.purchase_changeTimeConstant_long_description_short,
                Durations.format(java.time.Duration.ofMillis(item.change.duration.toMillis()), null))
        }
        binding.warning.visibility = if (binding.warning.text.isEmpty()) View.GONE else View.VISIBLE
        topTrainLineType = item.topTrainLineType
        bottomTrainLineType = item.bottomTrainLineType
        initCircle()
        item.rebookMatch.setVisibility(binding.matchingIndicator)
    }

    fun bind(item: EarlyBoardingItem) {
        binding.time.text = item.boardingTime.formatAsSJLocalTime()
        binding.text.text = if (item.earlyBoardingCarriages == null) {
            itemView.context.getText(R.string.purchase2_earlyBoardingTime_label)
        } else {
            itemView.context.getString(R.string.purchase2_earlyBoardingTime_label, item.earlyBoardingCarriages)
        }
        binding.warning.visibility = View.GONE
        topTrainLineType = item.topTrainLineType
        // Whatever follows an early boarding row, its bottom line is forced to SOLID.
        bottomTrainLineType = TrainLineType.SOLID
        initCircle()
    }

    fun bind(item: LateDisembarkingItem) {
        binding.time.text = item.latestDisembarkingTime.formatAsSJLocalTime()
        binding.text.text = itemView.context.getText(R.string.purchase2_lateDisembarkingTime_label)
        binding.warning.visibility = View.GONE
        // The top line is forced to SOLID below the arrival or change row, whose bottom line is
        // solid when a late disembarking row follows; nothing is kept from the previous bind.
        topTrainLineType = TrainLineType.SOLID
        bottomTrainLineType = item.bottomTrainLineType
        initCircle()
    }

    private fun initCircle() {
        // The yellow circle is shown only when the incoming line from above is ALARM, so the
        // circle matches that line's color; exactly one of the two circles stays visible.
        if (topTrainLineType == TrainLineType.ALARM) {
            actualCircle = binding.circleYellow
            binding.circleYellow.visibility = View.VISIBLE
            binding.circle.visibility = View.GONE
        } else {
            actualCircle = binding.circle
            binding.circleYellow.visibility = View.GONE
            binding.circle.visibility = View.VISIBLE
        }
    }
}
