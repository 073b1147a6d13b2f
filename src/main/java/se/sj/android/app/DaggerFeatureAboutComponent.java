/*
 * Wires the About feature's rating, bug-report, settings and version screens to dependencies taken
 * from an SjComponent, in the Dagger component style. A caller must call Builder.sjComponent
 * before build, which yields FeatureAboutComponentImpl. That parent hands out builders for four
 * subcomponents, each keeping a back-reference so it can read the parent's sjComponent. Every
 * inject call creates fresh presenters and models and fills the target's fields through its
 * MembersInjector. Nothing is cached, and every value fetched from SjComponent is checked for
 * null, so a missing dependency fails at injection time.
 */
package se.sj.android.app;

import dagger.internal.Preconditions;

import se.sj.android.dagger.SjComponent;
import se.sj.android.features.about.rating.RatingComponent;
import se.sj.android.features.about.rating.RatingFragment;
import se.sj.android.features.about.rating.RatingFragment_MembersInjector;
import se.sj.android.features.about.rating.RatingModelImpl;
import se.sj.android.features.about.rating.RatingPresenterImpl;
import se.sj.android.features.about.rating.reportbug.ReportBugComponent;
import se.sj.android.features.about.rating.reportbug.ReportBugFragment;
import se.sj.android.features.about.rating.reportbug.ReportBugFragment_MembersInjector;
import se.sj.android.features.about.rating.reportbug.ReportBugModelImpl;
import se.sj.android.features.about.rating.reportbug.ReportBugPresenterImpl;
import se.sj.android.features.about.rating.reportbug.ReportBugPresenterImpl_Factory;
import se.sj.android.features.about.rating.reportbug.ReportBugPresenterImpl_MembersInjector;
import se.sj.android.features.about.settings.SettingsActivity;
import se.sj.android.features.about.settings.SettingsComponent;
import se.sj.android.features.about.settings.SettingsFragment;
import se.sj.android.features.about.settings.SettingsFragment_MembersInjector;
import se.sj.android.features.about.settings.SettingsModelImpl;
import se.sj.android.features.about.settings.SettingsPreferenceFragment;
import se.sj.android.features.about.settings.SettingsPreferenceFragment_MembersInjector;
import se.sj.android.features.about.settings.SettingsPresenterImpl;
import se.sj.android.features.about.version.VersionComponent;
import se.sj.android.features.about.version.VersionFragment;
import se.sj.android.features.about.version.VersionFragment_MembersInjector;
import se.sj.android.features.about.version.VersionModelImpl;
import se.sj.android.features.about.version.VersionPresenterImpl;

public final class DaggerFeatureAboutComponent {
  /**
   * Private so the only way in is builder().
   */
  private DaggerFeatureAboutComponent() {
  }

  /**
   * Returns a new Builder on every call; builders are never shared between components.
   */
  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private SjComponent sjComponent;

    private Builder() {
    }

    /**
     * A null argument fails here immediately instead of surfacing later at build().
     */
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    /**
     * Throws if sjComponent(...) was never called, so the order is sjComponent first, then build.
     * Each call creates a separate parent component over the same SjComponent.
     */
    public FeatureAboutComponent build() {
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new FeatureAboutComponentImpl(sjComponent);
    }
  }

  /**
   * Carries no configurable state, so build only wraps the shared parent; two build calls give two
   * RatingComponentImpl objects backed by one parent.
   */
  private static final class RatingComponentBuilder implements RatingComponent.Builder {
    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private RatingComponentBuilder(FeatureAboutComponentImpl featureAboutComponentImpl) {
      this.featureAboutComponentImpl = featureAboutComponentImpl;
    }

    @Override
    public RatingComponent build() {
      return new RatingComponentImpl(featureAboutComponentImpl);
    }
  }

  private static final class ReportBugComponentBuilder implements ReportBugComponent.Builder {
    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private ReportBugComponentBuilder(FeatureAboutComponentImpl featureAboutComponentImpl) {
      this.featureAboutComponentImpl = featureAboutComponentImpl;
    }

    @Override
    public ReportBugComponent build() {
      return new ReportBugComponentImpl(featureAboutComponentImpl);
    }
  }

  private static final class SettingsComponentBuilder implements SettingsComponent.Builder {
    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private SettingsComponentBuilder(FeatureAboutComponentImpl featureAboutComponentImpl) {
      this.featureAboutComponentImpl = featureAboutComponentImpl;
    }

    @Override
    public SettingsComponent build() {
      return new SettingsComponentImpl(featureAboutComponentImpl);
    }
  }

  private static final class VersionComponentBuilder implements VersionComponent.Builder {
    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private VersionComponentBuilder(FeatureAboutComponentImpl featureAboutComponentImpl) {
      this.featureAboutComponentImpl = featureAboutComponentImpl;
    }

    @Override
    public VersionComponent build() {
      return new VersionComponentImpl(featureAboutComponentImpl);
    }
  }

  /**
   * Parent component that owns the only reference to SjComponent; subcomponents reach dependencies
   * through its sjComponent field.
   */
  private static final class FeatureAboutComponentImpl implements FeatureAboutComponent {
    /**
     * Self-reference handed to every subcomponent builder so they all point back at this same
     * parent.
     */
    private final FeatureAboutComponentImpl featureAboutComponentImpl = this;

    private final SjComponent sjComponent;

    private FeatureAboutComponentImpl(SjComponent sjComponentParam) {

      this.sjComponent = sjComponentParam;
    }

    /**
     * Each of the four builder methods returns a new builder object on every call.
     */
    @Override
    public VersionComponent.Builder versionComponentBuilder() {
      return new VersionComponentBuilder(featureAboutComponentImpl);
    }

    @Override
    public RatingComponent.Builder ratingComponentBuilder() {
      return new RatingComponentBuilder(featureAboutComponentImpl);
    }

    @Override
    public ReportBugComponent.Builder reportBugComponentBuilder() {
      return new ReportBugComponentBuilder(featureAboutComponentImpl);
    }

    @Override
    public SettingsComponent.Builder settingComponentBuilder() {
      return new SettingsComponentBuilder(featureAboutComponentImpl);
    }

    /**
     * SettingsPreferenceFragment is filled by the parent directly rather than through a
     * subcomponent.
     */
    @Override
    public void inject(SettingsPreferenceFragment settingsPreferenceFragment) {
      injectSettingsPreferenceFragment(settingsPreferenceFragment);
    }

    private SettingsPreferenceFragment injectSettingsPreferenceFragment(
        SettingsPreferenceFragment instance) {
      // Preferences and analytics are fetched from sjComponent on every injection; a null from
      // either getter throws here.
      SettingsPreferenceFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      SettingsPreferenceFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * Intentionally fills no fields on SettingsActivity; the call succeeds and leaves the activity
     * unchanged.
     */
    @Override
    public void inject(SettingsActivity settingsActivity) {
    }
  }

  /**
   * Subcomponent for RatingFragment; all its dependencies come either from new objects or from the
   * parent's sjComponent.
   */
  private static final class RatingComponentImpl implements RatingComponent {
    private final RatingComponentImpl ratingComponentImpl = this;

    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private RatingComponentImpl(FeatureAboutComponentImpl featureAboutComponentImplParam) {
      this.featureAboutComponentImpl = featureAboutComponentImplParam;
    }

    /**
     * Creates a new presenter and model per call; no instance is reused across fragments.
     */
    private RatingPresenterImpl ratingPresenterImpl() {
      return new RatingPresenterImpl(new RatingModelImpl());
    }

    @Override
    public void inject(RatingFragment instance) {
      injectRatingFragment(instance);
    }

    private RatingFragment injectRatingFragment(RatingFragment instance) {
      // The presenter goes in first, then three services from sjComponent; if any getter returns
      // null, injection stops at that step with the earlier fields already set.
      RatingFragment_MembersInjector.injectPresenter(instance, ratingPresenterImpl());
      RatingFragment_MembersInjector.injectFirebaseAnalyticsHandler(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getFirebaseAnalyticsHandler()));
      RatingFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getAnalytics()));
      RatingFragment_MembersInjector.injectFeedbackIntentCreator(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getFeedbackIntentCreator()));
      return instance;
    }
  }

  /**
   * Subcomponent for ReportBugFragment; unlike the rating screen, its presenter also needs field
   * injection.
   */
  private static final class ReportBugComponentImpl implements ReportBugComponent {
    private final ReportBugComponentImpl reportBugComponentImpl = this;

    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private ReportBugComponentImpl(FeatureAboutComponentImpl featureAboutComponentImplParam) {
      this.featureAboutComponentImpl = featureAboutComponentImplParam;
    }

    private ReportBugPresenterImpl reportBugPresenterImpl() {
      // Built in two stages: the factory runs the constructor with a new model, then
      // injectReportBugPresenterImpl adds the auth manager and preferences, so the fragment never
      // sees a half-filled presenter.
      return injectReportBugPresenterImpl(ReportBugPresenterImpl_Factory.newInstance(new ReportBugModelImpl()));
    }

    @Override
    public void inject(ReportBugFragment instance) {
      injectReportBugFragment(instance);
    }

    /**
     * Field injection for the presenter; both values must be non-null from sjComponent, otherwise
     * presenter creation fails before the fragment is touched.
     */
    private ReportBugPresenterImpl injectReportBugPresenterImpl(ReportBugPresenterImpl instance) {
      ReportBugPresenterImpl_MembersInjector.injectAuthManager(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getAuthManager()));
      ReportBugPresenterImpl_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getPreferences()));
      return instance;
    }

    private ReportBugFragment injectReportBugFragment(ReportBugFragment instance) {
      ReportBugFragment_MembersInjector.injectPresenter(instance, reportBugPresenterImpl());
      // The feedback intent creator is fetched separately here; whether it is the same object the
      // rating screen gets depends on SjComponent.
      ReportBugFragment_MembersInjector.injectFeedbackIntentCreator(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getFeedbackIntentCreator()));
      return instance;
    }
  }

  /**
   * Subcomponent for SettingsFragment; its presenter takes all its dependencies through the
   * constructor.
   */
  private static final class SettingsComponentImpl implements SettingsComponent {
    private final SettingsComponentImpl settingsComponentImpl = this;

    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private SettingsComponentImpl(FeatureAboutComponentImpl featureAboutComponentImplParam) {
      this.featureAboutComponentImpl = featureAboutComponentImplParam;
    }

    private SettingsPresenterImpl settingsPresenterImpl() {
      // Analytics and preferences go in through the constructor, unlike ReportBugPresenterImpl,
      // which receives them as fields.
      return new SettingsPresenterImpl(new SettingsModelImpl(), Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getPreferences()));
    }

    @Override
    public void inject(SettingsFragment instance) {
      injectSettingsFragment(instance);
    }

    private SettingsFragment injectSettingsFragment(SettingsFragment instance) {
      SettingsFragment_MembersInjector.injectPresenter(instance, settingsPresenterImpl());
      SettingsFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getNavigator()));
      // getAnalytics is called again here, separately from the presenter's call; whether both get
      // one object depends on SjComponent.
      SettingsFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  /**
   * Subcomponent for VersionFragment; its presenter chain is model, then presenter, then fragment.
   */
  private static final class VersionComponentImpl implements VersionComponent {
    private final VersionComponentImpl versionComponentImpl = this;

    private final FeatureAboutComponentImpl featureAboutComponentImpl;

    private VersionComponentImpl(FeatureAboutComponentImpl featureAboutComponentImplParam) {
      this.featureAboutComponentImpl = featureAboutComponentImplParam;
    }

    private VersionModelImpl versionModelImpl() {
      // Device id and product flavor are read from sjComponent on each injection; a null from
      // either throws before any presenter exists.
      return new VersionModelImpl(Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getDeviceId()), Preconditions.checkNotNullFromComponent(featureAboutComponentImpl.sjComponent.getProductFlavor()));
    }

    private VersionPresenterImpl versionPresenterImpl() {
      return new VersionPresenterImpl(versionModelImpl());
    }

    @Override
    public void inject(VersionFragment instance) {
      injectVersionFragment(instance);
    }

    private VersionFragment injectVersionFragment(VersionFragment instance) {
      // Only the presenter is injected; this fragment gets nothing else from sjComponent.
      VersionFragment_MembersInjector.injectPresenter(instance, versionPresenterImpl());
      return instance;
    }
  }
}
