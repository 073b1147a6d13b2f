/*
 * Builds ChangeSeatConfigureViewModel instances that mix caller-supplied values with an injected
 * repository. The caller passes an order id, a product id and a saved-state registry to get; only
 * the repository comes from a provider. newInstance then calls the view model constructor in that
 * order. This class is not itself a Factory; a wrapper exposes it through the view model's own
 * Factory interface.
 */
package se.sj.android.ticket.change_seats.configure;

import androidx.savedstate.SavedStateRegistry;

import javax.inject.Provider;

import se.sj.android.ticket.change_seats.ChangeSeatsRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class ChangeSeatConfigureViewModel_Factory {
  private final Provider<ChangeSeatsRepository> repositoryProvider;

  public ChangeSeatConfigureViewModel_Factory(Provider<ChangeSeatsRepository> repositoryProvider) {
    this.repositoryProvider = repositoryProvider;
  }

  public ChangeSeatConfigureViewModel get(String orderId, String productId,
      SavedStateRegistry owner) {
    // A repository is taken from the provider on each call, so each view model gets whatever that
    // provider yields at that moment.
    return newInstance(orderId, productId, owner, repositoryProvider.get());
  }

  public static ChangeSeatConfigureViewModel_Factory create(
      Provider<ChangeSeatsRepository> repositoryProvider) {
    return new ChangeSeatConfigureViewModel_Factory(repositoryProvider);
  }

  public static ChangeSeatConfigureViewModel newInstance(String orderId, String productId,
      SavedStateRegistry owner, ChangeSeatsRepository repository) {
    // Argument order must match the view model constructor: order id, product id, registry,
    // repository.
    return new ChangeSeatConfigureViewModel(orderId, productId, owner, repository);
  }
}
