/*
 * Supplies SJMGExceptionHandler instances to Dagger by asking the held provider for a Json
 * serializer on each get call and passing it to the handler's constructor. Nothing is cached, so
 * each get builds a new handler.
 */
package se.sj.android.features.yearcard.resplus;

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
