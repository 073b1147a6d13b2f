/*
 * Dagger factory that builds NotificationPendingIntentCreatorImpl: get() asks the Context provider
 * for a Context on each call and hands it to newInstance, which calls the constructor, while
 * create wraps a given provider in a new factory.
 */
package se.sj.android.notifications;

import android.content.Context;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class NotificationPendingIntentCreatorImpl_Factory implements Factory<NotificationPendingIntentCreatorImpl> {
  private final Provider<Context> contextProvider;

  public NotificationPendingIntentCreatorImpl_Factory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public NotificationPendingIntentCreatorImpl get() {
    return newInstance(contextProvider.get());
  }

  public static NotificationPendingIntentCreatorImpl_Factory create(
      Provider<Context> contextProvider) {
    return new NotificationPendingIntentCreatorImpl_Factory(contextProvider);
  }

  public static NotificationPendingIntentCreatorImpl newInstance(Context context) {
    return new NotificationPendingIntentCreatorImpl(context);
  }
}
