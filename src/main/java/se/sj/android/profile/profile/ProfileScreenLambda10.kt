/*
 * Stores the arguments of one profile-screen call as a (Composer, Int) function object: the
 * saved-state registry, the view model, nine callbacks and three Int values. Each invocation
 * passes every stored value, unchanged and in constructor order, to restartProfileScreen, followed
 * by the composer and flags it receives.
 */
package se.sj.android.profile.profile

import androidx.compose.runtime.Composer
import androidx.savedstate.SavedStateRegistry

class ProfileScreenLambda10(
  val registry: SavedStateRegistry,
  val viewModel: ProfileViewModel,
  val firstCallback: () -> Unit,
  val secondCallback: () -> Unit,
  val thirdCallback: () -> Unit,
  val fourthCallback: () -> Unit,
  val fifthCallback: () -> Unit,
  val sixthCallback: () -> Unit,
  val seventhCallback: () -> Unit,
  val eighthCallback: () -> Unit,
  val ninthCallback: () -> Unit,
  val changed: Int,
  val changed1: Int,
  val defaults: Int
) : (Composer, Int) -> Unit {
  /**
   * Only composer and flags vary between calls, and the stored fields are forwarded as they are.
   */
  override fun invoke(composer: Composer, flags: Int) {
    restartProfileScreen(
      this.registry,
      this.viewModel,
      this.firstCallback,
      this.secondCallback,
      this.thirdCallback,
      this.fourthCallback,
      this.fifthCallback,
      this.sixthCallback,
      this.seventhCallback,
      this.eighthCallback,
      this.ninthCallback,
      this.changed,
      this.changed1,
      this.defaults,
      composer,
      flags
    )
  }
}
