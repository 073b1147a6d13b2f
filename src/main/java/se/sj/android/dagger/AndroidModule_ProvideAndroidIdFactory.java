/*
 * Dagger factory for the Android ID string: it gets a ContentResolver from its provider and passes
 * it to AndroidModule.provideAndroidId.
 */
package se.sj.android.dagger;

import android.content.ContentResolver;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import javax.inject.Provider;

public final class AndroidModule_ProvideAndroidIdFactory implements Factory<String> {
  private final AndroidModule module;

  private final Provider<ContentResolver> contentResolverProvider;

  public AndroidModule_ProvideAndroidIdFactory(AndroidModule module,
      Provider<ContentResolver> contentResolverProvider) {
    this.module = module;
    this.contentResolverProvider = contentResolverProvider;
  }

  /**
   * Queries the secure settings again on each call, since nothing is cached here.
   */
  @Override
  public String get() {
    return provideAndroidId(module, contentResolverProvider.get());
  }

  public static AndroidModule_ProvideAndroidIdFactory create(AndroidModule module,
      Provider<ContentResolver> contentResolverProvider) {
    return new AndroidModule_ProvideAndroidIdFactory(module, contentResolverProvider);
  }

  /**
   * If the settings lookup yields null, checkNotNullFromProvides throws a NullPointerException
   * rather than pass null on to dependents.
   */
  public static String provideAndroidId(AndroidModule instance, ContentResolver contentResolver) {
    return Preconditions.checkNotNullFromProvides(instance.provideAndroidId(contentResolver));
  }
}
