/*
 * Builds the Dagger component that injects InformationBannerDetailsFragment. Callers get a Builder
 * from builder(), supply an SjComponent and an InformationBannerDetailsParameter in either order,
 * and then call build. The resulting component keeps both values. On each inject call it writes
 * the analytics obtained from SjComponent and the stored parameter into the fragment's fields.
 */
package se.sj.android.informationbanner;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerInformationBannerDetailsComponent {
  private DaggerInformationBannerDetailsComponent() {
  }

  public static InformationBannerDetailsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements InformationBannerDetailsComponent.Builder {
    private SjComponent sjComponent;

    private InformationBannerDetailsParameter parameter;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // Rejects null right away with a NullPointerException, instead of letting the failure
      // surface later at build.
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder parameter(InformationBannerDetailsParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public InformationBannerDetailsComponent build() {
      // Both setters must have been called before build; a missing one throws
      // IllegalStateException naming the absent type.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(parameter, InformationBannerDetailsParameter.class);
      return new InformationBannerDetailsComponentImpl(sjComponent, parameter);
    }
  }

  private static final class InformationBannerDetailsComponentImpl implements InformationBannerDetailsComponent {
    /**
     * A reference to this same component, used to read its own parameter field during injection.
     */
    private final InformationBannerDetailsComponentImpl informationBannerDetailsComponentImpl = this;

    private final SjComponent sjComponent;

    private final InformationBannerDetailsParameter parameter;

    private InformationBannerDetailsComponentImpl(SjComponent sjComponent,
        InformationBannerDetailsParameter parameterParam) {
      this.sjComponent = sjComponent;
      this.parameter = parameterParam;
    }

    @Override
    public void inject(InformationBannerDetailsFragment fragment) {
      injectInformationBannerDetailsFragment(fragment);
    }

    private InformationBannerDetailsFragment injectInformationBannerDetailsFragment(
        InformationBannerDetailsFragment instance) {
      // Analytics is fetched from SjComponent on every injection rather than cached here. A null
      // result throws a NullPointerException instead of leaving the field null.
      InformationBannerDetailsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      // Every fragment this component injects receives the same parameter object that was given to
      // the builder.
      InformationBannerDetailsFragment_MembersInjector.injectParameter(instance, informationBannerDetailsComponentImpl.parameter);
      return instance;
    }
  }
}
