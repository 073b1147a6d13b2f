/*
 * Activity-scoped Dagger component that takes its bindings from SjComponent and injects them into
 * the loyalty registration fragment.
 */
package se.sj.android.account.registerforloyalty

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.Component

import se.sj.android.dagger.SjComponent

@ActivityScope
@Component(
    dependencies = [
        SjComponent::class
    ]
)
interface RegisterForLoyaltyComponent {
    fun inject(fragment: RegisterForLoyaltyFragment)
}
