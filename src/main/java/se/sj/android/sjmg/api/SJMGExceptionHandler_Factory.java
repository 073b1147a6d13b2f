/*
 * Supplies SJMGExceptionHandler objects to Dagger, building each from the kotlinx Json instance
 * the provider returns at get time. The static newInstance does the same with a Json the caller
 * already has.
 */
package se.sj.android.sjmg.api;

import dagger.internal.Factory;

import javax.inject.Provider;

import kotlinx.serialization.json.Json;

public final class SJMGExceptionHandler_Factory implements Factory<SJMGExceptionHandler> {
  private final Provider<Json> jsonProvider;

  public SJMGExceptionHandler_Factory(Provider<Json> jsonProvider) {
    this.jsonProvider = jsonProvider;
  }

  @Override
  public SJMGExceptionHandler get() {
    return newInstance(jsonProvider.get());
  }

  public static SJMGExceptionHandler_Factory create(Provider<Json> jsonProvider) {
    return new SJMGExceptionHandler_Factory(jsonProvider);
  }

  public static SJMGExceptionHandler newInstance(Json json) {
    return new SJMGExceptionHandler(json);
  }
}
