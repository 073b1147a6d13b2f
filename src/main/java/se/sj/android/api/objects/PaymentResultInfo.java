/*
 * Holds the outcome of a payment confirmation redirect: whether it succeeded, plus a cart token
 * and a payment result token. The URL factories match an incoming URL against the configured
 * success and error URLs. They then take the two path segments that follow the matched URL's own
 * path as the tokens.
 */
package se.sj.android.api.objects;

import android.os.Parcelable;

import androidx.annotation.Nullable;

import com.google.auto.value.AutoValue;

import java.util.List;

import okhttp3.HttpUrl;

import se.sj.android.api.parameters.PaymentConfirmationParameter;

/** Contains information about the status of a payment confirmation. */
@AutoValue
public abstract class PaymentResultInfo implements Parcelable {

  public static PaymentResultInfo create(boolean isSuccess, String cartToken,
                                         String paymentResultToken) {
    return new AutoValue_PaymentResultInfo(isSuccess, cartToken, paymentResultToken);
  }

  /**
   * Parses URL string, identifies the app specific deeplink and extracts tokens.
   *
   * @return the result information or null if the URL did not point to an app deeplink
   */
  @Nullable
  public static PaymentResultInfo create(PaymentConfirmationParameter paymentConfirmationParameter,
                                         @Nullable String urlString) {
    // HttpUrl.parse returns null for a string that is not a valid HTTP URL, so such input ends in
    // the null-returning branch of the HttpUrl overload.
    return create(paymentConfirmationParameter, urlString == null ? null : HttpUrl.parse(urlString));
  }

  @Nullable
  public static PaymentResultInfo create(PaymentConfirmationParameter paymentConfirmationParameter,
                                         @Nullable HttpUrl url) {
    if (url == null) {
      return null;
    }

    HttpUrl successUrl = paymentConfirmationParameter.paymentConfirmationUrls().getSuccessUrl();
    HttpUrl errorUrl = paymentConfirmationParameter.paymentConfirmationUrls().getErrorUrl();

    boolean isSuccess;
    List<String> expectedSegments;
    String urlString = url.toString();

    // The success prefix is checked first, so a URL that starts with both prefixes counts as a
    // success.
    if (urlString.startsWith(successUrl.toString())) {
      expectedSegments = successUrl.pathSegments();
      isSuccess = true;
    } else if (urlString.startsWith(errorUrl.toString())) {
      expectedSegments = errorUrl.pathSegments();
      isSuccess = false;
    } else {
      return null;
    }

    List<String> urlSegments = url.pathSegments();
    // Needs two segments past the expected path. Example: a success path /pay/ok has 2 segments,
    // and an incoming /pay/ok/abc/def has 4, giving cartToken "abc" at index 2 and
    // paymentResultToken "def" at index 3. An incoming /pay/ok/abc would throw.
    if (urlSegments.size() < expectedSegments.size() + 2) {
      throw new IllegalArgumentException("URL was malformed " + url);
    }

    return create(
        isSuccess,
        urlSegments.get(expectedSegments.size()),
        urlSegments.get(expectedSegments.size() + 1)
    );
  }

  public abstract boolean isSuccess();

  public abstract String cartToken();

  public abstract String paymentResultToken();
}
