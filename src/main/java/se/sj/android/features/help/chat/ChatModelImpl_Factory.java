/*
 * Constructs ChatModelImpl from a HelpConfig, a ChatRepository and a Preferences, each taken from
 * a provider. get() reads the providers in that order and passes the values to newInstance, which
 * is a plain constructor call that also works outside the provider path. create stores the three
 * providers in a new factory. Each get() returns a new model, and nothing is held between calls.
 */
package se.sj.android.features.help.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.api.HelpConfig;
import se.sj.android.features.help.repositories.ChatRepository;
import se.sj.android.preferences.Preferences;

public final class ChatModelImpl_Factory implements Factory<ChatModelImpl> {
  private final Provider<HelpConfig> helpConfigProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public ChatModelImpl_Factory(Provider<HelpConfig> helpConfigProvider,
      Provider<ChatRepository> chatRepositoryProvider, Provider<Preferences> preferencesProvider) {
    this.helpConfigProvider = helpConfigProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public ChatModelImpl get() {
    return newInstance(helpConfigProvider.get(), chatRepositoryProvider.get(), preferencesProvider.get());
  }

  public static ChatModelImpl_Factory create(Provider<HelpConfig> helpConfigProvider,
      Provider<ChatRepository> chatRepositoryProvider, Provider<Preferences> preferencesProvider) {
    return new ChatModelImpl_Factory(helpConfigProvider, chatRepositoryProvider, preferencesProvider);
  }

  /**
   * The argument order must match the ChatModelImpl constructor, and get() relies on this same
   * order.
   */
  public static ChatModelImpl newInstance(HelpConfig helpConfig, ChatRepository chatRepository,
      Preferences preferences) {
    return new ChatModelImpl(helpConfig, chatRepository, preferences);
  }
}
