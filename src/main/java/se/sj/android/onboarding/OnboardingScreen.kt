/*
 * Describes one onboarding page by its title, message and two image layers. setup fills the shared
 * item layout with them, and transformPage moves the bottom image at a slower rate to give a
 * parallax effect.
 */
package se.sj.android.onboarding

import android.view.View
import android.widget.ImageView
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import se.sj.android.R
import se.sj.android.databinding.ItemOnboardingBinding

class OnboardingScreen(
    override val analyticsScreenName: String,
    @StringRes
    private val titleRes: Int,
    @StringRes
    private val messageRes: Int,
    @DrawableRes
    private val bottomImageRes: Int,
    @DrawableRes
    private val topImageRes: Int,
    override val primaryButtonConfiguration: Screen.ButtonConfiguration = Screen.ButtonConfiguration.next,
) : Screen() {
    override val layoutResource: Int
        get() = R.layout.item_onboarding

    override fun setup(view: View) {
        super.setup(view)
        ItemOnboardingBinding.bind(view).apply {
            title.text = view.context.getText(titleRes)
            message.text = view.context.getText(messageRes)
            bottomLayer.setImageResource(bottomImageRes)
            topLayer.setImageResource(topImageRes)
        }
    }

    override fun transformPage(
        view: View,
        offset: Float,
    ) {
        super.transformPage(view, offset)
        val backgroundImage = view.findViewById<ImageView>(R.id.bottom_layer)!!
        // Moves the bottom layer one eighth as far as the page, e.g. width 1080 and offset -0.5
        // shift it by -67.5 px.
        backgroundImage.translationX = offset * view.width / 8
    }
}
