/*
 * Groups two Dagger modules that register LoginMigrationViewModel with Hilt's view-model maps.
 * BindsModule maps the class key to the instance as a ViewModel, and KeyModule adds a matching
 * class-keyed entry whose value is true to a Boolean map.
 */
package se.sj.android.login_migration;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class LoginMigrationViewModel_HiltModules {
  private LoginMigrationViewModel_HiltModules() {
  }

  @dagger.Module
  @SuppressWarnings("ClassCanBeStatic")
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(LoginMigrationViewModel.class)
    @SuppressWarnings("unused")
    public abstract ViewModel binds(LoginMigrationViewModel vm);
  }

  @dagger.Module
  @SuppressWarnings({"ClassCanBeStatic", "AnonymousHasLambdaAlternative"})
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(LoginMigrationViewModel.class)
    @SuppressWarnings("unused")
    public static boolean provide() {
      return true;
    }
  }
}
