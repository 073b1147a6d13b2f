/*
 * Supplies PublicKeyRepositoryImpl built from the app database and a public key service. The
 * constructor keeps both providers unresolved; get() fetches each and hands them to newInstance,
 * which calls the repository constructor, giving a new repository on every call.
 */
package se.sj.android.repositories;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.api.services.PublicKeyService;
import se.sj.android.persistence.Database;

public final class PublicKeyRepositoryImpl_Factory implements Factory<PublicKeyRepositoryImpl> {
  private final Provider<Database> databaseProvider;

  private final Provider<PublicKeyService> publicKeyServiceProvider;

  public PublicKeyRepositoryImpl_Factory(Provider<Database> databaseProvider,
                                          Provider<PublicKeyService> publicKeyServiceProvider) {  
    this.databaseProvider = databaseProvider;
    this.publicKeyServiceProvider = publicKeyServiceProvider;
  }

  @Override
  public PublicKeyRepositoryImpl get() {  
    // The database is resolved before the service, following the parameter order, and this factory
    // caches neither.
    return newInstance(databaseProvider.get(), publicKeyServiceProvider.get());
  }

  public static PublicKeyRepositoryImpl_Factory create(Provider<Database> databaseProvider,
      Provider<PublicKeyService> publicKeyServiceProvider) {
    return new PublicKeyRepositoryImpl_Factory(databaseProvider, publicKeyServiceProvider);
  }

  public static PublicKeyRepositoryImpl newInstance(Database database,
      PublicKeyService publicKeyService) {
    return new PublicKeyRepositoryImpl(database, publicKeyService);
  }
}
