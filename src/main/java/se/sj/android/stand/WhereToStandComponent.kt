/*
 * A Dagger component that injects WhereToStandFragment and takes its dependencies from
 * SjComponent. Its builder needs the SjComponent, and binds the Context and Fragment as instances,
 * before build() creates it.
 */
package se.sj.android.stand

import android.content.Context

import androidx.fragment.app.Fragment

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.BindsInstance
import dagger.Component

import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    dependencies = [
        SjComponent::class
    ],
)
internal interface WhereToStandComponent {

    fun inject(fragment: WhereToStandFragment)

    @Component.Builder
    interface Builder {

        fun build(): WhereToStandComponent

        fun sjComponent(sjComponent: SjComponent): Builder

        @BindsInstance
        fun context(context: Context): Builder

        @BindsInstance
        fun fragment(fragment: Fragment): Builder
    }
}
