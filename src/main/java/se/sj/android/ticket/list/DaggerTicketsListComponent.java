/*
 * Assembles the tickets list screen for a TicketsListFragment. The Builder collects a Context, the
 * fragment and the parent SjComponent, requires all three, and creates TicketsListComponentImpl,
 * whose initialize sets up four providers: view helper, presenter, model and clipboard manager.
 * Each is a SwitchingProvider whose id picks what to construct. The view helper, presenter and
 * model are wrapped in DoubleCheck, so each is built at most once per component, while the
 * clipboard manager is fetched from SjComponent on each request. inject then fills the fragment's
 * fields from those providers and from SjComponent getters.
 */
package se.sj.android.ticket.list;

import android.content.ClipboardManager;
import android.content.Context;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;
import se.sj.android.ticket.mvp.TicketsListModelImpl;
import se.sj.android.ticket.mvp.TicketsListPresenterImpl;

public final class DaggerTicketsListComponent {

  private DaggerTicketsListComponent() {}

  public static TicketsListComponent.Builder builder() {
    return new Builder();
  }

  private static final class Builder implements TicketsListComponent.Builder {
    /**
     * Null until the matching setter runs; build refuses to proceed while any of the three is
     * still null.
     */
    private Context context;
    private TicketsListFragment fragment;
    private SjComponent sjComponent;

    @Override
    public Builder context(Context context) {
      // checkNotNull throws NullPointerException on a null argument, so a null is rejected at the
      // setter rather than at build.
      this.context = Preconditions.checkNotNull(context);
      return this;
    }

    @Override
    public Builder fragment(TicketsListFragment fragment) {
      this.fragment = Preconditions.checkNotNull(fragment);
      return this;
    }

    @Override
    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    @Override
    public TicketsListComponent build() {
      // Each check throws IllegalStateException naming the missing type when its setter was never
      // called; for example, omitting sjComponent(...) fails here before any provider exists.
      Preconditions.checkBuilderRequirement(context, Context.class);
      Preconditions.checkBuilderRequirement(fragment, TicketsListFragment.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new TicketsListComponentImpl(sjComponent, context, fragment);
    }
  }

  @SuppressWarnings("unused")
  private static final class TicketsListComponentImpl implements TicketsListComponent {

    private final SjComponent sjComponent;
    private final TicketsListFragment fragment;
    /**
     * Handed to every SwitchingProvider so providers can reach sibling providers, the fragment and
     * sjComponent through this component.
     */
    private final TicketsListComponentImpl ticketsListComponentImpl = this;
    private Provider<TicketsListModelImpl> ticketsListModelImplProvider;
    private Provider<TicketsListPresenterImpl> ticketsListPresenterImplProvider;
    private Provider<ClipboardManager> getClipboardManagerProvider;
    private Provider<TicketsListViewHelper> ticketsListViewHelperProvider;

    private TicketsListComponentImpl(SjComponent sjComponent, Context contextParam, TicketsListFragment fragmentParam) {
      this.fragment = fragmentParam;
      this.sjComponent = sjComponent;
      initialize(sjComponent, contextParam, fragmentParam);

    }

    @SuppressWarnings("unchecked")
    private void initialize(final SjComponent sjComponent, final Context contextParam,
        final TicketsListFragment fragmentParam) {
      // SwitchingProvider reads sibling fields only when get runs, so all four fields must be
      // assigned before the first get; this holds because gets start from inject, after the
      // constructor returns.
      this.ticketsListModelImplProvider = DoubleCheck.provider(new SwitchingProvider<TicketsListModelImpl>(ticketsListComponentImpl, 2));
      this.ticketsListPresenterImplProvider = DoubleCheck.provider(new SwitchingProvider<TicketsListPresenterImpl>(ticketsListComponentImpl, 1));
      // Left unwrapped: each get calls sjComponent.getClipboardManager again. The view helper
      // receives it through DoubleCheck.lazy, so it is fetched once per helper and only on first
      // use.
      this.getClipboardManagerProvider = new SwitchingProvider<>(ticketsListComponentImpl, 3);
      this.ticketsListViewHelperProvider = DoubleCheck.provider(new SwitchingProvider<TicketsListViewHelper>(ticketsListComponentImpl, 0));
    }

    @Override
    public void inject(TicketsListFragment ticketsListFragment) {
      injectTicketsListFragment(ticketsListFragment);
    }

    /**
     * Order matters for sharing. Asking for the view helper first builds the presenter (id 1),
     * which builds the model (id 2). The later presenter get returns that same cached presenter,
     * so the fragment and its view helper hold one presenter and one model.
     */
    private TicketsListFragment injectTicketsListFragment(TicketsListFragment instance) {
      TicketsListFragment_MembersInjector.injectTicketsViewHelper(instance, ticketsListViewHelperProvider.get());
      // checkNotNullFromComponent throws NullPointerException if the SjComponent getter returns
      // null, so the fragment never receives a null from the parent component.
      TicketsListFragment_MembersInjector.injectShortcutManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getShortcutManager()));
      TicketsListFragment_MembersInjector.injectPresenter(instance, ticketsListPresenterImplProvider.get());
      TicketsListFragment_MembersInjector.injectBarcodeRepository(instance, Preconditions.checkNotNullFromComponent(sjComponent.getBarcodesRepository()));
      TicketsListFragment_MembersInjector.injectTravelData(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTravelData()));
      TicketsListFragment_MembersInjector.injectAccountManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAccountManager()));
      TicketsListFragment_MembersInjector.injectPreferences(instance, Preconditions.checkNotNullFromComponent(sjComponent.getPreferences()));
      TicketsListFragment_MembersInjector.injectAnalytics(instance, Preconditions.checkNotNullFromComponent(sjComponent.getAnalytics()));
      TicketsListFragment_MembersInjector.injectNavigator(instance, Preconditions.checkNotNullFromComponent(sjComponent.getNavigator()));
      TicketsListFragment_MembersInjector.injectRemoteConfig(instance, Preconditions.checkNotNullFromComponent(sjComponent.getRemoteConfig()));
      TicketsListFragment_MembersInjector.injectTransitionHelper(instance, Preconditions.checkNotNullFromComponent(sjComponent.getTransitionHelper()));
      return instance;
    }

    /**
     * One class serves all four bindings; id selects the object: 0 view helper, 1 presenter, 2
     * model, 3 clipboard manager.
     */
    private static final class SwitchingProvider<T> implements Provider<T> {
      private final TicketsListComponentImpl ticketsListComponentImpl;

      private final int id;

      SwitchingProvider(TicketsListComponentImpl ticketsListComponentImpl, int id) {
        this.ticketsListComponentImpl = ticketsListComponentImpl;
        this.id = id;
      }

      @Override
      @SuppressWarnings("unchecked")
      public T get() {
        switch (id) {
          case 0: // se.sj.android.ticket.list.TicketsListViewHelper 
          // The fragment is the one given to the builder, and the presenter comes from its
          // DoubleCheck provider, so this helper shares the fragment's presenter. The clipboard
          // manager arrives as a Lazy that calls the unwrapped provider once, on first use.
          return (T) new TicketsListViewHelper(ticketsListComponentImpl.fragment, ticketsListComponentImpl.ticketsListPresenterImplProvider.get(), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getAnalytics()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getRemoteConfig()), DoubleCheck.lazy(ticketsListComponentImpl.getClipboardManagerProvider), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getNavigator()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getOperatorTravelInfoRepository()));

          case 1: // se.sj.android.ticket.mvp.TicketsListPresenterImpl 
          return (T) new TicketsListPresenterImpl(ticketsListComponentImpl.ticketsListModelImplProvider.get(), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getAnalytics()));

          case 2: // se.sj.android.ticket.mvp.TicketsListModelImpl 
          // Fourteen SjComponent services and repositories are each null-checked before the model
          // is built. A null from any getter throws and leaves nothing cached in DoubleCheck, so a
          // later get tries again.
          return (T) new TicketsListModelImpl(Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getOrderRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getLegacyJourneyRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getTravelData()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getAccountManager()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getBarcodesRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getPushMessagesRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getCtmRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getCommutePersistence()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getCommuterTicketInformationRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getFileProviderAccess()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getTravelModeRepository()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getTrafficManager()), Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getInformationBannerRepository()));

          case 3: // android.content.ClipboardManager 
          return (T) Preconditions.checkNotNullFromComponent(ticketsListComponentImpl.sjComponent.getClipboardManager());

          // initialize only uses ids 0 to 3, so any other value throws AssertionError carrying the
          // id.
          default: throw new AssertionError(id);
        }
      }
    }
  }
}
