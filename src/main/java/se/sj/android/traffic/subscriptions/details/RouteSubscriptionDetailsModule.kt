/*
 * Dagger bindings that map the presenter, model and traffic model interfaces to their Impl
 * classes, with one instance of each per fragment scope.
 */
package se.sj.android.traffic.subscriptions.details

import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.Binds
import dagger.Module
import se.sj.android.traffic.TrafficModel
import se.sj.android.traffic.TrafficModelImpl

@Module
abstract class RouteSubscriptionDetailsModule {
    @Binds
    @FragmentScope
    abstract fun provideRouteSubscriptionPresenter(intervalRouteSubscriptionPresenterImpl: RouteSubscriptionDetailsPresenterImpl): RouteSubscriptionDetailsPresenter

    @Binds
    @FragmentScope
    abstract fun provideRouteSubscriptionModel(routeSubscriptionModel: RouteSubscriptionDetailsModelImpl): RouteSubscriptionDetailsModel

    /**
     * TrafficModel is bound in this module too, so fragment-scoped code can inject it next to the
     * details model.
     */
    @Binds
    @FragmentScope
    abstract fun provideTrafficModel(trafficModel: TrafficModelImpl): TrafficModel
}
