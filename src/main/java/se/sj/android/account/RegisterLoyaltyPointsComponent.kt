/*
 * Fragment-scoped Dagger component that injects RegisterLoyaltyPointsFragment using bindings
 * exposed by SjComponent.
 */
package se.sj.android.account

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [ SjComponent::class ])
interface RegisterLoyaltyPointsComponent {
  fun inject(fragment: RegisterLoyaltyPointsFragment)
}
