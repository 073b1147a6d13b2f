/*
 * Draws one train carriage as a background image with its seats laid over it at their normalized
 * positions, and connects each seat's menu to passenger moves. Carriage builds a menu listener
 * that turns single or "move all" requests into passenger-to-seat maps, then passes the background
 * and a seat composable to CarriageLayout. CarriageLayout measures the image first and sizes and
 * places every seat as a fraction of that image. A placement modifier reports, once per property
 * value, a horizontal offset that centers this carriage's selected seats.
 */
package se.sj.android.seatmap2

import android.graphics.PointF
import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.Image
import androidx.compose.foundation.ScrollState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.key
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.MeasurePolicy
import androidx.compose.ui.layout.findRootCoordinates
import androidx.compose.ui.layout.onPlaced
import androidx.compose.ui.layout.positionInParent
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.semantics.invisibleToUser
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.traversalIndex
import androidx.compose.ui.unit.Constraints

import com.melsanor.apputils.common.util.distance

import kotlin.math.absoluteValue
import kotlin.math.max
import kotlin.math.min

import se.sj.android.seatmap2.repository.SeatFrame
import se.sj.android.seatmap2.repository.SeatMapCarriage
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapSeat
import se.sj.android.seatmap2.repository.SeatMapSeatProperty
import se.sj.android.seatmap2.repository.getCarriageNumber
import se.sj.android.seatmap2.repository.getSeatNumber

@Composable
fun Carriage(
    modifier: Modifier = Modifier,
    carriage: SeatMapCarriage,
    passengerSeats: List<SeatMapPassengerSeat>,
    property: SeatMapSeatProperty?,
    onFirstSelectedSeatsPlaced: (Float) -> Unit,
    onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
    scrollState: ScrollState,
) {
    // The listener is rebuilt only when the seat list changes; the move callback is read through
    // updated state, so the newest lambda is always called.
    val seatMenuListener = rememberMenuListener(
        seats = carriage.seats,
        passengerSeats = passengerSeats,
        onMovePassengers = onMovePassengers,
    )
    CarriageLayout(
        modifier = modifier
            .onSelectedSeatsInitialPlacementListener(
                carriage = carriage,
                passengerSeats = passengerSeats,
                property = property,
                onFirstSelectedSeatsPlaced = onFirstSelectedSeatsPlaced,
            )
            .semantics(mergeDescendants = false) {
                isTraversalGroup = true
            },
        background = {
            CarriageBackground(carriage.carriageType)
        },
        seat = { seatState ->
            Seat(
                modifier = Modifier.semantics(mergeDescendants = false) {
                    // Selectable seats are read in seat-number order by screen readers, and the
                    // rest are hidden from accessibility entirely.
                    if (seatState.isSelectable) {
                        traversalIndex = getSeatNumber(seatState.seatId).toFloat()
                    } else {
                        invisibleToUser()
                    }
                },
                seatMapSeat = seatState,
                selectedPassengerSeats = passengerSeats,
                seatMenuListener = seatMenuListener,
            )
        },
        seats = carriage.seats,
    )
}

@Composable
private fun CarriageBackground(type: CarriageType) {
    // Hidden from accessibility and uses the SVG drawable when one is set. With FillHeight, the
    // image's measured size becomes the carriage size that CarriageLayout scales seats against.
    Image(
        modifier = Modifier.semantics(mergeDescendants = false) {
            invisibleToUser()
        },
        painter = painterResource(id = type.carriageDrawableSVGRes ?: type.carriageDrawableRes),
        contentDescription = "",
        contentScale = ContentScale.FillHeight,
    )
}

/**
 * The first time the carriage is placed while it holds selected passenger seats, reports the
 * horizontal offset that brings those seats to the center of the screen.
 */
@Composable
private fun Modifier.onSelectedSeatsInitialPlacementListener(
    carriage: SeatMapCarriage,
    passengerSeats: List<SeatMapPassengerSeat>,
    property: SeatMapSeatProperty?,
    onFirstSelectedSeatsPlaced: (Float) -> Unit,
): Modifier {
    // Keyed on property, so a new property value resets the flag and allows one more offset
    // report.
    var hasBeenPlaced by remember(property) { mutableStateOf(false) }
    // True when any passenger seat id carries this carriage's number.
    val placedSeats = remember(passengerSeats) {
        passengerSeats.any {
            getCarriageNumber(it.seatId) == carriage.carriageNumber
        }
    }

    // After the first report the modifier returns itself unchanged, so the onPlaced hook is
    // dropped on the next recomposition.
    return if (!hasBeenPlaced && placedSeats) {
        val currentOnSelectedSeatsPlaced by rememberUpdatedState(onFirstSelectedSeatsPlaced)
        val currentCarriageSelectedSeats =
            remember(carriage.seats) {
                // Find selected seats from the selected seat information, to get normalized
                // frames.
                carriage.seats.filter { seatMapSeat ->
                    passengerSeats.any { seatMapSeat.seatId == it.seatId }
                }
            }
        // Union of the selected seats' normalized frames built with plus. For example, horizontal
        // spans 0.1–0.2 and 0.5–0.6 give a box 0.1–0.6, with width 0.5 and center 0.35.
        val accumulatedNormalizedBoundingBox = remember(currentCarriageSelectedSeats, passengerSeats) {
            if (currentCarriageSelectedSeats.isEmpty()) {
                SeatFrame.Empty
            } else {
                currentCarriageSelectedSeats.map { it.normalizedFrame }.reduce { acc, frame ->
                    acc + frame
                }
            }
        }
        // Center of the leftmost selected seat, used instead of the box center when the whole
        // group is wider than the screen.
        val leastCenterX = currentCarriageSelectedSeats.minOf { it.normalizedFrame.center.x }
        onPlaced {
            val carriageWidthInPx: Float = it.size.width.toFloat()
            // The first seat's normalized width is the ratio subtracted from the screen width in
            // the centering term.
            val carriageNormalizedWidthRatio = carriage.seats.first().normalizedFrame.width
            val carriageOffset = it.positionInParent().x

            val screenWidth = it.findRootCoordinates().size.width
            val selectedFrameFitsOnScreen =
                accumulatedNormalizedBoundingBox.width * carriageWidthInPx <= screenWidth
            // Example: offset 0, carriage 2000 px, box width 0.5 → 1000 px ≤ 1080 px screen, so
            // the box center 0.35 gives 700. With ratio 0.05 (100 px), (1080 − 100) / 2 = 490, so
            // offsetX = 210.
            val offsetX =
                carriageOffset +
                    // Get the scaled center
                    (
                        if (!selectedFrameFitsOnScreen) leastCenterX else accumulatedNormalizedBoundingBox.center.x
                        ) *
                    carriageWidthInPx -
                    // Center the carriage on the screen, it now might be outside of the screen.
                    (screenWidth - carriageNormalizedWidthRatio * carriageWidthInPx) / 2
            // Set before invoking the callback so any later placement pass takes the unmodified
            // branch.
            hasBeenPlaced = true
            currentOnSelectedSeatsPlaced(offsetX)
        }
    } else {
        this
    }
}

@Composable
private fun rememberMenuListener(
    seats: List<SeatMapSeat>,
    passengerSeats: List<SeatMapPassengerSeat>,
    onMovePassengers: (Map<String, Pair<String, String>>) -> Unit,
): SeatMapSeatMenuListener {
    val currentMovePassengersCallback by rememberUpdatedState(onMovePassengers)
    // passengerSeats is captured when the listener is created, so moveAll uses the list from that
    // time until seats changes.
    return remember(seats) {
        object : SeatMapSeatMenuListener {
            /**
             * A single move is sent as a one-entry map of passenger id to seat id.
             */
            override fun movePassenger(passengerId: String, seatId: Pair<String, String>) {
                currentMovePassengersCallback(mapOf(passengerId to seatId))
            }

            override fun moveAll(seatId: Pair<String, String>) {
                val numberOfSelections = passengerSeats.size
                // An unknown target seat makes moveAll do nothing. Otherwise selectable seats are
                // ordered by the comparator built from the target, the first N are taken, and they
                // are paired with passengers in list order. Fewer selectable seats than passengers
                // yields a smaller map.
                val seatMapSeat = seats.firstOrNull { seatId == it.seatId } ?: return
                // Fill the closest selectable seats, one per passenger.
                val selection = seats
                    .asSequence()
                    .filter { it.isSelectable }
                    .sortedWith(CarriageRememberMenuListenerMoveAllInlinedSortedByClosure1x1x1(seatMapSeat))
                    .take(numberOfSelections)
                    .mapIndexed { index, candidate -> passengerSeats[index].passengerId to candidate.seatId }
                    .toMap()
                currentMovePassengersCallback.invoke(selection)
            }
        }
    }
}

/**
 * Scales each edge by the size; for example, left 0.1 and right 0.2 times width 1000 give 100 and
 * 200.
 */
private operator fun SeatFrame.times(size: Size): SeatFrame {
    return SeatFrame(
        left = left * size.width,
        top = top * size.height,
        right = right * size.width,
        bottom = bottom * size.height,
    )
}

/**
 * Gives the smallest frame that covers both frames, so reducing a list with it yields their common
 * bounding box.
 */
private operator fun SeatFrame.plus(other: SeatFrame): SeatFrame {
    return SeatFrame(
        left = min(left, other.left),
        top = min(top, other.top),
        right = max(right, other.right),
        bottom = max(bottom, other.bottom),
    )
}

/**
 * Measures the distance between seat centers using the absolute frame, not normalizedFrame.
 */
internal fun SeatMapSeat.distanceTo(other: SeatMapSeat): Float {
    return frame.center.distance(other.frame.center).absoluteValue
}

/**
 * Midpoint of the frame on each axis.
 */
private val SeatFrame.center: PointF
    get() = PointF(
        (right + left) / 2f,
        (top + bottom) / 2f,
    )

@Composable
private fun CarriageLayout(
    modifier: Modifier = Modifier,
    background: @Composable () -> Unit,
    seat: @Composable (SeatMapSeat) -> Unit,
    seats: List<SeatMapSeat>,
) {
    // Measurables arrive in content order: the background first, then one per seat in the same
    // order as seats, which is what makes seats[index] line up when placing.
    val layoutMeasurePolicy =
        MeasurePolicy { measurables, constraints ->
            // We measure the background first. This background's measurable must always exist as
            // the first element in the list
            val backgroundPlaceable = measurables[0].measure(constraints)
            val imageWidth = backgroundPlaceable.width
            val imageHeight = backgroundPlaceable.height

            // Every seat is measured with the first seat's normalized size. An empty seat list
            // gives null here, so only the background is laid out.
            val coordinate = seats.getOrNull(0)
            val normalizedSize =
                coordinate?.normalizedFrame?.run {
                    // Example: a 2000×400 image and a frame 0.05 wide by 0.2 tall give a 100×80
                    // seat.
                    Size(width = imageWidth * (right - left), height = imageHeight * (bottom - top))
                }

            val seatPlaceables =
                normalizedSize?.let { size ->
                    measurables.drop(1).map {
                        // Fixed constraints truncate the fractional size to whole pixels.
                        it.measure(
                            Constraints.fixed(
                                size.width.toInt(),
                                size.height.toInt(),
                            ),
                        )
                    }
                }

            // The layout takes exactly the background's size, and seats are positioned by their
            // normalized top-left corner scaled to the image.
            layout(imageWidth, imageHeight) {
                backgroundPlaceable.place(0, 0)
                seatPlaceables?.forEachIndexed { index, seatPlaceable ->
                    with(seats[index].normalizedFrame) {
                        seatPlaceable.place(
                            x = (imageWidth * left).toInt(),
                            y = (imageHeight * top).toInt(),
                        )
                    }
                }
            }
        }
    Layout(
        modifier = modifier,
        measurePolicy = layoutMeasurePolicy,
        content = {
            background()
            for (seatState in seats) {
                // Keying by seat id keeps each seat's composable state tied to that seat if the
                // list changes order. AnimatedContent animates when a seat's state object is
                // replaced.
                key(seatState.seatId) {
                    AnimatedContent(targetState = seatState, label = "") {
                        seat(it)
                    }
                }
            }
        },
    )
}
