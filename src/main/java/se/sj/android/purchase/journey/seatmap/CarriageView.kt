/*
 * Shows one carriage of the seat map as a view group with one SeatView per seat, and gives the
 * container the seat-level operations it calls. The container calls setSeats to mark each child as
 * available, selected or blocked. It calls setSeatSelected for single changes. findSeatsNear and
 * findSelectedSeatsCenterX read the children's laid-out positions, so they only give meaningful
 * results after layout. Clicks on seats come back through onClick and go out to seatClickHandler
 * with the carriage id.
 */
package se.sj.android.purchase.journey.seatmap

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.View.OnClickListener
import com.melsanor.apputils.common.util.distance
import com.squareup.moshi.Types
import kotlin.math.max
import kotlin.math.min
import okio.buffer
import okio.source
import se.sj.android.R
import se.sj.android.SJApplication
import se.sj.android.api.objects.TransportSeats
import se.sj.android.seatmap.BaseCarriageView
import se.sj.android.seatmap.BaseSeatmapResourceLoader
import se.sj.android.seatmap.BookableCarriage
import se.sj.android.seatmap.CarriageDrawable
import se.sj.android.seatmap.DisplayableCarriage
import se.sj.android.seatmap.SeatmapResource.Seat

/**
 * blockedSeats holds the seat ids that are blocked in this carriage. areSeatsSelectable decides
 * whether the seat views send clicks to this view.
 */
internal class CarriageView(
    context: Context,
    carriage: DisplayableCarriage,
    private val blockedSeats: List<String>,
    private val areSeatsSelectable: Boolean,
    private val seatClickHandler: (String, Seat, Boolean) -> Unit,
) : BaseCarriageView<SeatView>(context, carriage), OnClickListener {

    init {
        minimumHeight = context.resources.getDimensionPixelSize(R.dimen.seatmap_carriage_height)

        if (isInEditMode) {
            loadDataInEditMode()
        }
    }

    /**
     * Used only for the layout preview: loads the carriage bitmaps and, for bookable carriages,
     * builds seats from the JSON resource of the carriage type.
     */
    private fun loadDataInEditMode() {
        val bitmaps = BaseSeatmapResourceLoader.loadBitmaps(context, carriage.type.carriageDrawableRes)
        setDrawable(CarriageDrawable(bitmaps))

        if (carriage is BookableCarriage) {
            val inputStream = context.resources.openRawResource(carriage.type.jsonRes)
            val moshi = SJApplication.createNewMoshiBuilder().build()
            val jsonType = Types.newParameterizedType(List::class.java, Seat::class.java)
            val adapter = moshi.adapter<List<Seat>>(jsonType)

            // A null parse result ends the preview load with an AssertionError instead of showing
            // an empty carriage.
            val seats: List<Seat> = adapter.fromJson(inputStream.source().buffer()) ?: throw AssertionError()

            for (seat in seats) {
                addSeat(seat)
            }

            // The stream is closed only after every seat has been added.
            inputStream.close()
        }
    }

    /**
     * A seat counts as having a blocked neighbour when any id in its neighbours list is blocked. A
     * null neighbours list counts as none.
     */
    override fun createSeatView(seat: Seat): SeatView {
        val blocked = blockedSeats.contains(seat.id)
        val hasBlockedNeighbour = seat.neighbours?.any { blockedSeats.contains(it) } ?: false
        return SeatView(context, seat, blocked, hasBlockedNeighbour).apply {
            // When seats are selectable, this view is the click listener for every seat, so all
            // taps arrive in onClick.
            if (areSeatsSelectable) {
                setOnClickListener(this@CarriageView)

                if (blocked) {
                    isClickable = true
                    isEnabled = true
                }
                isEnabled = false
            } else {
                isEnabled = true
                isClickable = false
            }
        }
    }

    fun setSeats(
        availableSeats: Set<TransportSeats.Seat>,
        selectedSeats: Set<String?>,
    ) {
        for (i in 0..<childCount) {
            val view = getChildAt(i) as SeatView
            val id = view.seat.id

            // Find the available seat with this placement number
            val seatItem = availableSeats.firstOrNull { it.placementNumber == id }
            val available = seatItem != null
            val blocked = blockedSeats.contains(id)
            val selected = selectedSeats.contains(id)

            view.isAvailable = available
            // A seat stays enabled when it is blocked even though it is not available, so it can
            // still be tapped. For example, a blocked seat missing from availableSeats gets
            // isAvailable false and isEnabled true.
            view.isEnabled = available || blocked
            view.isSelected = selected
            view.isWindowSeat = seatItem?.isWindowSeat ?: false
            // With no matching available seat, the flags default to not window, facing forward and
            // not table.
            view.isFacingForward = seatItem?.isFacingForward ?: true
            view.isTableSeat = seatItem?.isTableSeat ?: false
        }
    }

    fun hasSelectedSeats(): Boolean {
        for (i in 0..<childCount) {
            if (getChildAt(i).isSelected) {
                return true
            }
        }
        return false
    }

    /**
     * Left empty so that selecting this carriage view does not pass the selected state down to
     * every SeatView. Seat selection is set per seat instead.
     */
    override fun dispatchSetSelected(selected: Boolean) {
    }

    /**
     * Only the first child with a matching id is changed. An unknown id changes nothing.
     */
    fun setSeatSelected(seat: String, selected: Boolean) {
        for (i in 0..<childCount) {
            val seatView = getChildAt(i) as SeatView
            if (seat == seatView.seat.id) {
                seatView.isSelected = selected
                break
            }
        }
    }

    /**
     * The result is the midpoint between the leftmost left edge and the rightmost right edge of
     * the selected seats, in this view's coordinates. With no selected seat, start stays at width
     * and end at 0. For a width of 400, that gives 400 + (0 - 400) / 2 = 200, the middle of the
     * view.
     */
    fun findSelectedSeatsCenterX(): Int {
        check(width > 0 && height > 0)

        var start = width
        var end = 0

        for (i in 0..<childCount) {
            val child = getChildAt(i) as SeatView
            if (child.isSelected) {
                start = min(child.left, start)
                end = max(child.right, end)
            }
        }

        return start + (end - start) / 2
    }

    /**
     * Returns the ids of the numberOfSeats enabled, unblocked seats whose centres are closest to
     * the given seat, using distance as the measure. It throws IllegalArgumentException if the
     * given seat is not one of those selectable seats. It returns null when there are too few, for
     * example asking for 3 with only 2 selectable.
     */
    fun findSeatsNear(seatId: String, numberOfSeats: Int): List<String>? {
        val selectableSeats = ArrayList<SeatView>(10)
        var theSeat: SeatView? = null

        // Add all the selectable seats of the carriage into a list
        for (i in 0..<childCount) {
            val child = getChildAt(i) as SeatView
            if (child.isEnabled && !child.isBlocked) {
                selectableSeats.add(child)
                if (TextUtils.equals(child.seat.id, seatId)) {
                    theSeat = child
                }
            }
        }

        requireNotNull(theSeat) { "Seat with ID $seatId was not found" }

        if (selectableSeats.size < numberOfSeats) {
            return null
        }

        // Prepare a comparator that can sort the list
        // based on distance from the SeatView to the found seat
        val x = theSeat.left + theSeat.width / 2f
        val y = theSeat.top + theSeat.height / 2f

        val comparator = Comparator { a: SeatView, b: SeatView ->
            val ax = a.left + a.width / 2f
            val ay = a.top + a.height / 2f

            val bx = b.left + b.width / 2f
            val by = b.top + b.height / 2f

            distance(ax, ay, x, y).compareTo(distance(bx, by, x, y))
        }

        // Sort the list based on distance
        selectableSeats.sortWith(comparator)

        // Create a list of seat-IDs sorted by distance
        val result = ArrayList<String>(numberOfSeats)
        for (i in 0..<numberOfSeats) {
            result.add(selectableSeats[i].seat.id)
        }

        return result
    }

    /**
     * Taps on an already selected seat are ignored. The cast assumes clicks only arrive for
     * bookable carriages.
     */
    override fun onClick(v: View) {
        val view = v as SeatView
        if (view.isSelected) {
            return
        }
        val bookableCarriage = carriage as BookableCarriage
        // The flag is true only for a seat that is blocked and also not available.
        val trainClassNotMatchingMessage = view.isBlocked && !view.isAvailable
        seatClickHandler(bookableCarriage.id, view.seat, trainClassNotMatchingMessage)
    }
}
