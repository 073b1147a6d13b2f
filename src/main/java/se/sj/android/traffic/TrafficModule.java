/*
 * Binds TrafficModel and TrafficPresenter to their Impl classes under ActivityScope, so within
 * that scope each binding yields one instance.
 */
package se.sj.android.traffic;

import com.melsanor.apputils.common.dagger.ActivityScope;

import dagger.Binds;

@dagger.Module
public abstract class TrafficModule {

  @Binds
  @ActivityScope
  public abstract TrafficModel provideTrafficModel(TrafficModelImpl trafficModel);

  @Binds
  @ActivityScope
  public abstract TrafficPresenter provideTrafficPresenter(TrafficPresenterImpl trafficPresenter);
}
