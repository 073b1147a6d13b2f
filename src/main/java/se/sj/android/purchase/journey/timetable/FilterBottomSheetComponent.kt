/*
 * A Dagger component scoped to one fragment that injects FilterBottomSheet using bindings exposed
 * by SjComponent.
 */
package se.sj.android.purchase.journey.timetable

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Component
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(dependencies = [SjComponent::class])
interface FilterBottomSheetComponent {
    fun inject(fragment: FilterBottomSheet)
}
