/*
 * Stores a ScreenState, eleven callbacks and two Int values as a (Composer, Int) function object.
 * Each invocation passes them, unchanged and in constructor order, to
 * restartProfileScreenWithState, followed by the composer and flags it receives.
 */
package se.sj.android.profile.profile

import androidx.compose.runtime.Composer

class ProfileScreenLambda13(
  val state: ScreenState,
  val firstCallback: () -> Unit,
  val secondCallback: () -> Unit,
  val thirdCallback: () -> Unit,
  val fourthCallback: () -> Unit,
  val fifthCallback: () -> Unit,
  val sixthCallback: () -> Unit,
  val seventhCallback: () -> Unit,
  val eighthCallback: () -> Unit,
  val ninthCallback: () -> Unit,
  val tenthCallback: () -> Unit,
  val eleventhCallback: () -> Unit,
  val changed: Int,
  val changed1: Int
) : (Composer, Int) -> Unit {
  /**
   * The stored changed and changed1 values are forwarded together with the flags passed to this
   * call, and none of them is read or altered here.
   */
  override fun invoke(composer: Composer, flags: Int) {
    restartProfileScreenWithState(
      this.state,
      this.firstCallback,
      this.secondCallback,
      this.thirdCallback,
      this.fourthCallback,
      this.fifthCallback,
      this.sixthCallback,
      this.seventhCallback,
      this.eighthCallback,
      this.ninthCallback,
      this.tenthCallback,
      this.eleventhCallback,
      this.changed,
      this.changed1,
      composer,
      flags
    )
  }
}
