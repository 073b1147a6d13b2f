/*
 * Declares a fragment-scoped Dagger component that takes SjComponent as a dependency and injects
 * PropositionDialogFragment.
 */
package se.sj.android.account

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface PropositionDialogComponent {
    fun inject(propositionDialogFragment: PropositionDialogFragment)
}
