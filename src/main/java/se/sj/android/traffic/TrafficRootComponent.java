/*
 * Dagger component scoped to an activity that takes its bindings from SjComponent and injects a
 * TrafficRootFragment.
 */
package se.sj.android.traffic;

import com.melsanor.apputils.common.dagger.ActivityScope;

import dagger.Component;

import se.sj.android.dagger.SjComponent;

@ActivityScope
@Component(dependencies = SjComponent.class)
public interface TrafficRootComponent {

   void inject(TrafficRootFragment fragment);
}
