/*
 * Dagger factory that builds a FileLoggingTree from the Context supplied by its provider, via
 * AppModule.Companion.provideFileLoggingTree.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.melsanor.apputils.appcompat.util.FileLoggingTree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_Companion_ProvideFileLoggingTreeFactory implements Factory<FileLoggingTree> {
  private final Provider<Context> contextProvider;

  public AppModule_Companion_ProvideFileLoggingTreeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  /**
   * Calls the companion method on every get; this class keeps no tree between calls.
   */
  @Override
  public FileLoggingTree get() {
    return provideFileLoggingTree(contextProvider.get());
  }

  public static AppModule_Companion_ProvideFileLoggingTreeFactory create(
      Provider<Context> contextProvider) {
    return new AppModule_Companion_ProvideFileLoggingTreeFactory(contextProvider);
  }

  /**
   * Static entry point that rejects a null tree with a NullPointerException via
   * checkNotNullFromProvides.
   */
  public static FileLoggingTree provideFileLoggingTree(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.Companion.provideFileLoggingTree(context));
  }
}
