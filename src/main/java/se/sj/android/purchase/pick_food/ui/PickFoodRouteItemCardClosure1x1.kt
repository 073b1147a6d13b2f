package se.sj.android.purchase.pick_food.ui

/** Callback for a tappable item card: selects the card's add-on. */
internal class PickFoodRouteItemCardClosure1x1(
    private val onSelect: (String) -> Unit,
    private val state: PickFoodAddonState,
) : () -> Unit {
    override fun invoke() {
        // Passes the add-on's id, never null, so an item card can only select an add-on and never
        // clear the selection.
        onSelect(state.id)
    }
}
