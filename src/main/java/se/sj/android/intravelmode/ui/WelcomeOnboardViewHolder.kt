// The welcome-onboard row's view holder (absent), written from ItemsHandler, its only user.
package se.sj.android.intravelmode.ui

import androidx.fragment.app.Fragment
import se.sj.android.databinding.ItmWelcomeOnboardBinding
import se.sj.android.intravelmode.models.WelcomeOnboard

/**
 * The banner's layout holds all it shows, so binding the single [WelcomeOnboard] sets nothing.
 */
internal class WelcomeOnboardViewHolder(
        fragment: Fragment,
        val binding: ItmWelcomeOnboardBinding
) : ITMViewHolder<WelcomeOnboard>(fragment, binding.root) {

    override fun bind(item: WelcomeOnboard) = Unit
}
