/*
 * Supplies AemResourceMapper instances configured with an Environment, through either a
 * provider-backed factory or the static newInstance.
 */
package se.sj.android.aem.repository;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.Environment;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemResourceMapper_Factory implements Factory<AemResourceMapper> {
  private final Provider<Environment> environmentProvider;

  public AemResourceMapper_Factory(Provider<Environment> environmentProvider) {
    this.environmentProvider = environmentProvider;
  }

  @Override
  public AemResourceMapper get() {
    // The Environment provider is read on every get, so each new mapper receives whatever
    // Environment the provider returns at that moment.
    return newInstance(environmentProvider.get());
  }

  public static AemResourceMapper_Factory create(Provider<Environment> environmentProvider) {
    return new AemResourceMapper_Factory(environmentProvider);
  }

  public static AemResourceMapper newInstance(Environment environment) {
    return new AemResourceMapper(environment);
  }
}
