// Written from DaggerCTMComponent, which implements it: the commute card's component.
package se.sj.android.ctm.commute.di

import android.content.Context
import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.ctm.commute.CTMActivity
import se.sj.android.ctm.commute.fragment.CTMFragment
import se.sj.android.ctm.commute.fragment.DeparturesFragment
import se.sj.android.ctm.commute.fragment.NextDepartureFragment
import se.sj.android.dagger.SjComponent

/**
 * Scoped bindings last as long as one built component; DeparturesFragment and
 * NextDepartureFragment each build their own, so they share no scoped instances.
 */
@ActivityScope
@Component(dependencies = [SjComponent::class])
interface CTMComponent {
    fun inject(fragment: CTMFragment)

    fun inject(fragment: DeparturesFragment)

    fun inject(fragment: NextDepartureFragment)

    fun inject(activity: CTMActivity)

    @Component.Builder
    interface Builder {
        @BindsInstance
        fun context(context: Context): Builder

        // Both this and context must be set before build(); everything the component does not bind
        // itself comes from this SjComponent.
        fun sjComponent(component: SjComponent): Builder

        fun build(): CTMComponent
    }
}
