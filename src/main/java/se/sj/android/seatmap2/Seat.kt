/*
 * Draws one seat as a small rounded box and handles picking it. The seat's colour, border and
 * label depend on whether one of selectedPassengerSeats sits in it, whether it is selectable and
 * whether it is blocked. Tapping a free selectable seat opens a dropdown listing each passenger,
 * plus a move-all entry when there are several. Choosing an entry calls seatMenuListener with that
 * passenger's id, or with all passengers, and this seat's id. Wheelchair seats show an icon
 * instead of the number.
 */
package se.sj.android.seatmap2

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.border
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.DropdownMenu
import androidx.compose.material3.DropdownMenuItem
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.rotate
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import se.sj.android.seatmap2.repository.SeatMapPassengerSeat
import se.sj.android.seatmap2.repository.SeatMapSeat
import se.sj.android.seatmap2.repository.getSeatNumber

/**
 * One seat of a carriage. A seat that holds a selected passenger is filled; a selectable seat
 * opens a menu for moving a passenger (or all of them) to it. Seats that can't be selected are
 * only drawn.
 */
@Composable
fun Seat(
    modifier: Modifier = Modifier,
    seatMapSeat: SeatMapSeat,
    selectedPassengerSeats: List<SeatMapPassengerSeat>,
    seatMenuListener: SeatMapSeatMenuListener,
) {
    var showMenu by remember { mutableStateOf(false) }
    val seatNumber = getSeatNumber(seatMapSeat.seatId)
    // The position in selectedPassengerSeats doubles as the passenger's label; -1 means no
    // selected passenger sits here.
    val passengerIndex = selectedPassengerSeats.indexOfFirst { it.seatId == seatMapSeat.seatId }
    val isSelected = passengerIndex >= 0
    val colors = MaterialTheme.colorScheme
    val shape = RoundedCornerShape(4.dp)
    // The description names the seat number, with a separate string for wheelchair seats; the
    // selected state is exposed apart from it through semantics.
    val description = stringResource(
        if (seatMapSeat.isWheelChair) R.string.content_description_wheelchair_seat_with_id
        else R.string.content_description_seat_with_id,
        seatNumber,
    )
    val interactionSource = remember { MutableInteractionSource() }
    Box(
        modifier = modifier
            .padding(1.dp)
            .semantics {
                contentDescription = description
                selected = isSelected
            }
            .background(
                color = when {
                    isSelected -> colors.primary
                    seatMapSeat.isSelectable && !seatMapSeat.isBlocked -> colors.surface
                    else -> colors.surfaceVariant
                },
                shape = shape,
            )
            .border(
                border = BorderStroke(
                    width = 1.dp,
                    color = if (seatMapSeat.isSelectable) colors.primary else colors.outlineVariant,
                ),
                shape = shape,
            )
            .clickable(
                enabled = seatMapSeat.isSelectable && !seatMapSeat.isBlocked && !isSelected,
                interactionSource = interactionSource,
                indication = SeatFocusIndication.create(),
            ) {
                // Clicks are enabled only for selectable, unblocked seats that hold no selected
                // passenger, so the menu never opens on an occupied seat. The seat's own
                // interaction source feeds SeatFocusIndication, so the focus outline tracks this
                // box.
                showMenu = true
            },
        contentAlignment = Alignment.Center,
    ) {
        if (seatMapSeat.isWheelChair) {
            Image(
                modifier = Modifier.fillMaxSize().padding(2.dp),
                painter = painterResource(id = R.drawable.ic_seatmap_wheelchair),
                contentDescription = null,
            )
        } else {
            // A selected seat shows its passenger's 1-based position instead of the seat number;
            // for example, the passenger at index 0 shows 1.
            Text(
                // Seats facing the other way show their number turned with them.
                modifier = Modifier.rotate(if (seatMapSeat.isReversed) 180f else 0f),
                text = if (isSelected) "${passengerIndex + 1}" else seatNumber,
                style = MaterialTheme.typography.labelSmall,
                color = if (isSelected) colors.onPrimary else colors.onSurface,
            )
        }
        // The menu is anchored inside this Box and opens only through showMenu; dismissing it or
        // choosing an item sets showMenu back to false.
        DropdownMenu(
            expanded = showMenu,
            onDismissRequest = { showMenu = false },
        ) {
            // There is one entry per selected passenger, labelled with the name or, when the name
            // is null, with the same 1-based position shown on that passenger's seat.
            selectedPassengerSeats.forEachIndexed { index, passengerSeat ->
                DropdownMenuItem(
                    text = { Text(text = passengerSeat.name ?: "${index + 1}") },
                    onClick = {
                        showMenu = false
                        seatMenuListener.movePassenger(passengerSeat.passengerId, seatMapSeat.seatId)
                    },
                )
            }
            // Move-all is offered only with two or more passengers; with one, only that
            // passenger's own entry appears.
            if (selectedPassengerSeats.size > 1) {
                DropdownMenuItem(
                    text = ComposableSingletons.SeatKt.lambda_1,
                    onClick = {
                        showMenu = false
                        seatMenuListener.moveAll(seatMapSeat.seatId)
                    },
                )
            }
        }
    }
}
