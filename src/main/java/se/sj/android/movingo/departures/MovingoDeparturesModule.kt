/*
 * Dagger module that binds the Movingo departures model and presenter interfaces to their
 * implementations, so injection sites can ask for the interfaces.
 */
package se.sj.android.movingo.departures

import dagger.Binds
import dagger.Module

@Module
abstract class MovingoDeparturesModule {

    @Binds
    abstract fun provideMovingoDeparturesModel(model: MovingoDeparturesModelImpl): MovingoDeparturesModel

    @Binds
    abstract fun provideMovingoDeparturesPresenter(model: MovingoDeparturesPresenterImpl): MovingoDeparturesPresenter

}
