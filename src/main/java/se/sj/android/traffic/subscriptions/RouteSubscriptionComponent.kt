/*
 * Dagger component that injects a RouteSubscriptionFragment within an activity scope. It combines
 * the route subscription and remarks modules with bindings taken from the app-wide SjComponent.
 */
package se.sj.android.traffic.subscriptions

import com.melsanor.apputils.common.dagger.ActivityScope

import dagger.BindsInstance
import dagger.Component

import javax.inject.Named

import se.sj.android.dagger.SjComponent
import se.sj.android.traffic.remarks.RemarksModule

@ActivityScope
@Component(modules = [RouteSubscriptionModule::class, RemarksModule::class], dependencies = [SjComponent::class])
internal interface RouteSubscriptionComponent {

    fun inject(routeSubscriptionFragment: RouteSubscriptionFragment)

    @Component.Builder
    interface Builder {

        fun sjComponent(sjComponent: SjComponent): Builder

        // Binds the subscription's server id under the name ServerId so providers can inject it.
        // Dagger's build fails unless both setters are called.
        @BindsInstance
        fun routeSubscriptionId(@Named("ServerId") routeSubscriptionId: String): Builder

        fun build(): RouteSubscriptionComponent
    }
}
