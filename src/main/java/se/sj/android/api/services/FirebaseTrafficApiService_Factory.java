/*
 * Builds FirebaseTrafficApiService instances for dependency injection: the constructor or create
 * only stores three providers, and each get call resolves them and passes the results to
 * newInstance, which calls the service constructor. The Retrofit dependency is handed over wrapped
 * in a lazy holder instead of being resolved up front.
 */
package se.sj.android.api.services;

import com.google.firebase.firestore.FirebaseFirestore;
import com.squareup.moshi.Moshi;

import dagger.Lazy;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;

import javax.inject.Provider;

import retrofit2.Retrofit;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class FirebaseTrafficApiService_Factory implements Factory<FirebaseTrafficApiService> {
  private final Provider<Retrofit> retrofitProvider;

  private final Provider<FirebaseFirestore> fireStoreProvider;

  private final Provider<Moshi> moshiProvider;

  public FirebaseTrafficApiService_Factory(Provider<Retrofit> retrofitProvider,
      Provider<FirebaseFirestore> fireStoreProvider, Provider<Moshi> moshiProvider) {
    this.retrofitProvider = retrofitProvider;
    this.fireStoreProvider = fireStoreProvider;
    this.moshiProvider = moshiProvider;
  }

  @Override
  public FirebaseTrafficApiService get() {
    // DoubleCheck.lazy defers the Retrofit provider until the service first asks for it and then
    // caches that one value, while Firestore and Moshi are fetched immediately on every get call.
    return newInstance(DoubleCheck.lazy(retrofitProvider), fireStoreProvider.get(), moshiProvider.get());
  }

  public static FirebaseTrafficApiService_Factory create(Provider<Retrofit> retrofitProvider,
      Provider<FirebaseFirestore> fireStoreProvider, Provider<Moshi> moshiProvider) {
    return new FirebaseTrafficApiService_Factory(retrofitProvider, fireStoreProvider, moshiProvider);
  }

  public static FirebaseTrafficApiService newInstance(Lazy<Retrofit> retrofitLazy,
      FirebaseFirestore fireStore, Moshi moshi) {
    return new FirebaseTrafficApiService(retrofitLazy, fireStore, moshi);
  }
}
