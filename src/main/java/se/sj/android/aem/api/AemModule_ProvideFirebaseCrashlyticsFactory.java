/*
 * Supplies FirebaseCrashlytics by calling AemModule.provideFirebaseCrashlytics on the module
 * instance the factory was created with. get and the static method take the same path.
 */
package se.sj.android.aem.api;

import com.google.firebase.crashlytics.FirebaseCrashlytics;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes",
    "KotlinInternal",
    "KotlinInternalInJava"
})
public final class AemModule_ProvideFirebaseCrashlyticsFactory implements Factory<FirebaseCrashlytics> {
  private final AemModule module;

  public AemModule_ProvideFirebaseCrashlyticsFactory(AemModule module) {
    this.module = module;
  }

  @Override
  public FirebaseCrashlytics get() {
    return provideFirebaseCrashlytics(module);
  }

  public static AemModule_ProvideFirebaseCrashlyticsFactory create(AemModule module) {
    return new AemModule_ProvideFirebaseCrashlyticsFactory(module);
  }

  public static FirebaseCrashlytics provideFirebaseCrashlytics(AemModule instance) {
    // A null from the module method is rejected with an exception, so get never hands a null
    // FirebaseCrashlytics to its consumers.
    return Preconditions.checkNotNullFromProvides(instance.provideFirebaseCrashlytics());
  }
}
