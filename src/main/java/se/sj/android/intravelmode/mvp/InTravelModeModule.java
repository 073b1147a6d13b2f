/*
 * Maps the presenter and model interfaces to their Impl classes, one instance per fragment-scoped
 * component, and registers ConnectionsComponent as this graph's child component.
 */
package se.sj.android.intravelmode.mvp;

import com.melsanor.apputils.common.dagger.FragmentScope;

import dagger.Binds;

import se.sj.android.intravelmode.mvp.connections.ConnectionsComponent;

@SuppressWarnings("unused") // Used by Dagger
@dagger.Module(
    subcomponents = ConnectionsComponent.class
)
public interface InTravelModeModule {
    @Binds @FragmentScope InTravelModePresenter provideInTravelModePresenter(InTravelModePresenterImpl inTravelModePresenterImpl);
    @Binds @FragmentScope InTravelModeModel provideInTravelModeModel(InTravelModeModelImpl inTravelModeModelImpl);
}
