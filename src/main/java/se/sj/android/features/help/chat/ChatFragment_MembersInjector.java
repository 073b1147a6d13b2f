/*
 * Fills the navigator, presenter and analytics fields of a ChatFragment that is already
 * constructed. injectMembers fetches one value from each of three providers and assigns them
 * through the static setters in this order: navigator, presenter, analytics. The setters can also
 * be called alone with values already at hand. The providers are read again on every injectMembers
 * call, so injecting the same fragment twice replaces all three fields.
 */
package se.sj.android.features.help.chat;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;
import se.sj.android.core.Navigator;

public final class ChatFragment_MembersInjector implements MembersInjector<ChatFragment> {
  private final Provider<Navigator> navigatorProvider;

  private final Provider<ChatPresenter> presenterProvider;

  private final Provider<SJAnalytics> sjAnalyticsProvider;

  public ChatFragment_MembersInjector(Provider<Navigator> navigatorProvider,
      Provider<ChatPresenter> presenterProvider, Provider<SJAnalytics> sjAnalyticsProvider) {
    this.navigatorProvider = navigatorProvider;
    this.presenterProvider = presenterProvider;
    this.sjAnalyticsProvider = sjAnalyticsProvider;
  }

  public static MembersInjector<ChatFragment> create(Provider<Navigator> navigatorProvider,
      Provider<ChatPresenter> presenterProvider, Provider<SJAnalytics> sjAnalyticsProvider) {
    return new ChatFragment_MembersInjector(navigatorProvider, presenterProvider, sjAnalyticsProvider);
  }

  @Override
  public void injectMembers(ChatFragment instance) {
    // If a provider throws, the fields assigned before it stay set and the fields after it keep
    // their old values.
    injectNavigator(instance, navigatorProvider.get());
    injectPresenter(instance, presenterProvider.get());
    injectSjAnalytics(instance, sjAnalyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.help.chat.ChatFragment.navigator")
  public static void injectNavigator(ChatFragment instance, Navigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.help.chat.ChatFragment.presenter")
  public static void injectPresenter(ChatFragment instance, ChatPresenter presenter) {
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.features.help.chat.ChatFragment.sjAnalytics")
  public static void injectSjAnalytics(ChatFragment instance, SJAnalytics sjAnalytics) {
    instance.sjAnalytics = sjAnalytics;
  }
}
