/*
 * Dagger component scoped to one search-address fragment. The parameter, context and fragment are
 * bound as instances, and SjComponent is a dependency whose exposed bindings this component may
 * use. inject fills in the fragment's members.
 */
package se.sj.android.connectionguide.to.search

import android.content.Context
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [SjComponent::class],
    modules = [SearchAddressModule::class],
)
internal interface SearchAddressComponent {

    fun inject(fragment: SearchAddressFragment)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun parameter(parameter: SearchAddressParameter): Builder

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun fragment(fragment: Fragment): Builder

        // Unlike the other builder methods, this one takes a component dependency rather than
        // binding an instance.
        fun sjComponent(component: SjComponent): Builder

        fun build(): SearchAddressComponent
    }
}
