/*
 * Builds the commute component, which fills the dependency fields of CTMActivity and three
 * fragments from an SjComponent. Callers start with builder(), set both the context and the
 * SjComponent, and call build(). They then pass each screen to the matching inject overload. Every
 * dependency is read from the SjComponent at the moment of injection, with nothing cached here.
 * Two injections can therefore receive different objects if the SjComponent hands out new ones.
 */
package se.sj.android.ctm.commute.di;

import android.content.Context;

import dagger.internal.Preconditions;

import se.sj.android.ctm.commute.CTMActivity;
import se.sj.android.ctm.commute.CTMActivity_MembersInjector;
import se.sj.android.ctm.commute.fragment.CTMFragment;
import se.sj.android.ctm.commute.fragment.CTMFragment_MembersInjector;
import se.sj.android.ctm.commute.fragment.DeparturesFragment;
import se.sj.android.ctm.commute.fragment.DeparturesFragment_MembersInjector;
import se.sj.android.ctm.commute.fragment.NextDepartureFragment;
import se.sj.android.ctm.commute.fragment.NextDepartureFragment_MembersInjector;
import se.sj.android.dagger.SjComponent;

public final class DaggerCTMComponent {
  /**
   * Cannot be instantiated; builder() is the only entry point.
   */
  private DaggerCTMComponent() {}

  public static CTMComponent.Builder builder() {
    return new Builder();
  }

  private static final class CTMComponentImpl implements CTMComponent {
    private final CTMComponentImpl cTMComponentImpl = this;

    /**
     * The only source of every value this component injects. It is set once at build time and
     * never replaced.
     */
    private final SjComponent sjComponent;

    private CTMComponentImpl(SjComponent sjComponentParam, Context contextParam) {

      this.sjComponent = sjComponentParam;
    }

    @Override
    public void inject(CTMFragment fragment) {
      injectCTMFragment(fragment);
    }

    @Override
    public void inject(DeparturesFragment fragment) {
      injectDeparturesFragment(fragment);
    }

    @Override
    public void inject(NextDepartureFragment fragment) {
      injectNextDepartureFragment(fragment);
    }

    @Override
    public void inject(CTMActivity activity) {
      injectCTMActivity(activity);
    }

    private CTMFragment injectCTMFragment(CTMFragment instance) {
      // Each getter result passes through checkNotNullFromComponent, so a null from the
      // SjComponent throws a NullPointerException here instead of leaving the field null. The
      // traffic field is filled from getTrafficManager.
      CTMFragment_MembersInjector.injectCtmRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCtmRepository()));
      CTMFragment_MembersInjector.injectTrafficRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()));
      CTMFragment_MembersInjector.injectInformationBannerRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getInformationBannerRepository()));
      return instance;
    }

    private DeparturesFragment injectDeparturesFragment(DeparturesFragment instance) {
      // The two departure fragments take only a navigator, fetched again from the SjComponent on
      // each injection.
      DeparturesFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }

    private NextDepartureFragment injectNextDepartureFragment(NextDepartureFragment instance) {
      NextDepartureFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      return instance;
    }

    private CTMActivity injectCTMActivity(CTMActivity instance) {
      CTMActivity_MembersInjector.injectCtmRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getCtmRepository()));
      CTMActivity_MembersInjector.injectTrafficRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTrafficManager()));
      CTMActivity_MembersInjector.injectInformationBannerRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getInformationBannerRepository()));
      return instance;
    }
  }

  private static final class Builder implements CTMComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // Both setters reject null at once with a NullPointerException. A value can therefore be
      // missing at build time only if its setter was never called.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent component) {
      this.sjComponent = Preconditions.checkNotNull(component);
      return this;
    }

    @Override
    public CTMComponent build() {
      // Both values are required. If either setter was skipped, build throws an
      // IllegalStateException naming the missing type before any component exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new CTMComponentImpl(sjComponent, context);
    }
  }
}
