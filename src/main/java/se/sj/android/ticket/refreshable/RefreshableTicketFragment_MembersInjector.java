/*
 * Assigns the presenter and clipboardManager fields of a RefreshableTicketFragment. The instance
 * form pulls both values from its providers on every injectMembers call. The static setters let
 * DaggerRefreshableTicketComponent assign values it has already built.
 */
package se.sj.android.ticket.refreshable;

import android.content.ClipboardManager;

import dagger.MembersInjector;
import dagger.internal.InjectedFieldSignature;

import javax.inject.Provider;

public final class RefreshableTicketFragment_MembersInjector implements MembersInjector<RefreshableTicketFragment> {
  private final Provider<RefreshableTicketPresenter> presenterProvider;

  private final Provider<ClipboardManager> clipboardManagerProvider;

  public RefreshableTicketFragment_MembersInjector(
      Provider<RefreshableTicketPresenter> presenterProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    this.presenterProvider = presenterProvider;
    this.clipboardManagerProvider = clipboardManagerProvider;
  }

  public static MembersInjector<RefreshableTicketFragment> create(
      Provider<RefreshableTicketPresenter> presenterProvider,
      Provider<ClipboardManager> clipboardManagerProvider) {
    return new RefreshableTicketFragment_MembersInjector(presenterProvider, clipboardManagerProvider);
  }

  @Override
  public void injectMembers(RefreshableTicketFragment instance) {
    // The presenter is set first, so if the presenter provider throws, the clipboard manager is
    // left unset.
    injectPresenter(instance, presenterProvider.get());
    injectClipboardManager(instance, clipboardManagerProvider.get());
  }

  @InjectedFieldSignature("se.sj.android.ticket.refreshable.RefreshableTicketFragment.presenter")
  public static void injectPresenter(RefreshableTicketFragment instance,
      RefreshableTicketPresenter presenter) {
    // Direct field writes, so both fields must be visible within this package.
    instance.presenter = presenter;
  }

  @InjectedFieldSignature("se.sj.android.ticket.refreshable.RefreshableTicketFragment.clipboardManager")
  public static void injectClipboardManager(RefreshableTicketFragment instance,
      ClipboardManager clipboardManager) {
    instance.clipboardManager = clipboardManager;
  }
}
