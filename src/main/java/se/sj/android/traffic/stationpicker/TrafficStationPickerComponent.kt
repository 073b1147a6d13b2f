/*
 * A fragment-scoped Dagger component that injects TrafficStationPickerFragment, with bindings from
 * SjComponent and TrafficStationPickerModule.
 */
package se.sj.android.traffic.stationpicker

import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
        dependencies = [SjComponent::class],
        modules = [TrafficStationPickerModule::class]
)
interface TrafficStationPickerComponent {

    fun inject(fragment: TrafficStationPickerFragment)

    @Component.Builder
    interface Builder {
        fun sjComponent(sjComponent: SjComponent): Builder
        // Binds the fragment so module bindings can request a Fragment.
        @BindsInstance fun fragment(fragment: Fragment): Builder
        fun build(): TrafficStationPickerComponent
    }
}
