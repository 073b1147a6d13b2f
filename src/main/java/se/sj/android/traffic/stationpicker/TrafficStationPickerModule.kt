/*
 * Dagger bindings that give the picker's model and presenter interfaces their concrete injected
 * implementations, so the code that uses them depends only on the interfaces.
 */
package se.sj.android.traffic.stationpicker

import dagger.Binds
import dagger.Module

@Module
abstract class TrafficStationPickerModule {

	@Binds
	abstract fun provideTrafficStationPickerModel(model: TrafficStationPickerModelImpl): TrafficStationPickerModel

	@Binds
	abstract fun provideTrafficStationPickerPresenter(presenter: TrafficStationPickerPresenterImpl): TrafficStationPickerPresenter
}
