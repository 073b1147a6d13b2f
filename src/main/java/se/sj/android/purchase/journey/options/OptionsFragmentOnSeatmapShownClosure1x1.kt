/*
 * Function object that, when invoked, sets isBlockedSeatsOnboarded true in the given fragment's
 * preferences.
 */
package se.sj.android.purchase.journey.options

internal class OptionsFragmentOnSeatmapShownClosure1x1(
    private val fragment: OptionsFragment
) : () -> Unit {

  override operator fun invoke() {
    fragment.preferences.isBlockedSeatsOnboarded = true
  }

}
