/*
 * Builds the dependency graph for the login screens from an app-wide SjComponent and an Android
 * Context, and hands out builders for seven screen-level child components, each of which fills the
 * fields of one fragment type. The root builder must receive both inputs before build(). The root
 * component turns each needed SjComponent getter into a Provider that calls the getter on every
 * get(), and the child components wire those providers into model and presenter factories. Six
 * child builders also take a screen parameter, which becomes a fixed value inside that child.
 * Presenters, and the sign-in model, are cached per child component through DoubleCheck, while the
 * user creator component builds a fresh model and presenter on each injection.
 */
package se.sj.android.features.login;

import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.FileProviderAccess;
import se.sj.android.account.AccountManager;
import se.sj.android.analytics.SJAnalytics;
import se.sj.android.api.Environment;
import se.sj.android.api.services.CustomerApiService;
import se.sj.android.api.services.SecurityApiService;
import se.sj.android.dagger.SjComponent;
import se.sj.android.features.login.codeentry.CodeEntryComponent;
import se.sj.android.features.login.codeentry.CodeEntryFragment;
import se.sj.android.features.login.codeentry.CodeEntryFragment_MembersInjector;
import se.sj.android.features.login.codeentry.CodeEntryModelImpl;
import se.sj.android.features.login.codeentry.CodeEntryModelImpl_Factory;
import se.sj.android.features.login.codeentry.CodeEntryParameter;
import se.sj.android.features.login.codeentry.CodeEntryPresenterImpl;
import se.sj.android.features.login.codeentry.CodeEntryPresenterImpl_Factory;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedComponent;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedFragment;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedFragment_MembersInjector;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedModelImpl;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedModelImpl_Factory;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedParameter;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedPresenterImpl;
import se.sj.android.features.login.codenotreceived.CodeNotReceivedPresenterImpl_Factory;
import se.sj.android.features.login.confirmphone.ConfirmPhoneComponent;
import se.sj.android.features.login.confirmphone.ConfirmPhoneFragment;
import se.sj.android.features.login.confirmphone.ConfirmPhoneFragment_MembersInjector;
import se.sj.android.features.login.confirmphone.ConfirmPhoneModelImpl;
import se.sj.android.features.login.confirmphone.ConfirmPhoneModelImpl_Factory;
import se.sj.android.features.login.confirmphone.ConfirmPhoneParameter;
import se.sj.android.features.login.confirmphone.ConfirmPhonePresenterImpl;
import se.sj.android.features.login.confirmphone.ConfirmPhonePresenterImpl_Factory;
import se.sj.android.features.login.editphone.EditPhoneComponent;
import se.sj.android.features.login.editphone.EditPhoneFragment;
import se.sj.android.features.login.editphone.EditPhoneFragment_MembersInjector;
import se.sj.android.features.login.editphone.EditPhoneModelImpl;
import se.sj.android.features.login.editphone.EditPhoneModelImpl_Factory;
import se.sj.android.features.login.editphone.EditPhoneParameter;
import se.sj.android.features.login.editphone.EditPhonePresenterImpl;
import se.sj.android.features.login.editphone.EditPhonePresenterImpl_Factory;
import se.sj.android.features.login.settings.MultiFactorSettingsComponent;
import se.sj.android.features.login.settings.MultiFactorSettingsFragment;
import se.sj.android.features.login.settings.MultiFactorSettingsFragment_MembersInjector;
import se.sj.android.features.login.settings.MultiFactorSettingsParameter;
import se.sj.android.features.login.signin.SignInComponent;
import se.sj.android.features.login.signin.SignInFragment;
import se.sj.android.features.login.signin.SignInFragment_MembersInjector;
import se.sj.android.features.login.signin.SignInModelImpl;
import se.sj.android.features.login.signin.SignInModelImpl_Factory;
import se.sj.android.features.login.signin.SignInPresenterImpl;
import se.sj.android.features.login.signin.SignInPresenterImpl_Factory;
import se.sj.android.features.login.usercreator.UserCreatorComponent;
import se.sj.android.features.login.usercreator.UserCreatorFragment;
import se.sj.android.features.login.usercreator.UserCreatorFragment_MembersInjector;
import se.sj.android.features.login.usercreator.UserCreatorModelImpl;
import se.sj.android.features.login.usercreator.UserCreatorParameter;
import se.sj.android.features.login.usercreator.UserCreatorPresenterImpl;
import se.sj.android.preferences.LoginPreferences;
import se.sj.android.preferences.Preferences;
import se.sj.android.repositories.OrderRepository;
import se.sj.android.repositories.RouteSubscriptionRepository;

/**
 * Holds every builder and component implementation as private nested types, so callers reach them
 * only through builder(). The unchecked and rawtypes suppressions cover the raw Provider casts
 * made when model providers are passed to presenter factories.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFeatureLogInComponent {
  // The constructor is private and does nothing, so the class cannot be instantiated; it only
  // hosts the static builder() method and the nested types.
  private DaggerFeatureLogInComponent() {
  }

  // Each call returns a new Builder with no fields set, so context and sjComponent must be
  // supplied again on every new builder before build().
  public static FeatureLogInComponent.Builder builder() {
    return new Builder();
  }

  // Collects the two inputs of the root component. The setters may be called in any order and more
  // than once, and the last value wins. Null is rejected at the setter, so a setter that was never
  // called is only detected later, in build().
  private static final class Builder implements FeatureLogInComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    /**
     * checkNotNull throws a NullPointerException for null, so a null Context fails at this call
     * rather than at build().
     */
    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    /**
     * checkBuilderRequirement throws an IllegalStateException naming the missing class if a setter
     * was never called. Each successful call returns a new FeatureLogInComponentImpl with its own
     * provider objects. Two build() calls on one builder therefore give two separate root
     * components over the same SjComponent.
     */
    @Override
    public FeatureLogInComponent build() {
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new FeatureLogInComponentImpl(sjComponent, context);
    }
  }

  // Child builder for the code entry screen. It keeps the parent component so the child can reuse
  // its providers, and it requires a CodeEntryParameter before build().
  private static final class CodeEntryComponentBuilder implements CodeEntryComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private CodeEntryParameter parameter;

    private CodeEntryComponentBuilder(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    /**
     * Null is rejected at once, and a second call replaces the stored parameter.
     */
    @Override
    public CodeEntryComponentBuilder parameter(CodeEntryParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    /**
     * Fails with IllegalStateException if parameter() was never called. Otherwise each call
     * creates a new child component, and with it a new presenter cache.
     */
    @Override
    public CodeEntryComponent build() {
      Preconditions.checkBuilderRequirement(parameter, CodeEntryParameter.class);
      return new CodeEntryComponentImpl(featureLogInComponentImpl, parameter);
    }
  }

  // Same shape as the code entry builder, for the code-not-received screen. The parent reference
  // is fixed at construction, and the parameter must be set before build().
  private static final class CodeNotReceivedComponentBuilder implements CodeNotReceivedComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private CodeNotReceivedParameter parameter;

    private CodeNotReceivedComponentBuilder(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    @Override
    public CodeNotReceivedComponentBuilder parameter(CodeNotReceivedParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public CodeNotReceivedComponent build() {
      Preconditions.checkBuilderRequirement(parameter, CodeNotReceivedParameter.class);
      return new CodeNotReceivedComponentImpl(featureLogInComponentImpl, parameter);
    }
  }

  // Same shape for the confirm-phone screen; build() rejects a builder whose ConfirmPhoneParameter
  // was never set.
  private static final class ConfirmPhoneComponentBuilder implements ConfirmPhoneComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private ConfirmPhoneParameter parameter;

    private ConfirmPhoneComponentBuilder(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    @Override
    public ConfirmPhoneComponentBuilder parameter(ConfirmPhoneParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public ConfirmPhoneComponent build() {
      Preconditions.checkBuilderRequirement(parameter, ConfirmPhoneParameter.class);
      return new ConfirmPhoneComponentImpl(featureLogInComponentImpl, parameter);
    }
  }

  // Same shape for the edit-phone screen; the EditPhoneParameter becomes the presenter's fixed
  // parameter provider inside the child component.
  private static final class EditPhoneComponentBuilder implements EditPhoneComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private EditPhoneParameter parameter;

    private EditPhoneComponentBuilder(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    @Override
    public EditPhoneComponentBuilder parameter(EditPhoneParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public EditPhoneComponent build() {
      Preconditions.checkBuilderRequirement(parameter, EditPhoneParameter.class);
      return new EditPhoneComponentImpl(featureLogInComponentImpl, parameter);
    }
  }

  // The sign-in builder takes no parameter, so build() has no requirement to check before it
  // constructs the child component.
  private static final class SignInComponentBuilder implements SignInComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private SignInComponentBuilder(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    @Override
    public SignInComponent build() {
      return new SignInComponentImpl(featureLogInComponentImpl);
    }
  }

  // Same shape for the multi-factor settings screen; build() insists on a
  // MultiFactorSettingsParameter.
  private static final class MultiFactorSettingsComponentBuilder implements MultiFactorSettingsComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private MultiFactorSettingsParameter parameter;

    private MultiFactorSettingsComponentBuilder(
        FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    @Override
    public MultiFactorSettingsComponentBuilder parameter(MultiFactorSettingsParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public MultiFactorSettingsComponent build() {
      Preconditions.checkBuilderRequirement(parameter, MultiFactorSettingsParameter.class);
      return new MultiFactorSettingsComponentImpl(featureLogInComponentImpl, parameter);
    }
  }

  // Same shape for the user creator screen; the parameter set here is stored in the child
  // component and passed to each presenter it creates.
  private static final class UserCreatorComponentBuilder implements UserCreatorComponent.Builder {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private UserCreatorParameter parameter;

    private UserCreatorComponentBuilder(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
    }

    @Override
    public UserCreatorComponentBuilder parameter(UserCreatorParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public UserCreatorComponent build() {
      Preconditions.checkBuilderRequirement(parameter, UserCreatorParameter.class);
      return new UserCreatorComponentImpl(featureLogInComponentImpl, parameter);
    }
  }

  // Root component. It keeps the SjComponent for the direct getter calls made during fragment
  // injection. It also keeps one Provider per dependency, which the child components feed into
  // their model and presenter factories. Each of its builder methods returns a new child builder
  // bound to this instance.
  private static final class FeatureLogInComponentImpl implements FeatureLogInComponent {
    private final SjComponent sjComponent;

    /**
     * Self reference handed to each child builder; it is the same object as this.
     */
    private final FeatureLogInComponentImpl featureLogInComponentImpl = this;

    /**
     * Wraps the Context passed to the root builder; unlike the adapter providers below, it returns
     * that single instance on every get().
     */
    private Provider<Context> contextProvider;

    /**
     * This and the following provider fields hold adapters over SjComponent getters. None of them
     * caches, so each get() asks SjComponent again and returns whatever it hands out at that
     * moment.
     */
    private Provider<AccountManager> getAccountManagerProvider;

    private Provider<CustomerApiService> getCustomerApiServiceProvider;

    private Provider<SecurityApiService> getSecurityApiServiceProvider;

    private Provider<SJAnalytics> getAnalyticsProvider;

    private Provider<Preferences> getPreferencesProvider;

    private Provider<LoginPreferences> getLoginPreferencesProvider;

    private Provider<Environment> getCurrentEnvironmentProvider;

    private Provider<OrderRepository> getOrderRepositoryProvider;

    private Provider<RouteSubscriptionRepository> getRouteSubscriptionRepositoryProvider;

    private Provider<FileProviderAccess> getFileAccessProviderAccessProvider;

    /**
     * initialize runs inside the constructor, before any child builder can be obtained. Child
     * components read these provider fields in their own initialize methods. Setting the fields
     * here guarantees they are assigned by then rather than passed into factories as null.
     */
    private FeatureLogInComponentImpl(SjComponent sjComponentParam, Context contextParam) {
      this.sjComponent = sjComponentParam;
      initialize(sjComponentParam, contextParam);
    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponentParam, final Context contextParam) {
      this.contextProvider = InstanceFactory.create(contextParam);
      // Each adapter only stores the SjComponent. No getter is called here, so SjComponent is
      // first queried when some factory asks an adapter for its value.
      this.getAccountManagerProvider = new GetAccountManagerProvider(sjComponentParam);
      this.getCustomerApiServiceProvider = new GetCustomerApiServiceProvider(sjComponentParam);
      this.getSecurityApiServiceProvider = new GetSecurityApiServiceProvider(sjComponentParam);
      this.getAnalyticsProvider = new GetAnalyticsProvider(sjComponentParam);
      this.getPreferencesProvider = new GetPreferencesProvider(sjComponentParam);
      this.getLoginPreferencesProvider = new GetLoginPreferencesProvider(sjComponentParam);
      this.getCurrentEnvironmentProvider = new GetCurrentEnvironmentProvider(sjComponentParam);
      this.getOrderRepositoryProvider = new GetOrderRepositoryProvider(sjComponentParam);
      this.getRouteSubscriptionRepositoryProvider = new GetRouteSubscriptionRepositoryProvider(sjComponentParam);
      this.getFileAccessProviderAccessProvider = new GetFileAccessProviderAccessProvider(sjComponentParam);
    }

    /**
     * Nothing is cached on this component, so two calls give two builders and, after build(), two
     * separate child components with separate presenter caches. The same holds for every builder
     * method below.
     */
    @Override
    public MultiFactorSettingsComponent.Builder multiFactorSettingsComponentBuilder() {
      return new MultiFactorSettingsComponentBuilder(featureLogInComponentImpl);
    }

    @Override
    public SignInComponent.Builder signInComponentBuilder() {
      return new SignInComponentBuilder(featureLogInComponentImpl);
    }

    @Override
    public EditPhoneComponent.Builder editPhoneComponentBuilder() {
      return new EditPhoneComponentBuilder(featureLogInComponentImpl);
    }

    @Override
    public ConfirmPhoneComponent.Builder confirmPhoneComponentBuilder() {
      return new ConfirmPhoneComponentBuilder(featureLogInComponentImpl);
    }

    @Override
    public CodeEntryComponent.Builder codeEntryComponentBuilder() {
      return new CodeEntryComponentBuilder(featureLogInComponentImpl);
    }

    @Override
    public CodeNotReceivedComponent.Builder codeNotReceivedComponentBuilder() {
      return new CodeNotReceivedComponentBuilder(featureLogInComponentImpl);
    }

    @Override
    public UserCreatorComponent.Builder userCreatorComponentBuilder() {
      return new UserCreatorComponentBuilder(featureLogInComponentImpl);
    }
  }

  // Child component for the edit-phone screen. Its model provider draws on the parent's security
  // API and analytics providers, and its presenter is cached for the life of this child component.
  private static final class EditPhoneComponentImpl implements EditPhoneComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final EditPhoneComponentImpl editPhoneComponentImpl = this;

    /**
     * Unscoped: every get() runs the model factory anew, so a new model is built each time the
     * presenter factory requests one.
     */
    private Provider<EditPhoneModelImpl> editPhoneModelImplProvider;

    /**
     * Returns the EditPhoneParameter given to the builder, the same object on every get().
     */
    private Provider<EditPhoneParameter> parameterProvider;

    /**
     * Wrapped in DoubleCheck, so the first get() creates the presenter and later calls return that
     * same object. For example, injecting two EditPhoneFragment instances through one child
     * component gives both fragments the same presenter.
     */
    private Provider<EditPhonePresenterImpl> editPhonePresenterImplProvider;

    private EditPhoneComponentImpl(FeatureLogInComponentImpl featureLogInComponentImpl,
        EditPhoneParameter parameterParam) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
      initialize(parameterParam);

    }

    /**
     * The model and parameter providers must be assigned before the presenter factory is created.
     * The factory receives those provider objects as arguments, and reordering these lines would
     * hand it null fields.
     */
    @SuppressWarnings("unchecked")
    private void initialize(final EditPhoneParameter parameterParam) {
      this.editPhoneModelImplProvider = EditPhoneModelImpl_Factory.create(featureLogInComponentImpl.getSecurityApiServiceProvider, featureLogInComponentImpl.getAnalyticsProvider);
      this.parameterProvider = InstanceFactory.create(parameterParam);
      // Raw cast: the presenter factory expects a provider of the model interface
      this.editPhonePresenterImplProvider = DoubleCheck.provider(EditPhonePresenterImpl_Factory.create((javax.inject.Provider) editPhoneModelImplProvider, parameterProvider));
    }

    /**
     * The helper's return value is dropped; the fragment passed in is filled in place.
     */
    @Override
    public void inject(EditPhoneFragment editPhoneFragment) {
      injectEditPhoneFragment(editPhoneFragment);
    }

    /**
     * Fills the fragment's inherited analytics field first, then its own presenter and login
     * preferences. The presenter comes from the cached provider. Analytics and login preferences
     * are fetched straight from SjComponent on each call, and checkNotNullFromComponent throws a
     * NullPointerException if a getter returns null.
     */
    private EditPhoneFragment injectEditPhoneFragment(EditPhoneFragment instance) {
      LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      EditPhoneFragment_MembersInjector.injectPresenter(instance, editPhonePresenterImplProvider.get());
      EditPhoneFragment_MembersInjector.injectLoginPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getLoginPreferences()));
      return instance;
    }
  }

  // Child component for the confirm-phone screen. It is wired like the edit-phone component: the
  // presenter is cached per component, and the model is rebuilt on each request to its provider.
  private static final class ConfirmPhoneComponentImpl implements ConfirmPhoneComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final ConfirmPhoneComponentImpl confirmPhoneComponentImpl = this;

    private Provider<ConfirmPhoneModelImpl> confirmPhoneModelImplProvider;

    private Provider<ConfirmPhoneParameter> parameterProvider;

    private Provider<ConfirmPhonePresenterImpl> confirmPhonePresenterImplProvider;

    private ConfirmPhoneComponentImpl(FeatureLogInComponentImpl featureLogInComponentImpl,
        ConfirmPhoneParameter parameterParam) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
      initialize(parameterParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final ConfirmPhoneParameter parameterParam) {
      // The model draws on the same two parent providers as the edit-phone model: the security API
      // and analytics.
      this.confirmPhoneModelImplProvider = ConfirmPhoneModelImpl_Factory.create(featureLogInComponentImpl.getSecurityApiServiceProvider, featureLogInComponentImpl.getAnalyticsProvider);
      this.parameterProvider = InstanceFactory.create(parameterParam);
      // As with edit-phone, there is one presenter per ConfirmPhoneComponentImpl, built from the
      // unscoped model provider and the fixed parameter.
      this.confirmPhonePresenterImplProvider = DoubleCheck.provider(ConfirmPhonePresenterImpl_Factory.create((javax.inject.Provider) confirmPhoneModelImplProvider, parameterProvider));
    }

    @Override
    public void inject(ConfirmPhoneFragment confirmPhoneFragment) {
      injectConfirmPhoneFragment(confirmPhoneFragment);
    }

    /**
     * Besides the fields the edit-phone fragment receives, this fragment also gets the navigator,
     * fetched from SjComponent on every injection.
     */
    private ConfirmPhoneFragment injectConfirmPhoneFragment(ConfirmPhoneFragment instance) {
      LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      ConfirmPhoneFragment_MembersInjector.injectPresenter(instance, confirmPhonePresenterImplProvider.get());
      ConfirmPhoneFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getNavigator()));
      ConfirmPhoneFragment_MembersInjector.injectLoginPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getLoginPreferences()));
      return instance;
    }
  }

  // Child component for the code-not-received screen. Unlike the edit-phone and confirm-phone
  // components, its presenter also takes the parent's login preferences provider.
  private static final class CodeNotReceivedComponentImpl implements CodeNotReceivedComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final CodeNotReceivedComponentImpl codeNotReceivedComponentImpl = this;

    private Provider<CodeNotReceivedModelImpl> codeNotReceivedModelImplProvider;

    private Provider<CodeNotReceivedParameter> parameterProvider;

    private Provider<CodeNotReceivedPresenterImpl> codeNotReceivedPresenterImplProvider;

    private CodeNotReceivedComponentImpl(FeatureLogInComponentImpl featureLogInComponentImpl,
        CodeNotReceivedParameter parameterParam) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
      initialize(parameterParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CodeNotReceivedParameter parameterParam) {
      this.codeNotReceivedModelImplProvider = CodeNotReceivedModelImpl_Factory.create(featureLogInComponentImpl.getSecurityApiServiceProvider, featureLogInComponentImpl.getAnalyticsProvider);
      this.parameterProvider = InstanceFactory.create(parameterParam);
      // The presenter factory receives three providers: the model, the fixed parameter and login
      // preferences. DoubleCheck keeps one presenter per child component.
      this.codeNotReceivedPresenterImplProvider = DoubleCheck.provider(CodeNotReceivedPresenterImpl_Factory.create((javax.inject.Provider) codeNotReceivedModelImplProvider, parameterProvider, featureLogInComponentImpl.getLoginPreferencesProvider));
    }

    @Override
    public void inject(CodeNotReceivedFragment codeNotReceivedFragment) {
      injectCodeNotReceivedFragment(codeNotReceivedFragment);
    }

    /**
     * Analytics is requested from SjComponent twice: once for the base field set through
     * LoginBaseFragment_MembersInjector, and once for the fragment's own analytics field. The
     * presenter, navigator and login preferences follow, in that order.
     */
    private CodeNotReceivedFragment injectCodeNotReceivedFragment(CodeNotReceivedFragment instance) {
      LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      CodeNotReceivedFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      CodeNotReceivedFragment_MembersInjector.injectPresenter(instance, codeNotReceivedPresenterImplProvider.get());
      CodeNotReceivedFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getNavigator()));
      CodeNotReceivedFragment_MembersInjector.injectLoginPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getLoginPreferences()));
      return instance;
    }
  }

  // Child component for the code entry screen. Its model draws on ten parent providers, more than
  // any other model here except sign-in.
  private static final class CodeEntryComponentImpl implements CodeEntryComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final CodeEntryComponentImpl codeEntryComponentImpl = this;

    private Provider<CodeEntryModelImpl> codeEntryModelImplProvider;

    private Provider<CodeEntryParameter> parameterProvider;

    private Provider<CodeEntryPresenterImpl> codeEntryPresenterImplProvider;

    private CodeEntryComponentImpl(FeatureLogInComponentImpl featureLogInComponentImpl,
        CodeEntryParameter parameterParam) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
      initialize(parameterParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final CodeEntryParameter parameterParam) {
      // Arguments follow the factory's create signature: context, account manager, customer API,
      // security API, analytics, preferences, environment, order repository, route subscriptions
      // and file provider access. Unlike the sign-in model, login preferences is not among them.
      this.codeEntryModelImplProvider = CodeEntryModelImpl_Factory.create(featureLogInComponentImpl.contextProvider, featureLogInComponentImpl.getAccountManagerProvider, featureLogInComponentImpl.getCustomerApiServiceProvider, featureLogInComponentImpl.getSecurityApiServiceProvider, featureLogInComponentImpl.getAnalyticsProvider, featureLogInComponentImpl.getPreferencesProvider, featureLogInComponentImpl.getCurrentEnvironmentProvider, featureLogInComponentImpl.getOrderRepositoryProvider, featureLogInComponentImpl.getRouteSubscriptionRepositoryProvider, featureLogInComponentImpl.getFileAccessProviderAccessProvider);
      this.parameterProvider = InstanceFactory.create(parameterParam);
      // Besides the model and parameter, the presenter gets the login preferences and analytics
      // providers. The presenter is cached per child component, while the model provider stays
      // unscoped.
      this.codeEntryPresenterImplProvider = DoubleCheck.provider(CodeEntryPresenterImpl_Factory.create((javax.inject.Provider) codeEntryModelImplProvider, parameterProvider, featureLogInComponentImpl.getLoginPreferencesProvider, featureLogInComponentImpl.getAnalyticsProvider));
    }

    @Override
    public void inject(CodeEntryFragment codeEntryFragment) {
      injectCodeEntryFragment(codeEntryFragment);
    }

    /**
     * Sets base analytics, then the presenter, then login preferences; no navigator is injected
     * for this screen.
     */
    private CodeEntryFragment injectCodeEntryFragment(CodeEntryFragment instance) {
      LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      CodeEntryFragment_MembersInjector.injectPresenter(instance, codeEntryPresenterImplProvider.get());
      CodeEntryFragment_MembersInjector.injectLoginPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getLoginPreferences()));
      return instance;
    }
  }

  // Child component for the user creator screen. Unlike the others, it keeps no providers and
  // builds its model and presenter by direct construction.
  private static final class UserCreatorComponentImpl implements UserCreatorComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final UserCreatorComponentImpl userCreatorComponentImpl = this;

    /**
     * Stored as given and passed to every presenter this component creates.
     */
    private final UserCreatorParameter parameter;

    private UserCreatorComponentImpl(FeatureLogInComponentImpl featureLogInComponentImpl,
        UserCreatorParameter parameterParam) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;
      this.parameter = parameterParam;
    }

    /**
     * Creates a new model on every call, with the customer API service fetched from SjComponent at
     * that moment. A null service throws a NullPointerException here rather than inside the model.
     */
    private UserCreatorModelImpl userCreatorModelImpl() {
      return new UserCreatorModelImpl(Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getCustomerApiService()));
    }

    /**
     * There is no caching here: each call builds a new presenter and a new model. For example, two
     * inject calls on one component give two distinct presenters that share only the parameter.
     */
    private UserCreatorPresenterImpl userCreatorPresenterImpl() {
      return new UserCreatorPresenterImpl(parameter, userCreatorModelImpl());
    }

    @Override
    public void inject(UserCreatorFragment userCreatorFragment) {
      injectUserCreatorFragment(userCreatorFragment);
    }

    /**
     * Builds the presenter first, then reads preferences, analytics, Moshi, navigator and product
     * flavor from SjComponent one by one. LoginBaseFragment_MembersInjector is not called for this
     * fragment.
     */
    private UserCreatorFragment injectUserCreatorFragment(UserCreatorFragment instance) {
      UserCreatorFragment_MembersInjector.injectPresenter(instance, userCreatorPresenterImpl());
      UserCreatorFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getPreferences()));
      UserCreatorFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      UserCreatorFragment_MembersInjector.injectMoshi(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getMoshi()));
      UserCreatorFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getNavigator()));
      UserCreatorFragment_MembersInjector.injectProductFlavor(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getProductFlavor()));
      return instance;
    }
  }

  // Child component for the sign-in screen, the only one built without a parameter. Both its model
  // and its presenter are cached, so each SignInComponentImpl holds at most one of each.
  private static final class SignInComponentImpl implements SignInComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final SignInComponentImpl signInComponentImpl = this;

    /**
     * Unlike the other screens' models, this one is wrapped in DoubleCheck, so every request for
     * it within this component returns one shared model.
     */
    private Provider<SignInModelImpl> signInModelImplProvider;

    private Provider<SignInPresenterImpl> signInPresenterImplProvider;

    private SignInComponentImpl(FeatureLogInComponentImpl featureLogInComponentImpl) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;

      initialize();

    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // Takes eleven parent providers in the order the factory expects, with login preferences
      // placed between preferences and environment.
      this.signInModelImplProvider = DoubleCheck.provider(SignInModelImpl_Factory.create(featureLogInComponentImpl.contextProvider, featureLogInComponentImpl.getAccountManagerProvider, featureLogInComponentImpl.getCustomerApiServiceProvider, featureLogInComponentImpl.getSecurityApiServiceProvider, featureLogInComponentImpl.getAnalyticsProvider, featureLogInComponentImpl.getPreferencesProvider, featureLogInComponentImpl.getLoginPreferencesProvider, featureLogInComponentImpl.getCurrentEnvironmentProvider, featureLogInComponentImpl.getOrderRepositoryProvider, featureLogInComponentImpl.getRouteSubscriptionRepositoryProvider, featureLogInComponentImpl.getFileAccessProviderAccessProvider));
      // The cached model provider is passed without the raw cast the other presenters need, along
      // with analytics and login preferences. The presenter is also created once per component.
      this.signInPresenterImplProvider = DoubleCheck.provider(SignInPresenterImpl_Factory.create(signInModelImplProvider, featureLogInComponentImpl.getAnalyticsProvider, featureLogInComponentImpl.getLoginPreferencesProvider));
    }

    @Override
    public void inject(SignInFragment signInFragment) {
      injectSignInFragment(signInFragment);
    }

    /**
     * Fills base analytics, then the presenter, preferences, login preferences, a second analytics
     * field, Moshi, navigator, MsalMigrationRepository and product flavor. Each value other than
     * the presenter is fetched from SjComponent during this call and must not be null.
     */
    private SignInFragment injectSignInFragment(SignInFragment instance) {
      LoginBaseFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      SignInFragment_MembersInjector.injectPresenter(instance, signInPresenterImplProvider.get());
      SignInFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getPreferences()));
      SignInFragment_MembersInjector.injectLoginPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getLoginPreferences()));
      SignInFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getAnalytics()));
      SignInFragment_MembersInjector.injectMoshi(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getMoshi()));
      SignInFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getNavigator()));
      SignInFragment_MembersInjector.injectMsalMigrationRepository(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getMsalMigrationRepository()));
      SignInFragment_MembersInjector.injectProductFlavor(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getProductFlavor()));
      return instance;
    }
  }

  // Child component for the multi-factor settings screen. It keeps no providers and injects only
  // two preference objects.
  private static final class MultiFactorSettingsComponentImpl implements MultiFactorSettingsComponent {
    private final FeatureLogInComponentImpl featureLogInComponentImpl;

    private final MultiFactorSettingsComponentImpl multiFactorSettingsComponentImpl = this;

    private MultiFactorSettingsComponentImpl(
        FeatureLogInComponentImpl featureLogInComponentImpl,
        MultiFactorSettingsParameter parameterParam) {
      this.featureLogInComponentImpl = featureLogInComponentImpl;


    }

    @Override
    public void inject(MultiFactorSettingsFragment multiFactorSettingsFragment) {
      injectMultiFactorSettingsFragment(multiFactorSettingsFragment);
    }

    /**
     * Preferences and login preferences come straight from SjComponent on each injection; no
     * presenter is involved for this screen.
     */
    private MultiFactorSettingsFragment injectMultiFactorSettingsFragment(
        MultiFactorSettingsFragment instance) {
      MultiFactorSettingsFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getPreferences()));
      MultiFactorSettingsFragment_MembersInjector.injectLoginPreferences(instance, Preconditions.checkNotNullFromComponent(featureLogInComponentImpl.sjComponent.getLoginPreferences()));
      return instance;
    }
  }

  // Adapter that calls SjComponent.getAccountManager on every get(), so the account manager is not
  // looked up until a model factory needs it.
  private static final class GetAccountManagerProvider implements Provider<AccountManager> {
    private final SjComponent sjComponent;

    GetAccountManagerProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public AccountManager get() {
      // checkNotNullFromComponent throws a NullPointerException if SjComponent returns null, so a
      // missing value surfaces at the first get() rather than when the graph is built.
      return Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager());
    }
  }

  // Analytics adapter. It feeds the five provider-based models and the code entry and sign-in
  // presenters, and each of their get() calls reaches SjComponent.getAnalytics again.
  private static final class GetAnalyticsProvider implements Provider<SJAnalytics> {
    private final SjComponent sjComponent;

    GetAnalyticsProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public SJAnalytics get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics());
    }
  }

  // Environment adapter. It is read anew on each get(), so a model built later receives whatever
  // SjComponent returns at that time.
  private static final class GetCurrentEnvironmentProvider implements Provider<Environment> {
    private final SjComponent sjComponent;

    GetCurrentEnvironmentProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public Environment get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getCurrentEnvironment());
    }
  }

  // Customer API adapter, consumed by the code entry and sign-in models. The user creator model
  // does not use it and calls SjComponent directly.
  private static final class GetCustomerApiServiceProvider implements Provider<CustomerApiService> {
    private final SjComponent sjComponent;

    GetCustomerApiServiceProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public CustomerApiService get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getCustomerApiService());
    }
  }

  // File provider access adapter, consumed only by the code entry and sign-in models.
  private static final class GetFileAccessProviderAccessProvider implements Provider<FileProviderAccess> {
    private final SjComponent sjComponent;

    GetFileAccessProviderAccessProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public FileProviderAccess get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getFileAccessProviderAccess());
    }
  }

  // Login preferences adapter. It is used by the code-not-received, code entry and sign-in
  // presenters and by the sign-in model, while fragments get login preferences from SjComponent
  // directly.
  private static final class GetLoginPreferencesProvider implements Provider<LoginPreferences> {
    private final SjComponent sjComponent;

    GetLoginPreferencesProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public LoginPreferences get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getLoginPreferences());
    }
  }

  // Order repository adapter, consumed only by the code entry and sign-in models.
  private static final class GetOrderRepositoryProvider implements Provider<OrderRepository> {
    private final SjComponent sjComponent;

    GetOrderRepositoryProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public OrderRepository get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getOrderRepository());
    }
  }

  // Preferences adapter, consumed only by the code entry and sign-in models; fragments read
  // preferences from SjComponent directly.
  private static final class GetPreferencesProvider implements Provider<Preferences> {
    private final SjComponent sjComponent;

    GetPreferencesProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public Preferences get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getPreferences());
    }
  }

  // Route subscription repository adapter, consumed only by the code entry and sign-in models.
  private static final class GetRouteSubscriptionRepositoryProvider implements Provider<RouteSubscriptionRepository> {
    private final SjComponent sjComponent;

    GetRouteSubscriptionRepositoryProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public RouteSubscriptionRepository get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getRouteSubscriptionRepository());
    }
  }

  // Security API adapter, the one dependency shared by all five provider-based models: edit-phone,
  // confirm-phone, code-not-received, code entry and sign-in.
  private static final class GetSecurityApiServiceProvider implements Provider<SecurityApiService> {
    private final SjComponent sjComponent;

    GetSecurityApiServiceProvider(SjComponent sjComponent) {
      this.sjComponent = sjComponent;
    }

    @Override
    public SecurityApiService get() {
      return Preconditions.checkNotNullFromComponent(sjComponent.getSecurityApiService());
    }
  }
}
