/*
 * Opens help through the app navigator. requireActivity needs the fragment to be attached when
 * this runs.
 */
package se.sj.android.ticket.tab

internal class FagusTicketsFragmentOnCreateViewClosure1x1x1x2x17(
        private val fragment: FagusTicketsFragment,
) : () -> Unit {
    override fun invoke() {
        fragment.appNavigator.navigateToHelp(fragment.requireActivity())
    }
}
