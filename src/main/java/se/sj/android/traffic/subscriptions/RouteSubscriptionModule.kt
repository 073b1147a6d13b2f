/*
 * Dagger bindings for the route subscription screen. RouteSubscriptionModelImpl serves as both
 * RouteSubscriptionModel and TrafficModel, so the shared TrafficPresenterImpl receives
 * subscription-filtered timetables.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.dagger.ActivityScope
import dagger.Binds
import dagger.Module
import se.sj.android.traffic.TrafficModel
import se.sj.android.traffic.TrafficPresenter
import se.sj.android.traffic.TrafficPresenterImpl

@Module
abstract class RouteSubscriptionModule {

    @Binds
    abstract fun provideRouteSubscriptionModel(
            routeSubscriptionModel: RouteSubscriptionModelImpl
    ): RouteSubscriptionModel

    @Binds
    abstract fun provideRouteSubscriptionPresenter(
            routeSubscriptionPresenter: RouteSubscriptionPresenterImpl
    ): RouteSubscriptionPresenter

    /**
     * Activity-scoped, so everything in one activity that asks for TrafficModel shares one
     * instance.
     */
    @Binds
    @ActivityScope
    abstract fun provideTrafficModel(
            model: RouteSubscriptionModelImpl
    ): TrafficModel

    @Binds
    @ActivityScope
    abstract fun provideTrafficPresenter(
            trafficPresenter: TrafficPresenterImpl
    ): TrafficPresenter

}
