/*
 * Abstract Moshi JsonAdapter.Factory that declares no members of its own.
 */
package se.sj.android.persistence;

import com.squareup.moshi.JsonAdapter;

public abstract class PersistenceAutoValueJsonAdapterFactory implements JsonAdapter.Factory {

}
