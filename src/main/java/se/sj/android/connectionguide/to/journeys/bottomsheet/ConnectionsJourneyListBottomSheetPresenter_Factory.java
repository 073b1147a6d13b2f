/*
 * Creates ConnectionsJourneyListBottomSheetPresenter objects from four providers: a journey id
 * string, the bottom sheet view, a parent ConnectionsJourneyListPresenter and a
 * ConnectionsJourneyListModel. get() resolves all four on every call and forwards them through
 * newInstance to the presenter constructor, so each call produces a new presenter. The parent
 * presenter and model types come from the journeys.mvp package, which links the bottom sheet's
 * presenter to the journey list screen's objects.
 */
package se.sj.android.connectionguide.to.journeys.bottomsheet;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListModel;
import se.sj.android.connectionguide.to.journeys.mvp.ConnectionsJourneyListPresenter;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsJourneyListBottomSheetPresenter_Factory implements Factory<ConnectionsJourneyListBottomSheetPresenter> {
  // The journey id is passed through unchanged; nothing here checks it for null or empty.
  private final Provider<String> journeyIdProvider;

  private final Provider<ConnectionsJourneyListBottomSheetView> connectionsJourneyListBottomSheetViewProvider;

  private final Provider<ConnectionsJourneyListPresenter> parentPresenterProvider;

  private final Provider<ConnectionsJourneyListModel> modelProvider;

  public ConnectionsJourneyListBottomSheetPresenter_Factory(Provider<String> journeyIdProvider,
      Provider<ConnectionsJourneyListBottomSheetView> connectionsJourneyListBottomSheetViewProvider,
      Provider<ConnectionsJourneyListPresenter> parentPresenterProvider,
      Provider<ConnectionsJourneyListModel> modelProvider) {
    this.journeyIdProvider = journeyIdProvider;
    this.connectionsJourneyListBottomSheetViewProvider = connectionsJourneyListBottomSheetViewProvider;
    this.parentPresenterProvider = parentPresenterProvider;
    this.modelProvider = modelProvider;
  }

  // The four providers are called in constructor order: journey id, view, parent presenter, model.
  // One that throws stops the call before the presenter is built.
  @Override
  public ConnectionsJourneyListBottomSheetPresenter get() {
    return newInstance(journeyIdProvider.get(), connectionsJourneyListBottomSheetViewProvider.get(), parentPresenterProvider.get(), modelProvider.get());
  }

  public static ConnectionsJourneyListBottomSheetPresenter_Factory create(
      Provider<String> journeyIdProvider,
      Provider<ConnectionsJourneyListBottomSheetView> connectionsJourneyListBottomSheetViewProvider,
      Provider<ConnectionsJourneyListPresenter> parentPresenterProvider,
      Provider<ConnectionsJourneyListModel> modelProvider) {
    return new ConnectionsJourneyListBottomSheetPresenter_Factory(journeyIdProvider, connectionsJourneyListBottomSheetViewProvider, parentPresenterProvider, modelProvider);
  }

  // Static so the presenter can be built without a factory instance. All four parameter types
  // differ, so passing them out of order fails to compile.
  public static ConnectionsJourneyListBottomSheetPresenter newInstance(String journeyId,
      ConnectionsJourneyListBottomSheetView connectionsJourneyListBottomSheetView,
      ConnectionsJourneyListPresenter parentPresenter, ConnectionsJourneyListModel model) {
    return new ConnectionsJourneyListBottomSheetPresenter(journeyId, connectionsJourneyListBottomSheetView, parentPresenter, model);
  }
}
