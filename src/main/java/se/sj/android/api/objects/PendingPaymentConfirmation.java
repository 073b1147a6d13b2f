/*
 * Maps a pending payment confirmation JSON response through Moshi, reading the result object from
 * the paymentConfirmationResultToken key.
 */
package se.sj.android.api.objects;

import com.google.auto.value.AutoValue;
import com.squareup.moshi.Json;
import com.squareup.moshi.JsonAdapter;
import com.squareup.moshi.Moshi;

/**
 * Represents the result when pending status for a specified payment confirmation
 */
@AutoValue
public abstract class PendingPaymentConfirmation {

  public boolean isCompleted() {
    // Completed means the status is SUCCESS or ERROR. Any other status, including null, counts as
    // still pending, because the constant-first equals calls accept null.
    return isSuccess() || isError();
  }

  public boolean isSuccess() {
    return "SUCCESS".equals(status());
  }

  public boolean isError() {
    return "ERROR".equals(status());
  }

  @Json(name = "paymentConfirmationResultToken")
  public abstract Result result();

  public abstract String status();

  @AutoValue
  public abstract static class Result {
    public abstract String cartToken();

    public abstract String paymentResultToken();

    public static JsonAdapter<Result> jsonAdapter(Moshi moshi) {
      return new AutoValue_PendingPaymentConfirmation_Result.MoshiJsonAdapter(moshi);
    }
  }

  public static JsonAdapter<PendingPaymentConfirmation> jsonAdapter(Moshi moshi) {
    return new AutoValue_PendingPaymentConfirmation.MoshiJsonAdapter(moshi);
  }
}
