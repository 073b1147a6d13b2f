/*
 * Describes one onboarding page: subclasses give a layout resource and an analytics screen name,
 * and may override the no-op setup and transformPage hooks. Each page has a primary button, which
 * defaults to the shared next configuration, and an optional secondary button.
 */
package se.sj.android.onboarding

import android.content.Intent
import android.view.View
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import se.sj.android.R

abstract class Screen(
  open val primaryButtonConfiguration: ButtonConfiguration = ButtonConfiguration.next,
  open val secondaryButtonConfiguration: ButtonConfiguration? = null,
) {
  @get:LayoutRes
  abstract val layoutResource: Int

  abstract val analyticsScreenName: String

  open fun setup(view: View) {}
  open fun transformPage(view: View, offset: Float) {}

  /**
   * Sealed, so a when over these outcomes (advance, finish or launch an Intent) needs no else
   * branch.
   */
  sealed class ButtonAction {
    object NextScreen : ButtonAction()
    object Finish : ButtonAction()
    data class LaunchIntent(val intent: Intent) : ButtonAction()
  }

  data class ButtonConfiguration(@StringRes val textRes: Int, val action: ButtonAction) {
    companion object {
      val next = ButtonConfiguration(R.string.onboarding_next_action, ButtonAction.NextScreen)
      val finish = ButtonConfiguration(R.string.onboarding_finish_action, ButtonAction.Finish)
    }
  }
}
