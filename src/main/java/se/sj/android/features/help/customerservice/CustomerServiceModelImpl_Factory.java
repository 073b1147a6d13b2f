/*
 * Builds CustomerServiceModelImpl instances for Dagger. get() resolves a ChatRepository from the
 * held provider on every call and passes it to newInstance, which runs the constructor; create
 * only wraps a provider in a new factory.
 */
package se.sj.android.features.help.customerservice;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.repositories.ChatRepository;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class CustomerServiceModelImpl_Factory implements Factory<CustomerServiceModelImpl> {
  private final Provider<ChatRepository> chatRepositoryProvider;

  public CustomerServiceModelImpl_Factory(Provider<ChatRepository> chatRepositoryProvider) {
    this.chatRepositoryProvider = chatRepositoryProvider;
  }

  @Override
  public CustomerServiceModelImpl get() {
    return newInstance(chatRepositoryProvider.get());
  }

  public static CustomerServiceModelImpl_Factory create(
      Provider<ChatRepository> chatRepositoryProvider) {
    return new CustomerServiceModelImpl_Factory(chatRepositoryProvider);
  }

  // Static so code that already has a ChatRepository can build the model without going through a
  // provider.
  public static CustomerServiceModelImpl newInstance(ChatRepository chatRepository) {
    return new CustomerServiceModelImpl(chatRepository);
  }
}
