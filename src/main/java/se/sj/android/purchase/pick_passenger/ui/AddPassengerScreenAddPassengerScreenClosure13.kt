/*
 * Renders the add-passenger screen body as a composable function of the outer scaffold's padding,
 * laying the form out in an SJLazyScaffold. The toolbar, call-to-action and dialog slots are
 * filled by separate closure objects built from the screen state and the matching callbacks, and
 * the list body is filled from state.items. The row-content closure receives every form callback
 * plus the shared mutable holders currentVisibleBottomSheet, ageIndexState and nameIndexState,
 * along with coroutineScope and focusManager, so all rows write to the same holders.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.lazy.LazyListState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableIntState
import androidx.compose.runtime.MutableState
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.unit.dp

import kotlinx.coroutines.CoroutineScope

import se.sj.android.fagus.model.shared.SpecialNeed
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold
import se.sj.android.ui.compose.theme.activityContentPadding

/**
 * Each constructor value is stored only to be handed on: invoke itself reads just state.isLoading
 * and state.items, and the rest go unchanged to the slot and row closures.
 */
@Suppress("LongMethod")
internal class AddPassengerScreenAddPassengerScreenClosure13(
    private val state: AddPassengerScreenState,
    private val lazyListState: LazyListState,
    private val onShowUnsavedChangesWarning: () -> Unit,
    private val onNavigateBack: () -> Unit,
    private val onAddPassenger: () -> Unit,
    private val onDismissDialog: () -> Unit,
    private val onRemovePassenger: () -> Unit,
    private val onRetryFetchConfig: () -> Unit,
    private val onCancelPurchase: () -> Unit,
    private val onProfileSettingsExpanded: () -> Unit,
    private val currentVisibleBottomSheet: MutableState<AddPassengerBottomSheet>,
    private val onFirstNameUpdate: (String) -> Unit,
    private val onLastNameUpdate: (String) -> Unit,
    private val onSpecialNeedSelected: (SpecialNeed) -> Unit,
    private val onSavePassengerUpdate: (Boolean) -> Unit,
    private val onShowRemovePassengerWarning: () -> Unit,
    private val ageIndexState: MutableIntState,
    private val coroutineScope: CoroutineScope,
    private val focusManager: FocusManager,
    private val onUpdateShouldEarnPoints: (Boolean) -> Unit,
    private val onPickTravelPass: () -> Unit,
    private val onInterRailReferenceChanged: (String) -> Unit,
    private val onRemoveInterRailReference: () -> Unit,
    private val nameIndexState: MutableIntState,
) : @Composable (PaddingValues) -> Unit {

    /**
     * Only the bottom of paddingValues is used, while start, top and end always come from
     * activityContentPadding. An outer top inset such as 56.dp therefore does not shift the list,
     * but a bottom inset still keeps the last rows clear of it.
     */
    @Composable
    override fun invoke(paddingValues: PaddingValues) {
        SJLazyScaffold(
            state = lazyListState,
            verticalArrangement = Arrangement.spacedBy(12.dp),
            contentPadding = PaddingValues(
                start = activityContentPadding,
                top = activityContentPadding,
                end = activityContentPadding,
                bottom = paddingValues.calculateBottomPadding(),
            ),
            toolbar = AddPassengerScreenAddPassengerScreenClosure13x1(
                state,
                onShowUnsavedChangesWarning,
                onNavigateBack,
            ),
            cta = AddPassengerScreenAddPassengerScreenClosure13x2(state, onAddPassenger),
            isLoading = state.isLoading,
            dialog = AddPassengerScreenAddPassengerScreenClosure13x3(
                state,
                onDismissDialog,
                onRemovePassenger,
                onRetryFetchConfig,
                onCancelPurchase,
                onNavigateBack,
            ),
        ) {
            // One list entry per form item, addressed by index
            val formItems = state.items
            // With key = null each row is identified by its position, so inserting or removing a
            // form item moves remembered row state to whichever item now sits at that index. The
            // count, contentType and itemContent arguments all read the same formItems list
            // captured above.
            items(
                count = formItems.size,
                key = null,
                contentType = AddPassengerScreenAddPassengerScreenInvokeLambdaInlinedItemsIndexedDefaultClosure13x4x2(
                    formItems,
                ),
                itemContent = AddPassengerScreenAddPassengerScreenInvokeLambdaInlinedItemsIndexedDefaultClosure13x4x3(
                    formItems,
                    state,
                    onProfileSettingsExpanded,
                    currentVisibleBottomSheet,
                    onFirstNameUpdate,
                    onLastNameUpdate,
                    onSpecialNeedSelected,
                    onSavePassengerUpdate,
                    onShowRemovePassengerWarning,
                    ageIndexState,
                    coroutineScope,
                    focusManager,
                    onUpdateShouldEarnPoints,
                    onPickTravelPass,
                    onInterRailReferenceChanged,
                    onRemoveInterRailReference,
                    nameIndexState,
                ),
            )
        }
    }
}
