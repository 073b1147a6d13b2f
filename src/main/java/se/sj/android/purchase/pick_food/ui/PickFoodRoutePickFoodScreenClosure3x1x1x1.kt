package se.sj.android.purchase.pick_food.ui

/**
 * Combined callback for the booking-timeout dialog: dismiss locally, then notify the parent.
 */
internal class PickFoodRoutePickFoodScreenClosure3x1x1x1(
    private val onDismissDialog: () -> Unit,
    private val onBookingTimeout: () -> Unit,
) : () -> Unit {
    override fun invoke() {
        // The dialog is dismissed first, so it is already gone when the parent reacts to the
        // timeout.
        onDismissDialog()
        onBookingTimeout()
    }
}
