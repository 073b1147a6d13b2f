/*
 * Dagger factory for CacheInterceptorImpl that asks its FileLocker provider on every get(), so
 * each call returns a new interceptor.
 */
package se.sj.android.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.util.FileLocker;

public final class CacheInterceptorImpl_Factory implements Factory<CacheInterceptorImpl> {
  /**
   * Read at each get(), not at construction, so the provider decides whether the FileLocker
   * instance is shared.
   */
  private final javax.inject.Provider<FileLocker> fileLockerProvider;

  public CacheInterceptorImpl_Factory(javax.inject.Provider<FileLocker> fileLockerProvider) {
    this.fileLockerProvider = fileLockerProvider;
  }

  @Override
  public CacheInterceptorImpl get() {
    return newInstance(fileLockerProvider.get());
  }

  public static CacheInterceptorImpl_Factory create(
      javax.inject.Provider<FileLocker> fileLockerProvider) {
    return new CacheInterceptorImpl_Factory(fileLockerProvider);
  }

  public static CacheInterceptorImpl newInstance(FileLocker fileLocker) {
    return new CacheInterceptorImpl(fileLocker);
  }
}
