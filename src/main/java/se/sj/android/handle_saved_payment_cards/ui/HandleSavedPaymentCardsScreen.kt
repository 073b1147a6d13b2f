/*
 * Renders the saved payment cards screen from a ScreenState: a scaffold with a collapsing toolbar,
 * a full-screen error or empty view when the state reports empty, and a list of cards otherwise.
 * Tapping a card writes it into a saveable selection holder that is shared with the list item
 * closure, and that selection opens a confirmation dialog. Confirming records the card and passes
 * it up through onRemoveCard. An error dialog, seeded from state.errorDialog, takes over from the
 * confirmation dialog and can retry with the recorded card.
 */
package se.sj.android.handle_saved_payment_cards.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.tooling.preview.PreviewFontScale
import androidx.compose.ui.tooling.preview.PreviewLightDark
import se.sj.android.fagus.model.shared.PaymentToken
import se.sj.android.handle_saved_payment_cards.HandleSavedPaymentCardsViewModel
import se.sj.android.handle_saved_payment_cards.R
import se.sj.android.handle_saved_payment_cards.ScreenState
import se.sj.android.ui.compose.components.SJPreview
import se.sj.android.ui.compose.components.scaffold.CloseNavigationAction
import se.sj.android.ui.compose.components.scaffold.CollapsingToolbar
import se.sj.android.ui.compose.components.scaffold.SJLazyScaffold

@Composable
fun HandleSavedPaymentCardsScreen(
    modifier: Modifier = Modifier,
    state: ScreenState,
    onNavigateUp: () -> Unit,
    onRemoveCard: (PaymentToken) -> Unit,
    onRetryFetchCards: () -> Unit,
) {
    // The MutableState object is kept, not only delegated, because the list item closure receives
    // it and writes the tapped card into it; rememberSaveable lets the selection outlive
    // recreation.
    val selectedCardToRemoveState = rememberSaveable { mutableStateOf<PaymentToken?>(null) }
    var selectedCardToRemove by selectedCardToRemoveState
    // The last card the user confirmed for removal, kept so the error dialog can retry it.
    var confirmedCardToRemove by rememberSaveable { mutableStateOf<PaymentToken?>(null) }
    // Keyed on state.errorDialog, so a new error value rebuilds this holder and reopens the
    // dialog. Dismissing clears only this local copy, so an equal error value does not reopen it.
    var errorDialogState by remember(state.errorDialog) {
        mutableStateOf<HandleSavedPaymentCardsViewModel.PaymentCardsError?>(state.errorDialog)
    }

    // The scaffold is given isEmpty and isLoading from the state; emptyState and content are the
    // two alternatives it chooses between.
    SJLazyScaffold(
        modifier = modifier,
        toolbar = {
            CollapsingToolbar(
                title = stringResource(R.string.common_editPaymentCardsScreen_screenTitle),
                navigationIcon = {
                    CloseNavigationAction(onClick = onNavigateUp)
                },
            )
        },
        isEmpty = state.isEmpty,
        emptyState = { contentModifier ->
            when {
                // Checked before savedCards.isEmpty(), so when both hold the retry view is shown
                // instead of the empty-list view.
                state.fullScreenError != null -> {
                    // Retrying here asks for the card list again through onRetryFetchCards and
                    // does not touch the removal flow.
                    SavedPaymentCardsErrorState(
                        modifier = contentModifier,
                        onRetryFetchSavedCards = onRetryFetchCards,
                    )
                }

                // If neither branch matches, emptyState composes nothing.
                state.savedCards.isEmpty() -> {
                    SavedPaymentCardsEmptyState(contentModifier)
                }
            }
        },
        isLoading = state.isLoading,
        dialog = when {
            // The error dialog takes precedence over the confirmation dialog; its retry closes it
            // and reuses the card last confirmed for removal.
            errorDialogState != null -> {
                { innerPadding ->
                    RemoveCardErrorDialog(
                        modifier = Modifier.padding(innerPadding),
                        onDismiss = { errorDialogState = null },
                        onRetry = {
                            errorDialogState = null
                            confirmedCardToRemove?.let(onRemoveCard)
                        },
                    )
                }
            }

            // Dismiss only clears the selection. Confirm first records the card so a later error
            // dialog can retry it, then calls onRemoveCard, then clears the selection so the
            // dialog closes.
            selectedCardToRemove != null -> {
                // The card is captured when the dialog is composed
                val cardToRemove: PaymentToken = selectedCardToRemove ?: return@HandleSavedPaymentCardsScreen;
                { innerPadding ->
                    RemoveSavedCardDialog(
                        modifier = Modifier.padding(innerPadding),
                        onDismiss = {
                            selectedCardToRemove = null
                        },
                        onConfirm = {
                            confirmedCardToRemove = cardToRemove
                            onRemoveCard(cardToRemove)
                            selectedCardToRemove = null
                        },
                    )
                }
            }

            else -> null
        },
        content = {
            val savedCards = state.savedCards
            items(
                count = savedCards.size,
                itemContent = HandleSavedPaymentCardsScreenHandleSavedPaymentCardsScreenLambdaInlinedItemsDefaultClosure9x4(
                    savedCards,
                    selectedCardToRemoveState,
                ),
            )
        },
    )
}

/**
 * Previewed in light and dark themes and across font scales.
 */
@PreviewLightDark
@PreviewFontScale
@Composable
private fun HandlePaymentCardsScreenPreview() {
    SJPreview {
        // The sample state has preview tokens with no loading or errors, so the card list is shown
        // and all callbacks do nothing.
        HandleSavedPaymentCardsScreen(
            state = ScreenState(
                savedCards = PaymentToken.previews(),
                isLoading = false,
                errorDialog = null,
                fullScreenError = null,
            ),
            onNavigateUp = {},
            onRemoveCard = {},
            onRetryFetchCards = {},
        )
    }
}
