/*
 * Supplies the KeyModule entry for WhereToStandSurveyViewModel as a Factory of Boolean, forwarding
 * to KeyModule.provide, which always returns true. One instance is shared, held in a nested class
 * that Java initializes on the first create call.
 */
package se.sj.android.features.survey.wsis;

import dagger.internal.Factory;

public final class WhereToStandSurveyViewModel_HiltModules_KeyModule_ProvideFactory implements Factory<Boolean> {
  @Override
  public Boolean get() {
    return provide();
  }

  public static WhereToStandSurveyViewModel_HiltModules_KeyModule_ProvideFactory create() {
    return InstanceHolder.INSTANCE;
  }

  public static boolean provide() {
    return WhereToStandSurveyViewModel_HiltModules.KeyModule.provide();
  }

  private static final class InstanceHolder {
    private static final WhereToStandSurveyViewModel_HiltModules_KeyModule_ProvideFactory INSTANCE = new WhereToStandSurveyViewModel_HiltModules_KeyModule_ProvideFactory();
  }
}
