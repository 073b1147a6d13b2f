/*
 * Builds the object graph for the refreshable ticket screen. The Builder requires both a
 * RefreshableTicketModule and an SjComponent, and build() passes them to
 * RefreshableTicketComponentImpl. inject(fragment) sets the fragment's presenter and clipboard
 * manager. The model is created once per component through a DoubleCheck-wrapped SwitchingProvider
 * fed by five SjComponent dependencies. A new presenter is built on every injection, pairing that
 * shared model with the ticket id taken from the module.
 */
package se.sj.android.ticket.refreshable;

import dagger.internal.DoubleCheck;
import dagger.internal.Preconditions;
import dagger.internal.Provider;

import se.sj.android.dagger.SjComponent;

public final class DaggerRefreshableTicketComponent {

  private DaggerRefreshableTicketComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {

    private RefreshableTicketModule refreshableTicketModule;

    private SjComponent sjComponent;

    private Builder() {
    }

    public Builder refreshableTicketModule(RefreshableTicketModule refreshableTicketModule) {
      // A null argument is rejected immediately with a NullPointerException.
      this.refreshableTicketModule = Preconditions.checkNotNull(refreshableTicketModule);
      return this;
    }

    public Builder sjComponent(SjComponent sjComponent) {
      this.sjComponent = Preconditions.checkNotNull(sjComponent);
      return this;
    }

    public RefreshableTicketComponent build() {
      // Both inputs are required; a missing one throws IllegalStateException, and the module is
      // checked first.
      Preconditions.checkBuilderRequirement(refreshableTicketModule, RefreshableTicketModule.class);
      Preconditions.checkBuilderRequirement(sjComponent, SjComponent.class);
      return new RefreshableTicketComponentImpl(refreshableTicketModule, sjComponent);
    }
  }

  private static final class RefreshableTicketComponentImpl implements RefreshableTicketComponent {

    private final SjComponent sjComponent;

    private final RefreshableTicketModule refreshableTicketModule;

    private final RefreshableTicketComponentImpl refreshableTicketComponentImpl = this;

    private Provider<RefreshableTicketModelImpl> refreshableTicketModelImplProvider;

    private RefreshableTicketComponentImpl(RefreshableTicketModule refreshableTicketModuleParam,
        SjComponent sjComponentParam) {

      this.sjComponent = sjComponentParam;
      this.refreshableTicketModule = refreshableTicketModuleParam;
      initialize(refreshableTicketModuleParam, sjComponentParam);

    }

    private void initialize(final RefreshableTicketModule refreshableTicketModuleParam,
        final SjComponent sjComponentParam) {
      // Only the model is memoized: its first get() builds it, and every later call returns that
      // same instance.
      this.refreshableTicketModelImplProvider = DoubleCheck.provider(new SwitchingProvider<RefreshableTicketModelImpl>(refreshableTicketComponentImpl, 0));
    }

    @Override
    public void inject(RefreshableTicketFragment fragment) {
      injectRefreshableTicketFragment(fragment);
    }

    private RefreshableTicketFragment injectRefreshableTicketFragment(
        RefreshableTicketFragment instance) {
      // A fresh presenter is built for each injected fragment, while all of them share the single
      // cached model.
      RefreshableTicketFragment_MembersInjector.injectPresenter(instance, refreshableTicketPresenterImpl());
      // The clipboard manager is fetched from SjComponent on every injection; a null value throws
      // NullPointerException.
      RefreshableTicketFragment_MembersInjector.injectClipboardManager(instance, Preconditions.checkNotNullFromComponent(sjComponent.getClipboardManager()));
      return instance;
    }

    private RefreshableTicketPresenterImpl refreshableTicketPresenterImpl() {
      // The ticket id is read from the module on each call; a null id throws NullPointerException
      // before the presenter is constructed.
      return new RefreshableTicketPresenterImpl(refreshableTicketModelImplProvider.get(), RefreshableTicketModule_GetTicketIdFactory.getTicketId(refreshableTicketModule));
    }

    private static final class SwitchingProvider<T> implements Provider<T> {

      private final RefreshableTicketComponentImpl refreshableTicketComponentImpl;

      private final int id;

      SwitchingProvider(RefreshableTicketComponentImpl refreshableTicketComponentImpl, int id) {
        this.refreshableTicketComponentImpl = refreshableTicketComponentImpl;
        this.id = id;
      }

      @Override
      public T get() {
        // Only id 0 exists here; any other id throws AssertionError.
        switch (id) {
          case 0: // se.sj.android.ticket.refreshable.RefreshableTicketModelImpl 
          // Each SjComponent getter is null-checked in argument order, so a null dependency throws
          // NullPointerException before any model is constructed.
          return (T) new RefreshableTicketModelImpl(Preconditions.checkNotNullFromComponent(refreshableTicketComponentImpl.sjComponent.getDiscountsRepository()), Preconditions.checkNotNullFromComponent(refreshableTicketComponentImpl.sjComponent.getBarcodesRepository()), Preconditions.checkNotNullFromComponent(refreshableTicketComponentImpl.sjComponent.getPublicKeyRepository()), Preconditions.checkNotNullFromComponent(refreshableTicketComponentImpl.sjComponent.getPreferences()), Preconditions.checkNotNullFromComponent(refreshableTicketComponentImpl.sjComponent.getAnalytics()));

          default: throw new AssertionError(id);
        }
      }
    }
  }
}
