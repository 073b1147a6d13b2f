/*
 * Binds the presenter and model interfaces to their implementations, one instance of each per
 * fragment scope.
 */
package se.sj.android.connectionguide.from.mvp

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Binds
import dagger.Module

@Module
abstract class ConnectionsInfoModule {

    @FragmentScope
    @Binds
    abstract fun provideConnectionsInfoPresenter(presenter: ConnectionsInfoPresenterImpl): ConnectionsInfoPresenter

    @FragmentScope
    @Binds
    abstract fun provideConnectionsInfoModel(model: ConnectionsInfoModelImpl): ConnectionsInfoModel
}
