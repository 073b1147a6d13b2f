/*
 * A fragment-scoped Dagger component that builds its graph from SjComponent and
 * PaymentSuccessModule, then injects PaymentSuccessFragment.
 */
package se.sj.android.purchase.journey.book

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [PaymentSuccessModule::class])
internal interface PaymentSuccessComponent {

    fun inject(fragment: PaymentSuccessFragment)
}
