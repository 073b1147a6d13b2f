/*
 * Packages the arguments of one addPassengerDialogLambda call into an object that can be called
 * with a Composer and an Int, so the call can be repeated with the same inputs.
 */
package se.sj.android.purchase.pick_passenger.ui

import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/**
 * The callbacks and both changed values are fixed at construction and never altered afterwards.
 */
class AddPassengerDialogLambda3(
  private val modifier: Modifier,
  private val state: AddPassengerDialogState,
  private val errorState: ErrorState,
  private val onResetRemovePassengerDialog: () -> Unit,
  private val onResetUnsavedChangesDialog: () -> Unit,
  private val onRemovePassengerConfirm: () -> Unit,
  private val onAddPassengerConfirmDismissError: () -> Unit,
  private val onUnsavedChangesDismiss: () -> Unit,
  private val changed: Int,
  private val changed1: Int,
) : Function2<Composer?, Int, Unit> {
  /**
   * Passes the stored values, plus the given composer and force, straight through and returns
   * Unit.
   */
  public override fun invoke(composer: Composer?, force: Int): Unit = addPassengerDialogLambda(
    modifier = this.modifier,
    state = this.state,
    errorState = this.errorState,
    onResetRemovePassengerDialog = this.onResetRemovePassengerDialog,
    onResetUnsavedChangesDialog = this.onResetUnsavedChangesDialog,
    onRemovePassengerConfirm = this.onRemovePassengerConfirm,
    onAddPassengerConfirmDismissError = this.onAddPassengerConfirmDismissError,
    onUnsavedChangesDismiss = this.onUnsavedChangesDismiss,
    changed = this.changed,
    changed1 = this.changed1,
    composer,
    force,
  )
}
