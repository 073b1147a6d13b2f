/*
 * Creates ConnectionsInfoPresenterImpl from a model, a LocalDateTime and three String values. The
 * fields hold providers that get resolves on each call, passing the results to newInstance, which
 * calls the presenter constructor.
 */
package se.sj.android.connectionguide.from.mvp;

import dagger.internal.Factory;

import javax.inject.Provider;

import org.threeten.bp.LocalDateTime;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class ConnectionsInfoPresenterImpl_Factory implements Factory<ConnectionsInfoPresenterImpl> {
  private final Provider<ConnectionsInfoModel> modelProvider;

  // The three String providers share one type and are told apart only by position: sjApiId,
  // orderId, journeyId, in that order, in the constructor, create, get and newInstance. Swapping
  // two still compiles but feeds the presenter the wrong identifier.
  private final Provider<String> sjApiIdProvider;

  private final Provider<LocalDateTime> dateTimeProvider;

  private final Provider<String> orderIdProvider;

  private final Provider<String> journeyIdProvider;

  public ConnectionsInfoPresenterImpl_Factory(Provider<ConnectionsInfoModel> modelProvider,
      Provider<String> sjApiIdProvider, Provider<LocalDateTime> dateTimeProvider,
      Provider<String> orderIdProvider, Provider<String> journeyIdProvider) {
    this.modelProvider = modelProvider;
    this.sjApiIdProvider = sjApiIdProvider;
    this.dateTimeProvider = dateTimeProvider;
    this.orderIdProvider = orderIdProvider;
    this.journeyIdProvider = journeyIdProvider;
  }

  @Override
  public ConnectionsInfoPresenterImpl get() {
    // No instance is cached; each call yields a new presenter and asks modelProvider again for its
    // model.
    return newInstance(modelProvider.get(), sjApiIdProvider.get(), dateTimeProvider.get(), orderIdProvider.get(), journeyIdProvider.get());
  }

  public static ConnectionsInfoPresenterImpl_Factory create(
      Provider<ConnectionsInfoModel> modelProvider, Provider<String> sjApiIdProvider,
      Provider<LocalDateTime> dateTimeProvider, Provider<String> orderIdProvider,
      Provider<String> journeyIdProvider) {
    return new ConnectionsInfoPresenterImpl_Factory(modelProvider, sjApiIdProvider, dateTimeProvider, orderIdProvider, journeyIdProvider);
  }

  public static ConnectionsInfoPresenterImpl newInstance(ConnectionsInfoModel model, String sjApiId,
      LocalDateTime dateTime, String orderId, String journeyId) {
    return new ConnectionsInfoPresenterImpl(model, sjApiId, dateTime, orderId, journeyId);
  }
}
