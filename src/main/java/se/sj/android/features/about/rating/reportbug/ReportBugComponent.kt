/*
 * Fragment-scoped Dagger subcomponent that injects ReportBugFragment with the bindings from
 * ReportBugModule.
 */
package se.sj.android.features.about.rating.reportbug

import com.melsanor.apputils.common.dagger.FragmentScope

import dagger.Subcomponent

@FragmentScope
@Subcomponent(modules = [ReportBugModule::class])
interface ReportBugComponent {

    @Subcomponent.Builder
    interface Builder {
        fun build(): ReportBugComponent
    }

    fun inject(fragment: ReportBugFragment)
}
