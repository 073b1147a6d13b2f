package se.sj.android.purchase.overview.ui

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import se.sj.android.fagus.model.shared.AdditionalProduct
import se.sj.android.fagus.model.shared.Passenger
import se.sj.android.fagus.model.shared.PriceType

/**
 * What the addon sheet shows: the addons booked on the departure, the passengers who can get one
 * and whether prices are in money or points.
 */
@OptIn(ExperimentalMaterialApi::class)
data class OverviewAddonModalState(
    val modalSheetState: ModalBottomSheetState,
    val addons: List<AdditionalProduct>,
    val passengers: List<Passenger>,
    val priceType: PriceType,
)
