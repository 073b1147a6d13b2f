/*
 * Supplies a FileLoggingTree built by AppModule from the Context taken from its provider. Each
 * get() call fetches the context and invokes the module method again, and a null result throws
 * instead of being returned.
 */
package se.sj.android.dagger;

import android.content.Context;

import com.melsanor.apputils.appcompat.util.FileLoggingTree;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AppModule_ProvideFileLoggingTreeFactory implements Factory<FileLoggingTree> {
  private final Provider<Context> contextProvider;

  public AppModule_ProvideFileLoggingTreeFactory(Provider<Context> contextProvider) {
    this.contextProvider = contextProvider;
  }

  @Override
  public FileLoggingTree get() {
    // The context is read per call, so the factory itself holds no Context beyond its provider.
    return provideFileLoggingTree(contextProvider.get());
  }

  public static AppModule_ProvideFileLoggingTreeFactory create(Provider<Context> contextProvider) {
    return new AppModule_ProvideFileLoggingTreeFactory(contextProvider);
  }

  public static FileLoggingTree provideFileLoggingTree(Context context) {
    return Preconditions.checkNotNullFromProvides(AppModule.provideFileLoggingTree(context));
  }
}
