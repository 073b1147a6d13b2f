/*
 * Request value pairing a cart token with a set of email addresses. Both create overloads end in
 * the Collection version, which stores the addresses through ImmutableSet.copyOf. jsonAdapter
 * gives Moshi the adapter that serializes the parameter.
 */
package se.sj.android.api.parameters;

import com.melsanor.apputils.common.collect.ImmutableSet;
import com.google.auto.value.AutoValue;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

import java.util.Collection;

@AutoValue
public abstract class ConfirmationEmailsParameter extends AbsParameter {

  public static ConfirmationEmailsParameter create(String cartToken, Collection<String> emails) {
    return new AutoValue_ConfirmationEmailsParameter(cartToken, ImmutableSet.copyOf(emails));
  }

  public static ConfirmationEmailsParameter create(String cartToken, String... emails) {
    // The varargs array becomes an ImmutableSet first, and the Collection overload then copies it
    // again.
    return create(cartToken, ImmutableSet.copyOf(emails));
  }

  public static JsonAdapter<ConfirmationEmailsParameter> jsonAdapter(Moshi moshi) {
    return new AutoValue_ConfirmationEmailsParameter.MoshiJsonAdapter(moshi);
  }

  public abstract String cartToken();

  public abstract ImmutableSet<String> emails();

}
