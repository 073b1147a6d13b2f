/*
 * Binds the implementations to their interfaces, so the pick-contact component can inject
 * PickContactModel and PickContactPresenter.
 */
package se.sj.android.features.help.contact.pick

import dagger.Binds
import dagger.Module

@Module
abstract class PickContactModule {
    @Binds
    abstract fun providePickContactModel(
        model: PickContactModelImpl
    ): PickContactModel

    @Binds
    abstract fun providePickContactPresenter(
        presenter: PickContactPresenterImpl
    ): PickContactPresenter
}
