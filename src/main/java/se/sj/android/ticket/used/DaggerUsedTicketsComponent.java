/*
 * Assembles the dependencies for UsedTicketsFragment. A builder collects the parent SjComponent, a
 * Context and the fragment, and build() produces a component that injects that fragment. Four
 * SwitchingProviders, told apart by an integer id, construct the model, presenter, view helper and
 * clipboard manager on demand and pull shared services from SjComponent. The model, presenter and
 * view helper are memoized with DoubleCheck, so one component hands out at most one of each.
 */
package se.sj.android.ticket.used;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerUsedTicketsComponent {
  private DaggerUsedTicketsComponent() {
  }

  public static UsedTicketsComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements UsedTicketsComponent.Builder {
    private SjComponent sjComponent;

    private Context context;

    private UsedTicketsFragment fragment;

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      // checkNotNull throws a NullPointerException at once, so a null is rejected at the setter
      // instead of surfacing later in build().
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public Builder context(Context context) {
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder fragment(UsedTicketsFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public UsedTicketsComponent build() {
      // checkBuilderRequirement throws an IllegalStateException naming the type when a setter was
      // never called; for example, omitting fragment(...) fails here with
      // UsedTicketsFragment.class.
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fragment, UsedTicketsFragment.class);
      return new UsedTicketsComponentImpl(sjComponent, context, fragment);
    }
  }

  private static final class UsedTicketsComponentImpl implements UsedTicketsComponent {
    private final SjComponent sjComponent;

    private final Context context;

    private final UsedTicketsFragment fragment;

    /**
     * Self-reference given to each SwitchingProvider so its get() can read this component's fields
     * and sibling providers.
     */
    private final UsedTicketsComponentImpl usedTicketsComponentImpl = this;

    private Provider<UsedTicketsPresenterImpl> usedTicketsPresenterImplProvider;

    private Provider<ClipboardManager> getClipboardManagerProvider;

    private Provider<UsedTicketsViewHelper> usedTicketsViewHelperProvider;

    private Provider<UsedTicketsModelImpl> usedTicketsModelImplProvider;

    private UsedTicketsComponentImpl(SjComponent sjComponentParam, Context contextParam,
        UsedTicketsFragment fragmentParam) {
      this.sjComponent = sjComponentParam;
      this.context = contextParam;
      this.fragment = fragmentParam;
      initialize(sjComponentParam, contextParam, fragmentParam);
    }

    /**
     * Providers read the component's fields only when get() runs, so the order of these
     * assignments does not matter as long as all four are set before the first inject call.
     */
    private void initialize(final SjComponent sjComponentParam, final Context contextParam,
        final UsedTicketsFragment fragmentParam) {
      this.usedTicketsModelImplProvider = DoubleCheck.provider(new SwitchingProvider<UsedTicketsModelImpl>(usedTicketsComponentImpl, 1));
      this.usedTicketsPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<UsedTicketsPresenterImpl>(usedTicketsComponentImpl, 0));
      // The clipboard provider is left unwrapped, so each get() asks SjComponent again; the view
      // helper receives it through DoubleCheck.lazy, which fetches it at most once per helper.
      this.getClipboardManagerProvider = new SwitchingProvider<>(usedTicketsComponentImpl, 3);
      this.usedTicketsViewHelperProvider = DoubleCheck.provider(new SwitchingProvider<UsedTicketsViewHelper>(usedTicketsComponentImpl, 2));
    }

    @Override
    public void inject(UsedTicketsFragment fragment) {
      injectUsedTicketsFragment(fragment);
    }

    private UsedTicketsFragment injectUsedTicketsFragment(UsedTicketsFragment instance) {
      // The presenter is resolved first, which creates the model through id 1; because the
      // presenter provider is memoized, the view helper built next receives this same presenter
      // instance.
      UsedTicketsFragment_MembersInjector.injectPresenter(instance, usedTicketsPresenterImplProvider.get());
      UsedTicketsFragment_MembersInjector.injectViewHelper(instance, usedTicketsViewHelperProvider.get());
      // Analytics is read from SjComponent on each injection; checkNotNullFromComponent throws a
      // NullPointerException if the parent returns null.
      UsedTicketsFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      return instance;
    }

    private static final class SwitchingProvider<T> implements Provider<T> {
      private final UsedTicketsComponentImpl usedTicketsComponentImpl;

      private final int id;

      SwitchingProvider(UsedTicketsComponentImpl usedTicketsComponentImpl, int id) {
        this.usedTicketsComponentImpl = usedTicketsComponentImpl;
        this.id = id;
      }

      @SuppressWarnings("unchecked")
      @Override
      public T get() {
        // Ids match the assignments in initialize(): 0 presenter, 1 model, 2 view helper, 3
        // clipboard manager.
        switch (id) {
          case 0: // se.sj.android.ticket.used.UsedTicketsPresenterImpl 
          return (T) new UsedTicketsPresenterImpl(usedTicketsComponentImpl.usedTicketsModelImplProvider.get());

          case 1: // se.sj.android.ticket.used.UsedTicketsModelImpl 
          // The journey repository argument comes from getLegacyJourneyRepository; every
          // SjComponent value is null-checked before the constructor runs.
          return (T) new UsedTicketsModelImpl(usedTicketsComponentImpl.context, Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getDiscountsRepository()));

          case 2: // se.sj.android.ticket.used.UsedTicketsViewHelper 
          return (T) new UsedTicketsViewHelper(usedTicketsComponentImpl.fragment, usedTicketsComponentImpl.usedTicketsPresenterImplProvider.get(), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getAnalytics()), DoubleCheck.lazy(usedTicketsComponentImpl.getClipboardManagerProvider), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getRemoteConfig()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getNavigator()), Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getOperatorTravelInfoRepository()));

          case 3: // android.content.ClipboardManager 
          return (T) Preconditions.checkNotNullFromComponent(usedTicketsComponentImpl.sjComponent.getClipboardManager());

          // Any other id is a wiring error, reported as an AssertionError carrying the id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
