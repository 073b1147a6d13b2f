package se.sj.android.traffic.traindetails

import android.content.Context
import android.graphics.Canvas
import android.graphics.drawable.Drawable
import android.location.Location
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.melsanor.apputils.location.MapUtils
import com.google.android.gms.maps.model.LatLng
import se.sj.android.R
import se.sj.android.api.objects.TrainTimetable

/**
 * The current train location as small indicator on the timetable
 */
class CurrentTrainLocationItemDecoration(context: Context) : RecyclerView.ItemDecoration() {

    /**
     * Bounds are set once at intrinsic size so draw() only needs a canvas translate; the non-null
     * assertion throws if the resource is missing.
     */
    private val drawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.ic_train_details_current)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    private val arrivedDrawable: Drawable by lazy {
        ContextCompat.getDrawable(context, R.drawable.traffic_info_train_check)!!.apply {
            setBounds(0, 0, intrinsicWidth, intrinsicHeight)
        }
    }

    var currentStopPosition = 0f
        private set

    /**
     * The current stop position, shifted by one row if the traffic info is down banner is shown
     * */
    private val currentPosition: Float
        get() = if (isShowingTrafficInfoIsDown) (currentStopPosition + 1) else currentStopPosition

    var isShowingTrafficInfoIsDown = false

    private var left = 0f

    private var previousItemOffset = -1f
    private var previousItemHeight = -1f
    private var hasArrived = false
    private var hasDeparted = false

    /**
     * @return the progression between the previous stop and the next stop.
     * If the train is at a stop this method returns 0f and does not include the stop's progress
     * in the total progression.
     */
    fun setTrainTimeTable(trainTimeTable: TrainTimetable): Float {
        // Reset so onDrawOver re-measures the row on the next frame after a new timetable.
        previousItemOffset = -1f
        previousItemHeight = -1f

        hasArrived = trainTimeTable.lastStop.isArrived
        // Not yet departed from the first stop: no indicator is drawn and position stays at row 0.
        if (!trainTimeTable.stops[0].isDeparted) {
            currentStopPosition = 0f
            hasDeparted = false
            return 0f
        }
        hasDeparted = true
        // Arrived at the last stop: the indicator sits on the final row, e.g. 5 stops gives
        // position 4.
        if (trainTimeTable.lastStop.isArrived) {
            currentStopPosition = (trainTimeTable.stops.size - 1).toFloat()
            return 0f
        }
        currentStopPosition = 0f
        var currentStopLocation: LatLng? = null
        var nextStopLocation: LatLng? = null
        // Each reached stop adds one row; the first stop not yet reached steps back one, so the
        // position ends on the last departed stop and the next one is the stop ahead.
        for ((isArrived, isDeparted, _, _, stop) in trainTimeTable.stops) {
            if (!isDeparted && !isArrived) {
                currentStopPosition -= 1
                nextStopLocation = stop.location()
                break
            }
            currentStopPosition += 1
            currentStopLocation = stop.location()
            // Arrived but not departed means the train is standing at this stop, so it takes back
            // the row and reports no progress.
            if (!isDeparted) {
                currentStopPosition -= 1
                return 0f
            }
        }
        // The fraction is distance from the current stop to the train snapped onto the route, over
        // the stop-to-stop distance; e.g. 3 km of 12 km gives 0.25, capped at 1 for overshoot.
        if (currentStopLocation != null && nextStopLocation != null && trainTimeTable.trainPosition != null) {
            val trainPosition = trainTimeTable.trainPosition!!
            val snapped = MapUtils.snapPointToPolyLine(trainPosition, trainTimeTable.stopLocations)
            val distance = FloatArray(1)
            Location.distanceBetween(
                currentStopLocation.latitude, currentStopLocation.longitude,
                nextStopLocation.latitude, nextStopLocation.longitude,
                distance,
            )
            val fullDistance = distance[0]
            Location.distanceBetween(
                currentStopLocation.latitude, currentStopLocation.longitude,
                snapped.latitude, snapped.longitude,
                distance,
            )
            val traveledDistance = distance[0]
            val alpha = 1f.coerceAtMost(traveledDistance / fullDistance)
            currentStopPosition += alpha
            return alpha
        } else {
            // Without a train position or both stop locations, the indicator is placed halfway
            // between the stops.
            currentStopPosition += .5f
            return 0f
        }
    }

    override fun onDrawOver(canvas: Canvas, parent: RecyclerView, state: RecyclerView.State) {
        if (!hasDeparted) return

        val drawableToDraw = if (hasArrived) arrivedDrawable else drawable
        // The whole part of the position picks the row and the fractional part the offset into the
        // next row; either row may be scrolled off screen.
        val stopsHolder = parent.findViewHolderForAdapterPosition(currentPosition.toInt())
            as? TrainDetailsAdapter.TrainDetailsStopViewHolder
        val nextStopsHolder = parent.findViewHolderForAdapterPosition((currentPosition + 1).toInt())
            as? TrainDetailsAdapter.TrainDetailsStopViewHolder
        if (stopsHolder == null && nextStopsHolder == null) {
            return
        }
        // Offset, row height and left are measured once from a visible stop row and reused, so the
        // indicator can still be placed when only the next row is visible.
        if (previousItemOffset < 0) {
            if (stopsHolder == null) {
                return
            } else {
                previousItemOffset = stopsHolder.itemView.height / 2f - drawableToDraw.intrinsicWidth / 2f
                previousItemHeight = stopsHolder.itemView.height.toFloat()
                left = stopsHolder.track.left + stopsHolder.track.width / 2f - drawableToDraw.intrinsicWidth / 2f
            }
        }
        val alpha = currentPosition - currentPosition.toInt()
        val top: Float

        val yOffset = previousItemOffset + previousItemHeight * alpha
        if (stopsHolder != null) {
            top = stopsHolder.itemView.top.toFloat()
        } else {
            // The current row is off screen, so its top is taken as one row height above the next
            // row.
            top = nextStopsHolder!!.itemView.top - previousItemHeight
        }
        canvas.save()
        canvas.translate(left, top + yOffset)
        drawableToDraw.draw(canvas)
        canvas.restore()
    }
}
