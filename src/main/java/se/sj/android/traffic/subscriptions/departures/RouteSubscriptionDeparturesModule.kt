/*
 * Binds the presenter and model interfaces to their injected implementations, so the departures
 * component can supply both.
 */
package se.sj.android.traffic.subscriptions.departures

import dagger.Binds
import dagger.Module

@Module
internal abstract class RouteSubscriptionDeparturesModule {
    @Binds abstract fun providePresenter(presenter: RouteSubscriptionDeparturesPresenterImpl): RouteSubscriptionDeparturesPresenter
    @Binds abstract fun provideModel(model: RouteSubscriptionDeparturesModelImpl): RouteSubscriptionDeparturesModel
}
