/*
 * Creates TrafficStationPickerPresenterImpl objects: get() fetches a model from the provider and
 * passes it to newInstance, giving a new presenter on each call.
 */
package se.sj.android.traffic.stationpicker;

import dagger.internal.Factory;

import javax.inject.Provider;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class TrafficStationPickerPresenterImpl_Factory implements Factory<TrafficStationPickerPresenterImpl> {
  private final Provider<TrafficStationPickerModel> modelProvider;

  public TrafficStationPickerPresenterImpl_Factory(Provider<TrafficStationPickerModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public TrafficStationPickerPresenterImpl get() {
    // Presenters share a model only when the provider keeps returning the same instance.
    return newInstance(modelProvider.get());
  }

  public static TrafficStationPickerPresenterImpl_Factory create(
      Provider<TrafficStationPickerModel> modelProvider) {
    return new TrafficStationPickerPresenterImpl_Factory(modelProvider);
  }

  public static TrafficStationPickerPresenterImpl newInstance(TrafficStationPickerModel model) {
    return new TrafficStationPickerPresenterImpl(model);
  }
}
