/*
 * Shows a full-screen list for choosing one corporate agreement or none, inside a scaffold with a
 * collapsing toolbar and a close action. rememberPickCorporateAgreementState copies the view
 * model's UiState into a PickCorporateAgreementScreenState. The screen reads that state for its
 * loading flag, its rows and which row is checked. Picking a row only reports the chosen
 * agreement, or null for the "none" row, through onSelectedAgreement. The screen keeps no
 * selection of its own, so the check mark moves only once the caller passes in new state.
 */
package se.sj.android.purchase.pick_corporate_agreement.ui

import android.content.res.Resources
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import se.sj.android.fagus.model.customer.CorporateAgreement
import se.sj.android.purchase.pick_corporate_agreement.PickCorporateAgreementViewModel
import se.sj.android.purchase.pick_corporate_agreement.R
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
fun PickCorporateAgreementScreen(
    modifier: Modifier = Modifier,
    state: PickCorporateAgreementScreenState,
    onNavigateUp: () -> Unit,
    onSelectedAgreement: (CorporateAgreement?) -> Unit,
) {
    SJLazyScaffold(
            modifier = modifier,
            verticalArrangement = Arrangement.spacedBy(0.dp),
            toolbar = {
                CollapsingToolbar(
                        title = stringResource(R.string.common_corporateAgreement_screenTitle),
                        navigationIcon = { CloseNavigationAction(onClick = { onNavigateUp() }) },
                )
            },
            isLoading = state.isLoading,
    ) {
        // The leading row stands for having no agreement: it is checked exactly when
        // selectedCorporateAgreement is null, and picking it reports null.
        item {
            val noneSelected = state.selectedCorporateAgreement == null
            AgreementDetails(
                    modifier = Modifier.fillMaxWidth(),
                    checked = noneSelected,
                    agreement = null,
                    onPickAgreement = { onSelectedAgreement(null) },
            )
            HorizontalDivider()
        }
        // Rows are matched to the selection by id rather than by object equality, so an agreement
        // whose other fields differ from the selected copy still shows as checked. With an empty
        // list, only the "none" row above appears.
        items(state.availableCorporateAgreements) { agreement ->
            AgreementDetails(
                    modifier = Modifier.fillMaxWidth(),
                    checked = state.selectedCorporateAgreement?.id == agreement.id,
                    agreement = agreement,
                    onPickAgreement = { onSelectedAgreement(agreement) },
            )
            HorizontalDivider()
        }
    }
}

/**
 * Builds the screen state again only when uiState or resources change, and otherwise returns the
 * instance kept from the previous composition.
 */
@Composable
fun rememberPickCorporateAgreementState(
    uiState: PickCorporateAgreementViewModel.UiState,
    resources: Resources = LocalContext.current.resources,
) =
        remember(uiState, resources) {
            PickCorporateAgreementScreenState(
                    isLoading = uiState.isLoading,
                    availableCorporateAgreements =
                            uiState.corporateAgreementState.availableCorporateAgreements,
                    selectedCorporateAgreement =
                            uiState.corporateAgreementState.selectedCorporateAgreement,
            )
        }

@Preview
@Composable
fun PickCorporateAgreementScreenPreview() {
    SJPreview {
        // Nothing is loading and no agreements are given, so the preview shows just the checked
        // "none" row.
        PickCorporateAgreementScreen(
                state = PickCorporateAgreementScreenState(
                        isLoading = false,
                        availableCorporateAgreements = emptyList(),
                        selectedCorporateAgreement = null,
                ),
                onNavigateUp = {},
                onSelectedAgreement = {},
        )
    }
}
