/*
 * Dagger component that injects ConnectionsMapFragment in a fragment scope. It binds the context
 * and the ConnectionsMapParameter as instances and takes its other dependencies from an
 * SjComponent, which must be given before build().
 */
package se.sj.android.connectionguide.to.map

import android.content.Context

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface ConnectionsMapComponent {

    fun inject(fragment: ConnectionsMapFragment)

    @Component.Builder
    interface Builder {
        fun build(): ConnectionsMapComponent
        @BindsInstance fun context(context: Context): Builder
        @BindsInstance fun parameter(parameter: ConnectionsMapParameter): Builder
        fun sjComponent(sjComponent: SjComponent): Builder
    }
}
