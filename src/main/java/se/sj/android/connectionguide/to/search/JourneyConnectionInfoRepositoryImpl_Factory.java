/*
 * Creates a JourneyConnectionInfoRepositoryImpl from a database. get asks the database provider
 * for a value on every call and builds a new repository each time, so any sharing of repositories
 * depends on how this factory is wrapped. newInstance lets callers that already hold a Database
 * skip the provider.
 */
package se.sj.android.connectionguide.to.search;

import dagger.internal.Factory;

import javax.inject.Provider;

import se.sj.android.persistence.Database;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class JourneyConnectionInfoRepositoryImpl_Factory implements Factory<JourneyConnectionInfoRepositoryImpl> {
  private final Provider<Database> databaseProvider;

  public JourneyConnectionInfoRepositoryImpl_Factory(Provider<Database> databaseProvider) {
    this.databaseProvider = databaseProvider;
  }

  @Override
  public JourneyConnectionInfoRepositoryImpl get() {
    return newInstance(databaseProvider.get());
  }

  public static JourneyConnectionInfoRepositoryImpl_Factory create(
      Provider<Database> databaseProvider) {
    return new JourneyConnectionInfoRepositoryImpl_Factory(databaseProvider);
  }

  public static JourneyConnectionInfoRepositoryImpl newInstance(Database database) {
    return new JourneyConnectionInfoRepositoryImpl(database);
  }
}
