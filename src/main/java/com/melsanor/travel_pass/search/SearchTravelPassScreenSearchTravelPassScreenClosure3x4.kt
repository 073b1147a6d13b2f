/*
 * Builds the search screen's list body by appending items to a LazyListScope each time it is
 * invoked, reading the current state snapshot at that moment. The traveller category's pick and
 * dismiss handlers are built from the same coroutine scope, focus manager and bottom sheet state
 * that this object receives.
 */
package com.melsanor.travel_pass.search

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp
import com.melsanor.travel_pass.ui.TravelCategoryBottomSheetState
import com.melsanor.travel_pass.ui.TravellerCategory
import kotlinx.coroutines.CoroutineScope
import se.sj.android.fagus.model.shared.StationType
import se.sj.android.purchase.common.ui.CorporateAgreementHeader
import se.sj.android.purchase.common.ui.CorporateAgreementItem

/**
 * Lazy list content of the search screen: station picker, traveller category and,
 * when present, the corporate agreement.
 */
internal class SearchTravelPassScreenSearchTravelPassScreenClosure3x4(
    private val state: SearchTravelPassScreenState,
    private val onPickStation: (StationType) -> Unit,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val bottomSheetState: TravelCategoryBottomSheetState,
    private val onPickCompanyAgreement: () -> Unit,
) : (LazyListScope) -> Unit {
    /**
     * Items are appended in call order, so this order is also their on-screen order.
     */
    override fun invoke(scope: LazyListScope) {
        // The first item's content is built only from the state and the station pick callback.
        scope.item(
            content = SearchTravelPassScreenSearchTravelPassScreenClosure3x4x1(state, onPickStation),
        )
        // Both handlers get the same three instances, so pick and dismiss share one bottom sheet
        // state.
        scope.item {
            TravellerCategory(
                travellerCategoryItemState = getTravellerCategoryState(state.passenger),
                onPick = SearchTravelPassScreenSearchTravelPassScreenClosure3x4x2x1(
                    coroutineScope,
                    focusManager,
                    bottomSheetState,
                ),
                onDismiss = SearchTravelPassScreenSearchTravelPassScreenClosure3x4x2x2(
                    coroutineScope,
                    focusManager,
                    bottomSheetState,
                ),
            )
        }
        // With a null agreement state no third item is added, so the list has two items instead of
        // three.
        state.companyAgreementState?.let { companyAgreementState ->
            scope.item {
                // Header and agreement share one item, so they scroll as a unit, with 16dp of top
                // padding between them.
                CorporateAgreementHeader()
                CorporateAgreementItem(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 16.dp),
                    state = companyAgreementState,
                    onClick = onPickCompanyAgreement,
                )
            }
        }
    }
}
