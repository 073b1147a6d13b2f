/*
 * Supplies the dependencies of WhereToStandFragment. The builder takes an SjComponent, a Context
 * and a Fragment, and all three must be set before build(). The component then fills the
 * fragment's analytics, survey repository and travel data from SjComponent getters. Its location
 * manager comes from a provider that creates one NewFragmentScopedLocationManager per component,
 * bound to the given fragment.
 */
package se.sj.android.stand;

import android.content.Context;

import androidx.fragment.app.Fragment;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.util.NewFragmentScopedLocationManager;

public final class DaggerWhereToStandComponent {
  private DaggerWhereToStandComponent() {
  }

  public static WhereToStandComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements WhereToStandComponent.Builder {
    private SjComponent sjComponent;

    private Context context;

    private Fragment fragment;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Setters reject null at once. An unset value is caught separately in build().
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder fragment(Fragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public WhereToStandComponent build() {
      // A dependency that was never set makes build() throw IllegalStateException naming the
      // missing class.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fragment, Fragment.class);
      return new WhereToStandComponentImpl(sjComponent, context, fragment);
    }
  }

  private static final class WhereToStandComponentImpl implements WhereToStandComponent {
    private final SjComponent sjComponent;

    /**
     * Self-reference passed to SwitchingProvider so it can read this component's fragment field.
     */
    private final WhereToStandComponentImpl whereToStandComponentImpl = this;

    private Provider<NewFragmentScopedLocationManager> newFragmentScopedLocationManagerProvider;

    private final Fragment fragment;

    private WhereToStandComponentImpl(SjComponent sjComponentParam, Context contextParam,
        Fragment fragmentParam) {
      this.sjComponent = sjComponentParam;
      this.fragment = fragmentParam;
      initialize(sjComponentParam, contextParam, fragmentParam);
    }

    private void initialize(final SjComponent sjComponentParam, final Context contextParam,
        final Fragment fragmentParam) {
      // DoubleCheck caches the first instance, so every injection through this component shares
      // one location manager, created lazily on the first get().
      this.newFragmentScopedLocationManagerProvider = DoubleCheck.provider(new SwitchingProvider<NewFragmentScopedLocationManager>(whereToStandComponentImpl, 0));
    }

    @Override
    public void inject(WhereToStandFragment whereToStandFragment) {
      injectWhereToStandFragment(whereToStandFragment);
    }

    private WhereToStandFragment injectWhereToStandFragment(WhereToStandFragment instance) {
      // Fields are set in this order. checkNotNullFromComponent throws if SjComponent returns null
      // for a dependency.
      WhereToStandFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      WhereToStandFragment_MembersInjector.injectSurveyRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getSurveyRepository()));
      WhereToStandFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      WhereToStandFragment_MembersInjector.injectLocationManager(instance, newFragmentScopedLocationManagerProvider.get());
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final WhereToStandComponentImpl whereToStandComponentImpl;

      private final int id;

      SwitchingProvider(WhereToStandComponentImpl whereToStandComponentImpl, int id) {
        this.whereToStandComponentImpl = whereToStandComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Id 0 is the only binding. Any other id is a wiring error and throws AssertionError.
        switch (id) {
          case 0: // se.sj.android.util.NewFragmentScopedLocationManager 
          return (T) new NewFragmentScopedLocationManager(whereToStandComponentImpl.fragment);

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
