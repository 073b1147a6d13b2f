/*
 * Builds a new ChatPresenterImpl around the ChatModel its provider returns on each get().
 * newInstance makes the constructor call directly, and create wraps a provider in a new factory.
 */
package se.sj.android.features.help.chat;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ChatPresenterImpl_Factory implements Factory<ChatPresenterImpl> {
  private final Provider<ChatModel> modelProvider;

  public ChatPresenterImpl_Factory(Provider<ChatModel> modelProvider) {
    this.modelProvider = modelProvider;
  }

  @Override
  public ChatPresenterImpl get() {
    return newInstance(modelProvider.get());
  }

  public static ChatPresenterImpl_Factory create(Provider<ChatModel> modelProvider) {
    return new ChatPresenterImpl_Factory(modelProvider);
  }

  public static ChatPresenterImpl newInstance(ChatModel model) {
    return new ChatPresenterImpl(model);
  }
}
