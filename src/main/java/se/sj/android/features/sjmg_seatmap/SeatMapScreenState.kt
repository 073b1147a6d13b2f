/*
 * Immutable snapshot of what the seat map screen draws; a null seatMapState or errorDialog leaves
 * that part out.
 */
package se.sj.android.features.sjmg_seatmap

import se.sj.android.seatmap2.repository.SeatMapState
import se.sj.android.ui.compose.components.dialog.ErrorDialogState

internal data class SeatMapScreenState(
    val isLoading: Boolean,
    val seatMapState: SeatMapState?,
    val noSeatMapAvailable: Boolean,
    val errorDialog: ErrorDialogState?,
)
