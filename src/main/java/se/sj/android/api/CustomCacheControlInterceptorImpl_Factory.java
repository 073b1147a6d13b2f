/*
 * A factory for CustomCacheControlInterceptorImpl, which needs no inputs. Because the factory
 * holds no state, create() returns one shared factory from the nested holder class, which the JVM
 * initializes on first use. Every get() call still builds a new interceptor.
 */
package se.sj.android.api;

import dagger.internal.Factory;

@SuppressWarnings({
  "unchecked",
  "rawtypes",
  "KotlinInternal",
  "KotlinInternalInJava"
})
public final class CustomCacheControlInterceptorImpl_Factory implements Factory<CustomCacheControlInterceptorImpl> {
  @Override
  public CustomCacheControlInterceptorImpl get() {
    return newInstance();
  }

  public static CustomCacheControlInterceptorImpl_Factory create() {
    return InstanceHolder.INSTANCE;
  }

  public static CustomCacheControlInterceptorImpl newInstance() {
    return new CustomCacheControlInterceptorImpl();
  }

  private static final class InstanceHolder {
    private static final CustomCacheControlInterceptorImpl_Factory INSTANCE = new CustomCacheControlInterceptorImpl_Factory();
  }
}
