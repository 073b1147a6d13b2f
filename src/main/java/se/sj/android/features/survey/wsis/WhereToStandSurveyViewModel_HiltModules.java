/*
 * Registers WhereToStandSurveyViewModel with the Hilt view-model lookup. BindsModule binds the
 * view model itself, typed as ViewModel, into the map under its class key, so it is built from its
 * injected constructor with no caller values. KeyModule adds the same class key to the key set,
 * where true only marks membership.
 */
package se.sj.android.features.survey.wsis;

import androidx.lifecycle.ViewModel;

import dagger.Binds;
import dagger.Provides;
import dagger.hilt.android.internal.lifecycle.HiltViewModelMap;
import dagger.multibindings.IntoMap;
import dagger.multibindings.LazyClassKey;

public final class WhereToStandSurveyViewModel_HiltModules {
  private WhereToStandSurveyViewModel_HiltModules() {
  }

  @dagger.Module
  public abstract static class BindsModule {
    private BindsModule() {
    }

    @Binds
    @IntoMap
    @LazyClassKey(WhereToStandSurveyViewModel.class)
    @HiltViewModelMap
    public abstract ViewModel binds(WhereToStandSurveyViewModel viewModel);
  }

  @dagger.Module
  public static final class KeyModule {
    private KeyModule() {
    }

    @Provides
    @IntoMap
    @LazyClassKey(WhereToStandSurveyViewModel.class)
    @HiltViewModelMap.KeySet
    public static boolean provide() {
      return true;
    }
  }
}
