/*
 * Immutable value holding a company contract in the shape read for migration, with a factory for
 * direct construction and a Moshi adapter for JSON. role and both dates may be null, while company
 * and contracts are declared non-null.
 */
package se.sj.android.persistence;

import androidx.annotation.Nullable;

import com.melsanor.apputils.common.collect.ImmutableList;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import org.threeten.bp.LocalDate;

import se.sj.android.api.annotations.Wrapped;
import se.sj.android.api.objects.RequiredBasicObject;

@AutoValue
public abstract class MigratableCompanyContract {
  /**
   * Takes the values in getter order and hands them unchanged to the concrete class.
   */
  public static MigratableCompanyContract create(String role, RequiredBasicObject company,
      LocalDate validFrom, LocalDate validTo, ImmutableList<RequiredBasicObject> contracts) {
    return new AutoValue_MigratableCompanyContract(role, company, validFrom, validTo, contracts);
  }

  @Nullable public abstract String role();
  public abstract RequiredBasicObject company();
  @Nullable
  @Wrapped public abstract LocalDate validFrom();
  @Nullable
  @Wrapped public abstract LocalDate validTo();
  public abstract ImmutableList<RequiredBasicObject> contracts();

  /**
   * Each call creates a new adapter that resolves its delegates from the given Moshi.
   */
  public static JsonAdapter<MigratableCompanyContract> jsonAdapter(Moshi moshi) {
    return new AutoValue_MigratableCompanyContract.MoshiJsonAdapter(moshi);
  }
}
