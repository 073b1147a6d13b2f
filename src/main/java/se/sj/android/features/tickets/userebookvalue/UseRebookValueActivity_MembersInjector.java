/*
 * Sets the three injectable fields of a UseRebookValueActivity from providers held by this class.
 * injectMembers fetches the navigator and analytics values right away. It wraps the clipboard
 * provider in a Dagger Lazy instead, so the ClipboardManager is obtained only when the activity
 * first calls get on it. The static inject methods assign each field directly and can be used
 * alone.
 */
package se.sj.android.features.tickets.userebookvalue;

import android.content.ClipboardManager;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

import se.sj.android.analytics.SJAnalytics;

public final class UseRebookValueActivity_MembersInjector implements MembersInjector<UseRebookValueActivity> {
  private final Provider<ClipboardManager> clipboardManagerProvider;

  private final Provider<UseRebookValueNavigator> navigatorProvider;

  private final Provider<SJAnalytics> analyticsProvider;

  public UseRebookValueActivity_MembersInjector(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<UseRebookValueNavigator> navigatorProvider,
      Provider<SJAnalytics> analyticsProvider) {
    this.clipboardManagerProvider = clipboardManagerProvider;
    this.navigatorProvider = navigatorProvider;
    this.analyticsProvider = analyticsProvider;
  }

  public static MembersInjector<UseRebookValueActivity> create(
      Provider<ClipboardManager> clipboardManagerProvider,
      Provider<UseRebookValueNavigator> navigatorProvider,
      Provider<SJAnalytics> analyticsProvider) {
    return new UseRebookValueActivity_MembersInjector(clipboardManagerProvider, navigatorProvider, analyticsProvider);
  }

  @Override
  public void injectMembers(UseRebookValueActivity instance) {
    // DoubleCheck.lazy fetches from the provider on the first get and returns that same
    // ClipboardManager on later calls, so the clipboard service is not looked up at all unless the
    // activity uses it.
    injectClipboardManager(instance, DoubleCheck.lazy(clipboardManagerProvider));
    injectNavigator(instance, navigatorProvider.get());
    injectAnalytics(instance, analyticsProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.features.tickets.userebookvalue.UseRebookValueActivity.clipboardManager")
  public static void injectClipboardManager(UseRebookValueActivity instance,
      Lazy<ClipboardManager> clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }

  @InjectedFieldSignature("se.sj.android.features.tickets.userebookvalue.UseRebookValueActivity.navigator")
  public static void injectNavigator(UseRebookValueActivity instance,
      UseRebookValueNavigator navigator) {
    instance.navigator = navigator;
  }

  @InjectedFieldSignature("se.sj.android.features.tickets.userebookvalue.UseRebookValueActivity.analytics")
  public static void injectAnalytics(UseRebookValueActivity instance, SJAnalytics analytics) {
    instance.analytics = analytics;
  }
}
