/*
 * Callback that opens the rebook-value screen through the injected navigator. It needs the
 * fragment to be attached because it calls requireContext().
 */
package se.sj.android.ticket.tab

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x14(
    private val fragment: FagusTicketsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.appNavigator.navigateToUseRebookValue(fragment.requireContext())
    }
}
