/*
 * Dagger component that fills CarriagesContainerView's injected fields from SjComponent
 * dependencies.
 */
package se.sj.android.purchase.journey.seatmap

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
internal interface CarriagesContainerViewComponent {

    fun inject(containerView: CarriagesContainerView)
}
