/*
 * Dagger component, scoped to the fragment, that takes its bindings from SjComponent and injects
 * AccountFragment.
 */
package se.sj.android.account

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface AccountComponent {

    fun inject(accountFragment: AccountFragment)
}
