/*
 * Binds the contact model and presenter interfaces to their implementations for ContactComponent.
 */
package se.sj.android.features.help.contact

import dagger.Binds
import dagger.Module

@Module
abstract class ContactModule {

    @Binds
    abstract fun provideContactModel(model: ContactModelImpl): ContactModel

    @Binds
    abstract fun provideContactPresenter(presenter: ContactPresenterImpl): ContactPresenter
}
