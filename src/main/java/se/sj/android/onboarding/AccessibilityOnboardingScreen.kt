/*
 * Onboarding page that fills the shared onboarding layout with a title, a message and two stacked
 * images, and slides the bottom image sideways as the page moves.
 */
package se.sj.android.onboarding

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import se.sj.android.R
import se.sj.android.databinding.ItemOnboardingBinding
import se.sj.android.onboarding.Screen.ButtonConfiguration

/**
 * By default the primary button advances and the secondary button opens the system accessibility
 * settings; the secondary configuration may also be null.
 */
open class AccessibilityOnboardingScreen(
  override val analyticsScreenName: String,
  @StringRes private val titleRes: Int,
  @StringRes private val messageRes: Int,
  @DrawableRes private val bottomImageRes: Int,
  @DrawableRes private val topImageRes: Int,
  override val primaryButtonConfiguration: ButtonConfiguration = ButtonConfiguration.next,
  override val secondaryButtonConfiguration: ButtonConfiguration? = ButtonConfiguration.accessibilitySettings,
) : Screen() {
  @LayoutRes override val layoutResource: Int = R.layout.item_onboarding

  override fun setup(view: View) {
    // Base setup runs first, and only then does the binding fill in the texts and images.
    super.setup(view)
    with(ItemOnboardingBinding.bind(view)) {
      title.text = view.context.getText(titleRes)
      message.text = view.context.getText(messageRes)
      bottomLayer.setImageResource(bottomImageRes)
      topLayer.setImageResource(topImageRes)
    }
  }

  override fun transformPage(view: View, offset: Float) {
    super.transformPage(view, offset)
    // The bottom layer moves by an eighth of offset times page width, so a width of 800 and an
    // offset of 0.5 give 50 px, while the top layer is not moved here; the !! throws if the layout
    // has no bottom_layer.
    view.findViewById<ImageView>(R.id.bottom_layer)!!.translationX = offset * view.width / 8
  }
}
