/*
 * Assembles the Firebase engineering mode component. The builder collects a Context and an
 * SjComponent, and build fails unless both were set. The resulting component fills a
 * FirebaseEngineeringModeViewModel's four fields from getters on the SjComponent, using the static
 * setters of the view model's members injector.
 */
package se.sj.android.features.engineering.firebase;

import android.content.Context;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFirebaseEngineeringModeComponent {
  // The constructor is private, so the class is reached only through builder().
  private DaggerFirebaseEngineeringModeComponent() {
  }

  public static FirebaseEngineeringModeComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements FirebaseEngineeringModeComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // Null is rejected here at once, so a missing value fails at the setter rather than later at
      // build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public FirebaseEngineeringModeComponent build() {
      // These checks make build fail if either setter was never called. Both context and
      // sjComponent must be supplied before build.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new FirebaseEngineeringModeComponentImpl(sjComponent, context);
    }
  }

  private static final class FirebaseEngineeringModeComponentImpl implements FirebaseEngineeringModeComponent {
    private final FirebaseEngineeringModeComponentImpl firebaseEngineeringModeComponentImpl = this;

    private final SjComponent sjComponent;

    private FirebaseEngineeringModeComponentImpl(SjComponent sjComponentParam,
        Context contextParam) {
      this.sjComponent = sjComponentParam;

    }

    @Override
    public void inject(FirebaseEngineeringModeViewModel target) {
      injectFirebaseEngineeringModeViewModel(target);
    }

    private FirebaseEngineeringModeViewModel injectFirebaseEngineeringModeViewModel(
        FirebaseEngineeringModeViewModel instance) {
      // Each value comes from an SjComponent getter and passes checkNotNullFromComponent, so a
      // null from the parent component fails here instead of leaving a field empty. The four
      // fields are always set in this fixed order: preferences, navigator, default app, runtime
      // app.
      FirebaseEngineeringModeViewModel_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      FirebaseEngineeringModeViewModel_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      FirebaseEngineeringModeViewModel_MembersInjector.injectDefaultFirebaseApp(instance, Preconditions.checkNotNullFromComponent(sjComponent.getDefaultFirebaseApp()));
      FirebaseEngineeringModeViewModel_MembersInjector.injectRuntimeFirebaseApp(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRuntimeFirebaseApp()));
      return instance;
    }
  }
}
