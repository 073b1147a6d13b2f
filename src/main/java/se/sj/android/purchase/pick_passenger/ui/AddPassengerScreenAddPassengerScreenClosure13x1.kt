/*
 * Renders the add passenger screen's collapsing toolbar as a composable lambda run in a collapsing
 * toolbar scope. The title and the close button both read the shared AddPassengerScreenState.
 * Closing either navigates straight back or only raises the unsaved-changes warning, depending on
 * that state when the click happens.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import se.sj.android.purchase.pick_passenger.R
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbarScope

/** Toolbar of the add passenger screen; closing asks first when there are unsaved changes. */
internal class AddPassengerScreenAddPassengerScreenClosure13x1(
    private val state: AddPassengerScreenState,
    private val onShowUnsavedChangesWarning: () -> Unit,
    private val onNavigateBack: () -> Unit,
) : @Composable (CollapsingToolbarScope) -> Unit {
    @Composable
    override fun invoke(toolbarScope: CollapsingToolbarScope) {
        toolbarScope.CollapsingToolbar(
            title = stringResource(
                when (state.isNewPassenger) {
                    // A true isNewPassenger picks the new-traveller title, and false picks the
                    // edit title.
                    true -> R.string.purchase_editTravellerScreen_newTravellerScreenTitle
                    false -> R.string.purchase_editTravellerScreen_editTravellerScreenTitle
                }
            ),
            navigationIcon = {
                CloseNavigationAction(
                    onClick = {
                        when (state.hasUnsavedChanges) {
                            // hasUnsavedChanges is read when the click happens, not when the
                            // toolbar is composed. When it is true, only the warning callback runs
                            // and onNavigateBack is not called here.
                            true -> onShowUnsavedChangesWarning()
                            false -> onNavigateBack()
                        }
                    }
                )
            },
        )
    }
}
