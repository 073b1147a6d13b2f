/*
 * Builds the object graph for the help screens on top of an application-wide SjComponent.
 * builder() collects a Context and the SjComponent, and FeatureHelpComponentImpl then holds lazily
 * created, memoized providers for help preferences, Moshi, help configuration, the FAQ API
 * service, and the FAQ and chat repositories. Each help screen gets a small builder and component
 * bound to that one FeatureHelpComponentImpl. On inject, the screen component builds a fresh model
 * and presenter from the shared singletons and SjComponent services, then writes them into the
 * fragment. All singletons live as long as the FeatureHelpComponentImpl, so every screen component
 * created from it sees the same repository, config and Moshi instances.
 */
package se.sj.android.app;

import android.content.Context;

import com.squareup.moshi.Moshi;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.features.help.HelpModule;
import se.sj.android.features.help.HelpModule_ProvideChatRepositoryFactory;
import se.sj.android.features.help.HelpModule_ProvideFaqRepositoryFactory;
import se.sj.android.features.help.HelpModule_ProvideHelpConfigFactory;
import se.sj.android.features.help.HelpModule_ProvideMoshiFactory;
import se.sj.android.features.help.answer.AnswerComponent;
import se.sj.android.features.help.answer.AnswerFragment;
import se.sj.android.features.help.answer.AnswerFragment_MembersInjector;
import se.sj.android.features.help.answer.AnswerModelImpl;
import se.sj.android.features.help.answer.AnswerParameter;
import se.sj.android.features.help.answer.AnswerPresenterImpl;
import se.sj.android.features.help.api.FAQApiService;
import se.sj.android.features.help.api.HelpConfig;
import se.sj.android.features.help.api.HelpPreferences;
import se.sj.android.features.help.chat.ChatComponent;
import se.sj.android.features.help.chat.ChatFragment;
import se.sj.android.features.help.chat.ChatFragment_MembersInjector;
import se.sj.android.features.help.chat.ChatModelImpl;
import se.sj.android.features.help.chat.ChatPresenterImpl;
import se.sj.android.features.help.contact.ContactComponent;
import se.sj.android.features.help.contact.ContactFragment;
import se.sj.android.features.help.contact.ContactFragment_MembersInjector;
import se.sj.android.features.help.contact.ContactModelImpl;
import se.sj.android.features.help.contact.ContactPresenterImpl;
import se.sj.android.features.help.contact.pick.Parameter;
import se.sj.android.features.help.contact.pick.PickContactComponent;
import se.sj.android.features.help.contact.pick.PickContactFragment;
import se.sj.android.features.help.contact.pick.PickContactFragment_MembersInjector;
import se.sj.android.features.help.contact.pick.PickContactModelImpl;
import se.sj.android.features.help.contact.pick.PickContactPresenterImpl;
import se.sj.android.features.help.contact.pick.other.OtherContactsComponent;
import se.sj.android.features.help.contact.pick.other.OtherContactsFragment;
import se.sj.android.features.help.contact.pick.other.OtherContactsFragment_MembersInjector;
import se.sj.android.features.help.contact.pick.other.OtherContactsModelImpl;
import se.sj.android.features.help.contact.pick.other.OtherContactsPresenterImpl;
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsComponent;
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsFragment;
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsFragment_MembersInjector;
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsModelImpl;
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsParameter;
import se.sj.android.features.help.contact.relatedquestions.RelatedQuestionsPresenterImpl;
import se.sj.android.features.help.customerservice.CustomerServiceComponent;
import se.sj.android.features.help.customerservice.CustomerServiceFragment;
import se.sj.android.features.help.customerservice.CustomerServiceFragment_MembersInjector;
import se.sj.android.features.help.customerservice.CustomerServiceModelImpl;
import se.sj.android.features.help.customerservice.CustomerServicePresenterImpl;
import se.sj.android.features.help.overview.OverviewComponent;
import se.sj.android.features.help.overview.OverviewFragment;
import se.sj.android.features.help.overview.OverviewFragment_MembersInjector;
import se.sj.android.features.help.overview.OverviewModelImpl;
import se.sj.android.features.help.overview.OverviewPresenterImpl;
import se.sj.android.features.help.questions.QuestionsComponent;
import se.sj.android.features.help.questions.QuestionsFragment;
import se.sj.android.features.help.questions.QuestionsFragment_MembersInjector;
import se.sj.android.features.help.questions.QuestionsModelImpl;
import se.sj.android.features.help.questions.QuestionsPresenterImpl;
import se.sj.android.features.help.questions.search.SearchComponent;
import se.sj.android.features.help.questions.search.SearchFragment;
import se.sj.android.features.help.questions.search.SearchFragment_MembersInjector;
import se.sj.android.features.help.questions.search.SearchModelImpl;
import se.sj.android.features.help.questions.search.SearchPresenterImpl;
import se.sj.android.features.help.repositories.ChatRepository;
import se.sj.android.features.help.repositories.FAQRepository;

/**
 * Warnings are suppressed because SwitchingProvider returns each created object through an
 * unchecked cast to T, chosen by an integer id rather than by type.
 */
@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerFeatureHelpComponent {
  // No instances are made of the outer class; it only serves as a namespace, and builder() is the
  // single entry point.
  private DaggerFeatureHelpComponent() {
  }

  // Each call returns a new Builder, and each build() on it makes an independent graph with its
  // own set of memoized singletons, so two graphs never share a FAQRepository or ChatRepository.
  public static FeatureHelpComponent.Builder builder() {
    return new Builder();
  }

  // Both setters are required before build(), and either can be called again to overwrite the
  // earlier value, since only the last assignment is kept.
  private static final class Builder implements FeatureHelpComponent.Builder {
    private Context context;

    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws a NullPointerException at the call site, so a null Context fails here
      // rather than later inside a provider.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public FeatureHelpComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the missing type when a
      // setter was never called, so a half-configured builder can't produce a component.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      // The HelpModule is always created here with its no-argument constructor; callers have no
      // way to pass their own module instance.
      return new FeatureHelpComponentImpl(new HelpModule(), sjComponent, context);
    }
  }

  // The String parameter is mandatory: build() throws IllegalStateException if parameter(...) was
  // never called, and parameter(null) throws NullPointerException at once.
  private static final class OverviewComponentBuilder implements OverviewComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private String parameter;

    /**
     * Builders are only constructed by FeatureHelpComponentImpl, which passes itself so the child
     * component can reach its shared providers and SjComponent.
     */
    private OverviewComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public OverviewComponentBuilder parameter(String parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public OverviewComponent build() {
      Preconditions.checkBuilderRequirement(parameter, String.class);
      return new OverviewComponentImpl(featureHelpComponentImpl, parameter);
    }
  }

  // Has no required input, so build() never fails and simply wraps the parent component.
  private static final class QuestionsComponentBuilder implements QuestionsComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private QuestionsComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public QuestionsComponent build() {
      // Each build() returns a new QuestionsComponentImpl; nothing is cached at this level.
      return new QuestionsComponentImpl(featureHelpComponentImpl);
    }
  }

  // Like the questions builder, it takes no parameter and build() cannot fail.
  private static final class SearchComponentBuilder implements SearchComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private SearchComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public SearchComponent build() {
      return new SearchComponentImpl(featureHelpComponentImpl);
    }
  }

  // No inputs are required; build() always produces a new ContactComponentImpl tied to the parent.
  private static final class ContactComponentBuilder implements ContactComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private ContactComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public ContactComponent build() {
      return new ContactComponentImpl(featureHelpComponentImpl);
    }
  }

  // An AnswerParameter must be set before build(); it is later handed unchanged to every
  // AnswerPresenterImpl this component creates.
  private static final class AnswerComponentBuilder implements AnswerComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private AnswerParameter parameter;

    private AnswerComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public AnswerComponentBuilder parameter(AnswerParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public AnswerComponent build() {
      // Fails with IllegalStateException when parameter(...) was skipped, because the presenter
      // cannot be built without it.
      Preconditions.checkBuilderRequirement(parameter, AnswerParameter.class);
      return new AnswerComponentImpl(featureHelpComponentImpl, parameter);
    }
  }

  // The Parameter is required and ends up as the first constructor argument of each
  // PickContactPresenterImpl.
  private static final class PickContactComponentBuilder implements PickContactComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private Parameter parameter;

    private PickContactComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public PickContactComponentBuilder parameter(Parameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public PickContactComponent build() {
      Preconditions.checkBuilderRequirement(parameter, Parameter.class);
      return new PickContactComponentImpl(featureHelpComponentImpl, parameter);
    }
  }

  // Takes no input; the resulting component keeps its own memoized OtherContactsModelImpl.
  private static final class OtherContactsComponentBuilder implements OtherContactsComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private OtherContactsComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public OtherContactsComponent build() {
      return new OtherContactsComponentImpl(featureHelpComponentImpl);
    }
  }

  // Takes no input and always builds a ChatComponentImpl bound to the parent.
  private static final class ChatComponentBuilder implements ChatComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private ChatComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public ChatComponent build() {
      return new ChatComponentImpl(featureHelpComponentImpl);
    }
  }

  // Takes no input and always builds a CustomerServiceComponentImpl bound to the parent.
  private static final class CustomerServiceComponentBuilder implements CustomerServiceComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private CustomerServiceComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public CustomerServiceComponent build() {
      return new CustomerServiceComponentImpl(featureHelpComponentImpl);
    }
  }

  // A RelatedQuestionsParameter is required; build() throws IllegalStateException without it and
  // parameter(null) throws NullPointerException.
  private static final class RelatedQuestionsComponentBuilder implements RelatedQuestionsComponent.Builder {
    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private RelatedQuestionsParameter parameter;

    private RelatedQuestionsComponentBuilder(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
    }

    @Override
    public RelatedQuestionsComponentBuilder parameter(RelatedQuestionsParameter parameter) {
      this.parameter = Preconditions.checkNotNull(parameter);
      return this;
    }

    @Override
    public RelatedQuestionsComponent build() {
      Preconditions.checkBuilderRequirement(parameter, RelatedQuestionsParameter.class);
      return new RelatedQuestionsComponentImpl(featureHelpComponentImpl, parameter);
    }
  }

  // Owns the feature-wide singletons and hands itself to every child builder, so all screens
  // created from one instance share the same repositories and configuration.
  private static final class FeatureHelpComponentImpl implements FeatureHelpComponent {
    /**
     * The self-reference is what gets passed to SwitchingProvider and to child builders, letting
     * them read this instance's private fields.
     */
    private final FeatureHelpComponentImpl featureHelpComponentImpl = this;

    /**
     * The provider fields are not final because initialize() assigns them after the constructor
     * has set the plain fields. Each one wraps a SwitchingProvider in DoubleCheck, so the first
     * get() creates the object and every later get() returns that same instance.
     */
    private Provider<HelpPreferences> helpPreferencesProvider;

    private Provider<FAQApiService> fAQApiServiceProvider;

    private Provider<Moshi> provideMoshiProvider;

    private Provider<HelpConfig> provideHelpConfigProvider;

    private Provider<FAQRepository> provideFaqRepositoryProvider;

    private Provider<ChatRepository> provideChatRepositoryProvider;

    /**
     * Read lazily by SwitchingProvider case 0 and case 4; it is never used during construction.
     */
    private final Context context;

    /**
     * Passed to every HelpModule factory call so module-provided objects come from this single
     * module instance.
     */
    private final HelpModule helpModule;

    /**
     * Source of app-wide services; each value taken from it goes through
     * checkNotNullFromComponent, which throws a NullPointerException if the SjComponent returns
     * null.
     */
    private final SjComponent sjComponent;

    private FeatureHelpComponentImpl(HelpModule helpModuleParam, SjComponent sjComponentParam,
        Context contextParam) {
      // These fields are assigned before initialize() so that they are already set whenever a
      // provider is first asked for a value.
      this.context = contextParam;
      this.helpModule = helpModuleParam;
      this.sjComponent = sjComponentParam;
      initialize(helpModuleParam, sjComponentParam, contextParam);
    }

    /**
     * Creation is lazy, so the order of these assignments does not decide construction order.
     * Dependencies are resolved when get() is called: asking for the FAQRepository (id 1) first
     * calls the FAQApiService provider (id 2), which in turn pulls Moshi (id 3) and HelpConfig (id
     * 4). All six fields must be set before any get(), which holds because the constructor runs
     * this before returning.
     */
    private void initialize(final HelpModule helpModuleParam, final SjComponent sjComponentParam,
        final Context contextParam) {
      // The ids here must match the cases in SwitchingProvider.get(); a mismatched id would return
      // the wrong type and fail at the caller's cast, or reach the AssertionError default.
      this.helpPreferencesProvider = DoubleCheck.provider(new SwitchingProvider<HelpPreferences>(featureHelpComponentImpl, 0));
      this.provideMoshiProvider = DoubleCheck.provider(new SwitchingProvider<Moshi>(featureHelpComponentImpl, 3));
      this.provideHelpConfigProvider = DoubleCheck.provider(new SwitchingProvider<HelpConfig>(featureHelpComponentImpl, 4));
      this.fAQApiServiceProvider = DoubleCheck.provider(new SwitchingProvider<FAQApiService>(featureHelpComponentImpl, 2));
      this.provideFaqRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<FAQRepository>(featureHelpComponentImpl, 1));
      this.provideChatRepositoryProvider = DoubleCheck.provider(new SwitchingProvider<ChatRepository>(featureHelpComponentImpl, 5));
    }

    /**
     * Every call returns a new builder bound to this component; builders are single-use objects,
     * not cached.
     */
    @Override
    public OverviewComponent.Builder overviewComponentBuilder() {
      return new OverviewComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public QuestionsComponent.Builder questionsComponentBuilder() {
      return new QuestionsComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public SearchComponent.Builder searchComponentBuilder() {
      return new SearchComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public ContactComponent.Builder contactComponentBuilder() {
      return new ContactComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public AnswerComponent.Builder answerComponentBuilder() {
      return new AnswerComponentBuilder(featureHelpComponentImpl);
    }

    /**
     * The pick-contact screen is the only one here whose model needs both the help config and the
     * chat repository singletons; see PickContactComponentImpl.
     */
    @Override
    public PickContactComponent.Builder pickContactComponentBuilder() {
      return new PickContactComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public OtherContactsComponent.Builder otherContactsComponentBuilder() {
      return new OtherContactsComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public ChatComponent.Builder chatComponentBuilder() {
      return new ChatComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public CustomerServiceComponent.Builder customerServiceComponentBuilder() {
      return new CustomerServiceComponentBuilder(featureHelpComponentImpl);
    }

    @Override
    public RelatedQuestionsComponent.Builder relatedQuestionsComponentBuilder() {
      return new RelatedQuestionsComponentBuilder(featureHelpComponentImpl);
    }

    /**
     * Returns the memoized instance, so repeated calls give the same HelpPreferences that the
     * ChatRepository was built with.
     */
    @Override
    public HelpPreferences getHelpPreferences() {
      return helpPreferencesProvider.get();
    }

    /**
     * The same FAQRepository instance is handed to the overview, questions, search, answer and
     * related-questions models.
     */
    @Override
    public FAQRepository getFaqRepository() {
      return provideFaqRepositoryProvider.get();
    }

    /**
     * The same ChatRepository instance is shared with the pick-contact, chat and customer-service
     * models.
     */
    @Override
    public ChatRepository getChatRepository() {
      return provideChatRepositoryProvider.get();
    }

    /**
     * One class serves all six singleton types, selected by id. get() builds a new object on every
     * call; the single-instance behavior comes only from the DoubleCheck wrapper around it.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final FeatureHelpComponentImpl featureHelpComponentImpl;

      /**
       * Fixed at construction; valid values are 0 to 5, as assigned in initialize().
       */
      private final int id;

      SwitchingProvider(FeatureHelpComponentImpl featureHelpComponentImpl, int id) {
        this.featureHelpComponentImpl = featureHelpComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Each case pulls its dependencies through the parent's memoized providers, so a shared
        // dependency like HelpConfig is created once even though both FAQApiService and child
        // screens use it.
        switch (id) {
          case 0: // se.sj.android.features.help.api.HelpPreferences 
          // HelpPreferences is built directly from the component's Context, with no module method
          // involved.
          return (T) new HelpPreferences(featureHelpComponentImpl.context);

          case 1: // se.sj.android.features.help.repositories.FAQRepository 
          // Triggers creation of the FAQApiService, and through it Moshi and HelpConfig, if none
          // of them exist yet, then combines it with the app preferences from SjComponent.
          return (T) HelpModule_ProvideFaqRepositoryFactory.provideFaqRepository(featureHelpComponentImpl.helpModule, featureHelpComponentImpl.fAQApiServiceProvider.get(), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getPreferences()));

          case 2: // se.sj.android.features.help.api.FAQApiService 
          // The HTTP client comes from SjComponent while Moshi and HelpConfig come from this
          // component's own memoized providers.
          return (T) new FAQApiService(Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getOkHttpClient()), featureHelpComponentImpl.provideMoshiProvider.get(), featureHelpComponentImpl.provideHelpConfigProvider.get());

          case 3: // com.squareup.moshi.Moshi 
          // Moshi is supplied by the module, and the FAQApiService and other users all share this
          // one instance.
          return (T) HelpModule_ProvideMoshiFactory.provideMoshi(featureHelpComponentImpl.helpModule);

          case 4: // se.sj.android.features.help.api.HelpConfig 
          // The current environment is read from SjComponent only on the first get(); since the
          // result is memoized, a later environment change is not reflected in this component's
          // HelpConfig.
          return (T) HelpModule_ProvideHelpConfigFactory.provideHelpConfig(featureHelpComponentImpl.helpModule, featureHelpComponentImpl.context, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getCurrentEnvironment()));

          case 5: // se.sj.android.features.help.repositories.ChatRepository 
          // Combines the memoized HelpPreferences with five services from SjComponent; a null from
          // any of those getters throws a NullPointerException before the module method runs.
          return (T) HelpModule_ProvideChatRepositoryFactory.provideChatRepository(featureHelpComponentImpl.helpModule, featureHelpComponentImpl.helpPreferencesProvider.get(), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getCustomerRepository()), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getJourneyRepository()), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getProductFlavor()), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getRemoteConfig()));

          // Only reachable with an id outside 0 to 5; the AssertionError carries the bad id.
          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Supplies the overview fragment with a presenter, navigator, help configuration and two
  // analytics handlers.
  private static final class OverviewComponentImpl implements OverviewComponent {
    private final OverviewComponentImpl overviewComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    /**
     * The builder requires the String parameter, but this constructor stores only the parent
     * reference.
     */
    private OverviewComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl, String parameter) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

    }

    private OverviewModelImpl injectOverviewModelImpl() {
      // A new model is built per injection, but the FAQRepository inside it is the parent's shared
      // singleton.
      return new OverviewModelImpl(featureHelpComponentImpl.provideFaqRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getActiveJourneyRepository()));
    }

    private OverviewPresenterImpl injectOverviewPresenterImpl() {
      // The presenter owns its model; each call produces a fresh presenter-model pair.
      return new OverviewPresenterImpl(injectOverviewModelImpl());
    }

    @Override
    public void inject(OverviewFragment fragment) {
      injectOverviewFragment(fragment);
    }

    private OverviewFragment injectOverviewFragment(OverviewFragment instance) {
      // The five member writes do not depend on each other, so their order has no effect on the
      // injected values.
      OverviewFragment_MembersInjector.injectPresenter(instance, injectOverviewPresenterImpl());
      OverviewFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getNavigator()));
      // The fragment gets the same HelpConfig instance that the FAQApiService was built with.
      OverviewFragment_MembersInjector.injectConfiguration(instance, featureHelpComponentImpl.provideHelpConfigProvider.get());
      OverviewFragment_MembersInjector.injectFirebaseAnalyticsHandler(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getFirebaseAnalyticsHandler()));
      OverviewFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Supplies the questions fragment with a presenter backed by the shared FAQRepository, plus the
  // two analytics handlers.
  private static final class QuestionsComponentImpl implements QuestionsComponent {
    private final QuestionsComponentImpl questionsComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private QuestionsComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

    }

    private QuestionsModelImpl injectQuestionsModelImpl() {
      // Only the FAQ repository is needed, and it is shared with every other FAQ-based screen.
      return new QuestionsModelImpl(featureHelpComponentImpl.provideFaqRepositoryProvider.get());
    }

    private QuestionsPresenterImpl injectQuestionsPresenterImpl() {
      return new QuestionsPresenterImpl(injectQuestionsModelImpl());
    }

    @Override
    public void inject(QuestionsFragment fragment) {
      injectQuestionsFragment(fragment);
    }

    /**
     * Unlike the overview screen, no navigator or configuration is injected here.
     */
    private QuestionsFragment injectQuestionsFragment(QuestionsFragment instance) {
      QuestionsFragment_MembersInjector.injectPresenter(instance, injectQuestionsPresenterImpl());
      QuestionsFragment_MembersInjector.injectFirebaseAnalyticsHandler(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getFirebaseAnalyticsHandler()));
      QuestionsFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Wired the same way as the questions screen: a FAQ-backed model, a presenter and the two
  // analytics handlers.
  private static final class SearchComponentImpl implements SearchComponent {
    private final SearchComponentImpl searchComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private SearchComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

    }

    private SearchModelImpl injectSearchModelImpl() {
      // Search results come through the same shared FAQRepository instance used by the other FAQ
      // screens.
      return new SearchModelImpl(featureHelpComponentImpl.provideFaqRepositoryProvider.get());
    }

    private SearchPresenterImpl injectSearchPresenterImpl() {
      return new SearchPresenterImpl(injectSearchModelImpl());
    }

    @Override
    public void inject(SearchFragment fragment) {
      injectSearchFragment(fragment);
    }

    /**
     * Each injection creates a new SearchPresenterImpl, so presenter state is not shared between
     * fragment instances.
     */
    private SearchFragment injectSearchFragment(SearchFragment instance) {
      SearchFragment_MembersInjector.injectPresenter(instance, injectSearchPresenterImpl());
      SearchFragment_MembersInjector.injectFirebaseAnalyticsHandler(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getFirebaseAnalyticsHandler()));
      SearchFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Supplies the contact fragment with a presenter and analytics; its model needs no dependencies
  // at all.
  private static final class ContactComponentImpl implements ContactComponent {
    private final ContactComponentImpl contactComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private ContactComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

    }

    private ContactModelImpl injectContactModelImpl() {
      // ContactModelImpl takes no constructor arguments, so it uses none of the feature
      // singletons.
      return new ContactModelImpl();
    }

    private ContactPresenterImpl injectContactPresenterImpl() {
      return new ContactPresenterImpl(injectContactModelImpl());
    }

    @Override
    public void inject(ContactFragment fragment) {
      injectContactFragment(fragment);
    }

    /**
     * Only the presenter and the two analytics handlers are injected here.
     */
    private ContactFragment injectContactFragment(ContactFragment instance) {
      ContactFragment_MembersInjector.injectPresenter(instance, injectContactPresenterImpl());
      ContactFragment_MembersInjector.injectFirebaseAnalyticsHandler(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getFirebaseAnalyticsHandler()));
      ContactFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Holds the AnswerParameter from its builder and passes that same object to every presenter it
  // creates.
  private static final class AnswerComponentImpl implements AnswerComponent {
    private final AnswerComponentImpl answerComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private final AnswerParameter parameter;

    private AnswerComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl,
        AnswerParameter parameter) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
      this.parameter = parameter;
    }

    private AnswerModelImpl injectAnswerModelImpl() {
      // The model combines the shared FAQRepository with the app preferences from SjComponent.
      return new AnswerModelImpl(featureHelpComponentImpl.provideFaqRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getPreferences()));
    }

    private AnswerPresenterImpl injectAnswerPresenterImpl() {
      // Model first, then the parameter, matching the presenter's constructor order.
      return new AnswerPresenterImpl(injectAnswerModelImpl(), parameter);
    }

    @Override
    public void inject(AnswerFragment fragment) {
      injectAnswerFragment(fragment);
    }

    /**
     * Only the presenter and SjAnalytics are injected; the Firebase analytics handler is not used
     * on this screen.
     */
    private AnswerFragment injectAnswerFragment(AnswerFragment instance) {
      AnswerFragment_MembersInjector.injectPresenter(instance, injectAnswerPresenterImpl());
      AnswerFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Holds the pick-contact Parameter and passes it, together with a model built on config, chat
  // and preferences, into each new presenter.
  private static final class PickContactComponentImpl implements PickContactComponent {
    private final PickContactComponentImpl pickContactComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private final Parameter parameter;

    private PickContactComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl,
        Parameter parameter) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
      this.parameter = parameter;
    }

    private PickContactModelImpl injectPickContactModelImpl() {
      // Pulls the shared HelpConfig and ChatRepository; asking for the ChatRepository may also
      // create HelpPreferences on first use.
      return new PickContactModelImpl(featureHelpComponentImpl.provideHelpConfigProvider.get(), featureHelpComponentImpl.provideChatRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getPreferences()));
    }

    private PickContactPresenterImpl injectPickContactPresenterImpl() {
      // The parameter comes first here, unlike the answer and related-questions presenters, which
      // take the model first.
      return new PickContactPresenterImpl(parameter, injectPickContactModelImpl());
    }

    @Override
    public void inject(PickContactFragment fragment) {
      injectPickContactFragment(fragment);
    }

    /**
     * Injects presenter, navigator and SjAnalytics; a null navigator or analytics from SjComponent
     * throws a NullPointerException.
     */
    private PickContactFragment injectPickContactFragment(PickContactFragment instance) {
      PickContactFragment_MembersInjector.injectPresenter(instance, injectPickContactPresenterImpl());
      PickContactFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getNavigator()));
      PickContactFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Unlike the other screen components, this one memoizes its model: every inject on the same
  // instance shares one OtherContactsModelImpl, while each inject still gets a new presenter.
  private static final class OtherContactsComponentImpl implements OtherContactsComponent {
    private final OtherContactsComponentImpl otherContactsComponentImpl = this;

    /**
     * Assigned in initialize(), which the constructor calls, so it is always set before inject can
     * run.
     */
    private Provider<OtherContactsModelImpl> otherContactsModelImplProvider;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private OtherContactsComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

      initialize();
    }

    private OtherContactsPresenterImpl injectOtherContactsPresenterImpl() {
      // Reuses the memoized model, so two presenters from this component operate on the same model
      // object.
      return new OtherContactsPresenterImpl(otherContactsModelImplProvider.get());
    }

    @SuppressWarnings("unchecked")
    private void initialize() {
      // The DoubleCheck wrapper scopes the model to this component instance; a new
      // OtherContactsComponentImpl starts with no model.
      this.otherContactsModelImplProvider = DoubleCheck.provider(new SwitchingProvider<OtherContactsModelImpl>(featureHelpComponentImpl, otherContactsComponentImpl, 0));
    }

    @Override
    public void inject(OtherContactsFragment fragment) {
      injectOtherContactsFragment(fragment);
    }

    /**
     * Injects only the presenter and SjAnalytics.
     */
    private OtherContactsFragment injectOtherContactsFragment(OtherContactsFragment instance) {
      OtherContactsFragment_MembersInjector.injectPresenter(instance, injectOtherContactsPresenterImpl());
      OtherContactsFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }

    /**
     * A per-component variant of the parent's switching provider that keeps both the parent and
     * this component, though its only case reads from the parent alone.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final FeatureHelpComponentImpl featureHelpComponentImpl;

      private final OtherContactsComponentImpl otherContactsComponentImpl;

      private final int id;

      SwitchingProvider(FeatureHelpComponentImpl featureHelpComponentImpl,
          OtherContactsComponentImpl otherContactsComponentImpl, int id) {
        this.featureHelpComponentImpl = featureHelpComponentImpl;
        this.otherContactsComponentImpl = otherContactsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Only id 0 exists; any other id hits the AssertionError default.
        switch (id) {
          case 0: // se.sj.android.features.help.contact.pick.other.OtherContactsModelImpl 
          // Builds the model straight from three SjComponent services without any help-feature
          // singletons.
          return (T) new OtherContactsModelImpl(Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getCustomerRepository()), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getJourneyRepository()), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getProductFlavor()));

          default: throw new AssertionError(id);
        }
      }
    }
  }

  // Supplies the chat fragment with a navigator, a presenter over config, chat repository and
  // preferences, plus SjAnalytics.
  private static final class ChatComponentImpl implements ChatComponent {
    private final ChatComponentImpl chatComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private ChatComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

    }

    private ChatModelImpl injectChatModelImpl() {
      // Uses the same dependency set as the pick-contact model: shared HelpConfig, shared
      // ChatRepository and the app preferences.
      return new ChatModelImpl(featureHelpComponentImpl.provideHelpConfigProvider.get(), featureHelpComponentImpl.provideChatRepositoryProvider.get(), Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getPreferences()));
    }

    private ChatPresenterImpl injectChatPresenterImpl() {
      return new ChatPresenterImpl(injectChatModelImpl());
    }

    @Override
    public void inject(ChatFragment fragment) {
      injectChatFragment(fragment);
    }

    /**
     * The navigator is written before the presenter here; none of these writes depends on another,
     * so swapping them changes nothing.
     */
    private ChatFragment injectChatFragment(ChatFragment instance) {
      ChatFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getNavigator()));
      ChatFragment_MembersInjector.injectPresenter(instance, injectChatPresenterImpl());
      ChatFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }

  // Supplies only a presenter backed by the shared ChatRepository; no analytics or navigator are
  // injected.
  private static final class CustomerServiceComponentImpl implements CustomerServiceComponent {
    private final CustomerServiceComponentImpl customerServiceComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private CustomerServiceComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;

    }

    private CustomerServiceModelImpl injectCustomerServiceModelImpl() {
      // The model's only dependency is the ChatRepository, so the first injection may trigger
      // creation of the repository and of HelpPreferences.
      return new CustomerServiceModelImpl(featureHelpComponentImpl.provideChatRepositoryProvider.get());
    }

    private CustomerServicePresenterImpl injectCustomerServicePresenterImpl() {
      return new CustomerServicePresenterImpl(injectCustomerServiceModelImpl());
    }

    @Override
    public void inject(CustomerServiceFragment fragment) {
      injectCustomerServiceFragment(fragment);
    }

    /**
     * The only member written is the presenter.
     */
    private CustomerServiceFragment injectCustomerServiceFragment(CustomerServiceFragment instance) {
      CustomerServiceFragment_MembersInjector.injectPresenter(instance, injectCustomerServicePresenterImpl());
      return instance;
    }
  }

  // Holds the RelatedQuestionsParameter and gives it to every presenter, along with a model over
  // the shared FAQRepository.
  private static final class RelatedQuestionsComponentImpl implements RelatedQuestionsComponent {
    private final RelatedQuestionsComponentImpl relatedQuestionsComponentImpl = this;

    private final FeatureHelpComponentImpl featureHelpComponentImpl;

    private final RelatedQuestionsParameter parameter;

    private RelatedQuestionsComponentImpl(FeatureHelpComponentImpl featureHelpComponentImpl,
        RelatedQuestionsParameter parameter) {
      this.featureHelpComponentImpl = featureHelpComponentImpl;
      this.parameter = parameter;
    }

    private RelatedQuestionsModelImpl injectRelatedQuestionsModelImpl() {
      return new RelatedQuestionsModelImpl(featureHelpComponentImpl.provideFaqRepositoryProvider.get());
    }

    private RelatedQuestionsPresenterImpl injectRelatedQuestionsPresenterImpl() {
      // The same parameter object is reused across injections, so several fragments injected from
      // this component see identical input.
      return new RelatedQuestionsPresenterImpl(injectRelatedQuestionsModelImpl(), parameter);
    }

    @Override
    public void inject(RelatedQuestionsFragment fragment) {
      injectRelatedQuestionsFragment(fragment);
    }

    /**
     * Injects the presenter and both analytics handlers, and returns the same instance it
     * received.
     */
    private RelatedQuestionsFragment injectRelatedQuestionsFragment(
        RelatedQuestionsFragment instance) {
      RelatedQuestionsFragment_MembersInjector.injectPresenter(instance, injectRelatedQuestionsPresenterImpl());
      RelatedQuestionsFragment_MembersInjector.injectFirebaseAnalyticsHandler(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getFirebaseAnalyticsHandler()));
      RelatedQuestionsFragment_MembersInjector.injectSjAnalytics(instance, Preconditions.checkNotNullFromComponent(featureHelpComponentImpl.sjComponent.getAnalytics()));
      return instance;
    }
  }
}
