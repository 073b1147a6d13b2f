/*
 * Binds the model and presenter interfaces to their implementations for the picker's Dagger
 * component.
 */
package se.sj.android.purchase2.compartment

import dagger.Binds
import dagger.Module

@Module
internal abstract class PickCompartmentModule {

    @Binds
    abstract fun providePickCompartmentModel(model: PickCompartmentModelImpl): PickCompartmentModel

    @Binds
    abstract fun providePickCompartmentPresenter(presenter: PickCompartmentPresenterImpl): PickCompartmentPresenter
}
