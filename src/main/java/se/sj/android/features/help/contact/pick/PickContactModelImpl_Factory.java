/*
 * Builds PickContactModelImpl objects for Dagger from a help configuration, a chat repository and
 * preferences. The factory keeps three providers; get resolves all three and passes them to
 * newInstance, which calls the constructor, so each get call yields a new model object.
 * newInstance also works without a factory when the three values are already in hand.
 */
package se.sj.android.features.help.contact.pick;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.features.help.api.HelpConfig;
import se.sj.android.features.help.repositories.ChatRepository;
import se.sj.android.preferences.Preferences;

public final class PickContactModelImpl_Factory implements Factory<PickContactModelImpl> {
  private final Provider<HelpConfig> chatConfigProvider;

  private final Provider<ChatRepository> chatRepositoryProvider;

  private final Provider<Preferences> preferencesProvider;

  public PickContactModelImpl_Factory(Provider<HelpConfig> chatConfigProvider,
      Provider<ChatRepository> chatRepositoryProvider, Provider<Preferences> preferencesProvider) {
    this.chatConfigProvider = chatConfigProvider;
    this.chatRepositoryProvider = chatRepositoryProvider;
    this.preferencesProvider = preferencesProvider;
  }

  @Override
  public PickContactModelImpl get() {
    // Providers are resolved in constructor-argument order: config first, then repository, then
    // preferences.
    return newInstance(chatConfigProvider.get(), chatRepositoryProvider.get(), preferencesProvider.get());
  }

  public static PickContactModelImpl_Factory create(
      Provider<HelpConfig> chatConfigProvider, Provider<ChatRepository> chatRepositoryProvider,
      Provider<Preferences> preferencesProvider) {
    return new PickContactModelImpl_Factory(chatConfigProvider, chatRepositoryProvider, preferencesProvider);
  }

  public static PickContactModelImpl newInstance(HelpConfig chatConfig,
      ChatRepository chatRepository, Preferences preferences) {
    return new PickContactModelImpl(chatConfig, chatRepository, preferences);
  }
}
