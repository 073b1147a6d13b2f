/*
 * Declares the in-travel-mode injection graph: it depends on SjComponent for shared services,
 * injects the full and basic in-travel-mode fragments, and hands out builders for connection child
 * components; fragment scope ties cached objects to one component instance.
 */
package se.sj.android.intravelmode.mvp;

import android.content.Context;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.BindsInstance;
import dagger.Component;

import se.sj.android.dagger.SjComponent;
import se.sj.android.intravelmode.InTravelModeFragment;
import se.sj.android.intravelmode.basic.BasicIntravelModeFragment;
import se.sj.android.intravelmode.mvp.connections.ConnectionsComponent;

@Component(
    dependencies = SjComponent.class,
    modules = InTravelModeModule.class
)
@FragmentScope
public interface InTravelModeComponent {
    void inject(InTravelModeFragment inTravelModeFragment);
    void inject(BasicIntravelModeFragment basicIntravelModeFragment);

    ConnectionsComponent.Builder connectionsBuilder();

    @Component.Builder
    interface Builder {

        Builder sjComponent(SjComponent sjComponent);
        @BindsInstance Builder context(Context context);
        /**
         * Bound as an instance, so this value is what the presenter receives as its basic-mode
         * flag.
         */
        @BindsInstance Builder basicMode(boolean basicMode);

        InTravelModeComponent build();
    }
}
