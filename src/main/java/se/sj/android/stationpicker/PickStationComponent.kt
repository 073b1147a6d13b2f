/*
 * A fragment-scoped Dagger component that takes its dependencies from SjComponent and injects
 * PickStationAdapter and PickStationFragment. The builder binds the fragment and a context as
 * instances. Dagger requires sjComponent and both bound instances to be set before build().
 */
package se.sj.android.stationpicker

import android.content.Context
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
)
interface PickStationComponent {

    @Component.Builder
    interface Builder {
        fun build(): PickStationComponent
        fun sjComponent(sjComponent: SjComponent): Builder
        @BindsInstance fun fragment(fragment: Fragment): Builder
        @BindsInstance fun context(context: Context): Builder
    }

    fun inject(adapter: PickStationAdapter)
    fun inject(pickStationFragment: PickStationFragment)
}
