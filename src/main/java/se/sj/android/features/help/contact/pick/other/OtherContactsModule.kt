/*
 * Dagger bindings that map the model and presenter interfaces to their injectable implementations.
 */
package se.sj.android.features.help.contact.pick.other

import dagger.Binds
import dagger.Module

@Module
internal abstract class OtherContactsModule {

    @Binds
    abstract fun provideOtherContactsModel(model: OtherContactsModelImpl): OtherContactsModel

    @Binds
    abstract fun provideOtherContactsPresenter(presenter: OtherContactsPresenterImpl): OtherContactsPresenter
}
