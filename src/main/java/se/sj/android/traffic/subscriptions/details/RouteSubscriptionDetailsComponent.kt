/*
 * Dagger component scoped to one details fragment. Its builder takes the fragment, a context, the
 * activity, a named server id that accepts null, and the parent SjComponent whose exposed bindings
 * it may use. The built component combines these with RouteSubscriptionDetailsModule and injects a
 * RouteSubscriptionDetailsFragment. All of these are supplied through the builder before build()
 * is called.
 */
package se.sj.android.traffic.subscriptions.details

import android.app.Activity
import android.content.Context
import androidx.fragment.app.Fragment
import com.melsanor.apputils.common.dagger.FragmentScope
import dagger.BindsInstance
import dagger.Component
import javax.inject.Named
import se.sj.android.dagger.SjComponent

@FragmentScope
@Component(
    modules = [
        RouteSubscriptionDetailsModule::class,
    ],
    dependencies = [
        SjComponent::class,
    ],
)
public interface RouteSubscriptionDetailsComponent {
    @Component.Builder
    public interface Builder {
        @BindsInstance
        public fun fragment(fragment: Fragment): Builder

        @BindsInstance
        public fun context(context: Context): Builder

        @BindsInstance
        public fun activity(activity: Activity): Builder

        @BindsInstance
        public fun serverId(@Named("ServerId") serverId: String?): Builder

        public fun sjComponent(sjComponent: SjComponent): Builder

        public fun build(): RouteSubscriptionDetailsComponent
    }

    public fun inject(fragment: RouteSubscriptionDetailsFragment)
}
