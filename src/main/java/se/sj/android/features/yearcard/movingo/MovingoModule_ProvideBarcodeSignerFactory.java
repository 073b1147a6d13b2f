/*
 * Supplies the BarcodeSignerMovingoImpl by calling provideBarcodeSigner on the held MovingoModule
 * instance. get goes through the static helper, so both paths share one null check.
 */
package se.sj.android.features.yearcard.movingo;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import se.sj.android.features.yearcard.util.BarcodeSignerMovingoImpl;

public final class MovingoModule_ProvideBarcodeSignerFactory implements Factory<BarcodeSignerMovingoImpl> {
  private final MovingoModule module;

  public MovingoModule_ProvideBarcodeSignerFactory(MovingoModule module) {
    this.module = module;
  }

  @Override
  public BarcodeSignerMovingoImpl get() {
    return provideBarcodeSigner(module);
  }

  public static MovingoModule_ProvideBarcodeSignerFactory create(MovingoModule module) {
    return new MovingoModule_ProvideBarcodeSignerFactory(module);
  }

  public static BarcodeSignerMovingoImpl provideBarcodeSigner(MovingoModule instance) {
    // checkNotNullFromProvides throws a NullPointerException if the module method returns null, so
    // a missing signer fails at injection time.
    return Preconditions.checkNotNullFromProvides(instance.provideBarcodeSigner());
  }
}
