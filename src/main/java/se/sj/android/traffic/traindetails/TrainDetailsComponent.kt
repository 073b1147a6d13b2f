/*
 * Dagger component for the train-details screen. It takes SjComponent's exposed bindings, adds
 * both modules and binds the timetable key passed to the builder. Activity-scoped bindings live as
 * long as one built instance, which injects TrainDetailsFragment.
 */
package se.sj.android.traffic.traindetails

import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.BindsInstance
import dagger.Component
import se.sj.android.api.parameters.TrainTimetableKey
import se.sj.android.dagger.SjComponent
import se.sj.android.traffic.remarks.RemarksModule

@Component(dependencies = [SjComponent::class], modules = [TrainDetailsModule::class, RemarksModule::class])
@ActivityScope
interface TrainDetailsComponent {

    fun inject(trainDetailsFragment: TrainDetailsFragment)

    @Component.Builder
    interface Builder {

        @BindsInstance
        fun timetableKey(timetableKey: TrainTimetableKey): Builder

        fun sjComponent(component: SjComponent): Builder

        fun build(): TrainDetailsComponent
    }
}
