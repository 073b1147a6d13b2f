/*
 * Supplies a Moshi instance from HelpModule.provideMoshi, which takes no inputs. Null results are
 * rejected.
 */
package se.sj.android.features.help;

import com.squareup.moshi.Moshi;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class HelpModule_ProvideMoshiFactory implements Factory<Moshi> {
  private final HelpModule module;

  public HelpModule_ProvideMoshiFactory(HelpModule module) {
    this.module = module;
  }

  @Override
  public Moshi get() {
    // No providers are involved, so each get is exactly one call to the module method.
    return provideMoshi(module);
  }

  public static HelpModule_ProvideMoshiFactory create(HelpModule module) {
    return new HelpModule_ProvideMoshiFactory(module);
  }

  public static Moshi provideMoshi(HelpModule instance) {
    return Preconditions.checkNotNullFromProvides(instance.provideMoshi());
  }
}
