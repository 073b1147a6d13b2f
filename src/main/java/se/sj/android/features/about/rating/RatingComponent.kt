/*
 * Fragment-scoped subcomponent that injects RatingFragment, with its model and presenter bindings
 * taken from RatingModule.
 */
package se.sj.android.features.about.rating

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [RatingModule::class])
interface RatingComponent {

    fun inject(fragment: RatingFragment)

    @Subcomponent.Builder
    interface Builder {
        fun build(): RatingComponent
    }
}
