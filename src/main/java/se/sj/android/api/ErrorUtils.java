package se.sj.android.api;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import com.melsanor.apputils.common.BonAppUtilsErrorReporting;
import com.melsanor.apputils.common.collect.ImmutableList;
import com.melsanor.apputils.common.util.Errors;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import io.reactivex.exceptions.CompositeException;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.exceptions.UndeliverableException;

import java.io.IOException;
import java.io.InterruptedIOException;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.net.HttpURLConnection;
import java.net.NoRouteToHostException;
import java.net.SocketException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.Locale;
import java.util.concurrent.CancellationException;

import javax.net.ssl.SSLException;

import se.sj.android.PresentableError;
import se.sj.android.R;
import se.sj.android.api.objects.ApiError;
import se.sj.android.api.services.RouteSubscriptionAlreadyExistsException;
import se.sj.android.util.CommonErrorUtils;
import se.sj.android.util.Preconditions;

import timber.log.Timber;

/**
 * Common error-related utility methods.
 *
 */
public class ErrorUtils {

    /**
     * Default handler for all RxJava errors. You should use this at least wherever the "todo handle exceptions" phrase is used in RxJava examples.
     */
    public static void onRxError(Throwable throwable) { //TODO Review usages
        onRxError(throwable, null, null);
    }

    public static void onRxError(Throwable throwable, String message) {
        onRxError(throwable, message, null);
    }

    /**
     * Default handler for all RxJava errors. You should use this at least wherever the "todo handle exceptions" phrase is used in RxJava examples.
     */
    public static void onRxError(Throwable throwable, String message, Object... args) { // TODO identify unsuitable usages
        // Logged before throwIfFatal so even fatal errors leave a trace before being rethrown.
        Timber.w(throwable, "onRxError");

        // Pass the throwable up to the closest catch-all handler to not swallow certain errors
        Exceptions.throwIfFatal(throwable);

        // Wrapping records where the error was handled, with ErrorUtils frames stripped from that
        // trace.
        throwable = wrapError(throwable);

        if (message != null) {
            // message is a format string; with null args and a literal percent sign in it, format
            // may throw.
            FirebaseCrashlytics.getInstance().log(String.format(Locale.ENGLISH, message, args));
        }
        // Runs before the Timber branch, so SocketExceptions are filtered by logException's own
        // rules, not by this check.
        logException(throwable);

        //noinspection StatementWithEmptyBody
        if (unwrapError(throwable) instanceof SocketException) {
            // SocketExceptions are not sent to Timber
        } else if (message == null) {
            Timber.e(throwable);
        } else if (args == null || args.length == 0) {
            Timber.e(throwable, message);
        } else {
            Timber.e(throwable, message, args);
        }
    }

    /**
     * Any RuntimeException found after unwrapping counts as a programming error rather than an
     * expected failure.
     */
    private static boolean isBug(Throwable throwable) {
        return unwrapError(throwable) instanceof RuntimeException;
    }

    /**
     * Throws the throwable in debug builds only, as CommonErrorUtils.throwIfDebug does.
     */
    public static void throwIfDebug(Throwable throwable) {
        CommonErrorUtils.throwIfDebug(throwable);
    }

    public static void logException(Throwable throwable) {
        if (throwable == null) return;

        Throwable error = unwrapError(throwable);

        // Connectivity, TLS and cancellation failures are expected in normal use and are not
        // reported.
        if (error instanceof UnknownHostException
                || error instanceof NoRouteToHostException
                || error instanceof SocketException) return;

        if (error instanceof SSLException) return;

        if (error instanceof CancellationException
                || error instanceof InterruptedException
                || error instanceof InterruptedIOException) return;

        // An IOException with message exactly "Canceled" is treated as a cancelled call.
        if (error instanceof IOException && TextUtils.equals(error.getMessage(), "Canceled")) return;
        if (error instanceof ApiException) {
            ApiException apiException = (ApiException) error;
            if (!apiException.isLoggable()) return;

            // API errors go to the crash log as breadcrumbs only; they are never recorded as
            // exceptions.
            FirebaseCrashlytics.getInstance().log(apiException.getResponseMessage());
            for (ApiError apiError : apiException) {
                FirebaseCrashlytics.getInstance().log(String.format("code=%s, field=%s, reason=%s", apiError.getCode(), apiError.getField(), apiError.getReason()));
            }
            return;
        }

        if (error instanceof se.sj.android.api.PresentableException && !((se.sj.android.api.PresentableException) error).isLoggable()) return;

        // The original throwable is reported, keeping any wrapper's trace, not the unwrapped
        // error.
        BonAppUtilsErrorReporting.reportCaughtThrowable(throwable);
        FirebaseCrashlytics.getInstance().recordException(throwable);
    }

    /**
     * Meant to indicate that the user's session has timed out
     */
    public static boolean isInvalidTokenError(Throwable throwable) {
        return hasErrorCode(throwable, "ERROR_FORBIDDEN");
    }

    /**
     * <pre>{@code
     * {
     *     "errors": [
     *         {
     *             "code": "AUTHENTICATION_FAILURE", <-- !!!
     *             "field": "loginCredentials",
     *             "reason": "The user is not authenticated"
     *         }
     *     ]
     * }
     * }</pre>
     */
    public static boolean hasAuthenticationError(ApiException exception) {
        // Only a 403 qualifies; the same error codes on another status return false.
        return exception.getCode() == HttpURLConnection.HTTP_FORBIDDEN
                && (hasErrorCode(exception, "AUTHENTICATION_FAILURE")
                || hasErrorCode(exception, "AUTHENTICATION_FAILURE_LOCK")
                || hasErrorCode(exception, "AUTHENTICATION_FAILURE_UNKNOWN")
                || hasErrorCode(exception, "ERROR_FORBIDDEN"));
    }

    public static boolean hasErrorCode(Throwable throwable, String errorCode) {
        throwable = unwrapError(throwable);
        return throwable instanceof ApiException && ((ApiException) throwable).hasErrorCode(errorCode);
    }

    public static boolean hasErrorCode(Throwable throwable, String errorCode, String errorField) {
        throwable = unwrapError(throwable);
        return throwable instanceof ApiException && ((ApiException) throwable).hasErrorCode(errorCode, errorField);
    }

    public static boolean hasAnyErrorCode(Throwable throwable, String... error_codes) {
        throwable = unwrapError(throwable);
        if (throwable instanceof ApiException) {
            for (String errorCode : error_codes) {
                if (((ApiException) throwable).hasErrorCode(errorCode)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * True when any "errorCode" header equals "1"; other values or no such header give false.
     */
    public static boolean isRetirement(SJMGApiException e) {
        for (String errorCode : e.getHeaders("errorCode")) {
            if (TextUtils.equals(errorCode, "1")) {
                return true;
            }
        }
        return false;
    }

    /**
     * Transforms a {@link Throwable} to a user-facing error message, suitable for displaying in
     * the app's UI.
     *
     * @return The {@link PresentableError} for the specified {@link Throwable}.
     * The {@link PresentableError}'s
     * {@link PresentableError#getTitle(Context) title} can be shown on one place in the UI
     * and its {@link PresentableError#getMessage(Context) message} can be shown in another place
     * in the UI.
     * Both the title and message can be null. If both are null, don't show the error to the
     * user.
     * If any of them are available, show both in the UI even if one of them is null.
     * If the {@link PresentableError} itself is null, a generic "undefined error" or maybe
     * no error should be shown.
     */
    public static PresentableError getPresentableError(Context context, Throwable throwable) {
        // Without a context this returns null, the same value used for "show nothing", so callers
        // cannot tell the two apart.
        if (context == null) {
            // We need the context to most of the stuff here
            return null;
        }

        // A null throwable still yields an error, unlike cancellation or token invalidation, which
        // show nothing.
        if (throwable == null) return ErrorConstants.ERROR_UNKNOWN;

        Throwable error = unwrapError(throwable);

        if (error instanceof CancellationException) return null;

        if (error instanceof UserTokenInvalidatedException) return null;

        if (error instanceof se.sj.android.api.PresentableException) return ((se.sj.android.api.PresentableException) error).getPresentableError();

        if (error instanceof SJMGApiException) {
            return getSJMGApiExceptionErrorInfo((SJMGApiException) error);
        }

        // Checked before the specific network types, so any IOException while offline shows "not
        // connected" even if it was a timeout.
        if (error instanceof IOException && !ApiUtils.isConnectedToInternet(context))
            return ErrorConstants.ERROR_NETWORK_NOT_CONNECTED;

        if (error instanceof UnknownHostException
                || error instanceof SocketException)
            return ErrorConstants.ERROR_NETWORK_GENERIC;

        if (error instanceof SocketTimeoutException)
            return ErrorConstants.ERROR_NETWORK_TIMEOUT;

        if (error instanceof SSLException)
            return ErrorConstants.ERROR_NETWORK_SSL;

        if (error instanceof RouteSubscriptionAlreadyExistsException) {
            return new ResourcePresentableError(R.string.general_generic_error_label, R.string.traffic_routeSubscriptionAlreadyExists_error_text);
        }

        Timber.w(wrapError(throwable), "Couldn't find a suitable error message");
        return UnknownPresentableError.INSTANCE;
    }

    private static PresentableError getSJMGApiExceptionErrorInfo(SJMGApiException sjmgApiException) {
        @StringRes int errorTitle = R.string.general_generic_error_label;
        @StringRes int errorMessage;

        // Only status 40421 has a specific message; every other status falls back to the generic
        // unknown error.
        switch (sjmgApiException.apiStatusCode) {
            case 40421:
                errorMessage = R.string.traffic_noStationRelation_error_text;
                break;
            default:
                return UnknownPresentableError.INSTANCE;
        }

        return new ResourcePresentableError(errorTitle, errorMessage);
    }

    public static ApiError getFirstApiError(Throwable throwable) {
        throwable = unwrapError(throwable);
        return throwable instanceof ApiException
                ? ((ApiException) throwable).getFirstError()
                : null;
    }

    /**
     * Returns the current stack trace as a string, as opposed to {@link Throwable#getStackTrace()},
     * which returns them as an array of {@link StackTraceElement}s.
     */
    public static String getCurrentStackTrace() {
        // The new Throwable captures the caller's stack, including this method's own frame.
        return getStackTraceString(new Throwable());
    }

    /**
     * Returns the {@code throwable}'s stack trace as a string, as opposed to
     * {@link Throwable#getStackTrace()}, which returns them as an array of {@link StackTraceElement}s.
     */
    public static String getStackTraceString(Throwable throwable) {
        StringWriter stringWriter = new StringWriter(256);
        PrintWriter pw = new PrintWriter(stringWriter, false);
        //noinspection ThrowableResultOfMethodCallIgnored
        throwable.printStackTrace(pw);
        pw.flush();
        return stringWriter.toString();
    }

    public static Throwable wrapError(@Nullable Throwable throwable) {
        return throwable == null ? null
                : Errors.removeClassFromStacktrace(new WrappedThrowable(throwable), ErrorUtils.class);
    }

    public static IOException ensureIOException(Throwable throwable) {
        return throwable instanceof IOException ? (IOException) throwable
                : throwable == null ? null
                : Errors.removeClassFromStacktrace(new WrappedIOException(throwable), ErrorUtils.class);
        /* TODO: the above will add the stack trace from where the check for subclass of throwable is performed.
         * this needs to be considered if this is used outside the rx chain, it will lead to a stacktrace without relevance and another stacktrace appended.
         * remove them using throwable.setStackTrace(frames) ;
         */

    }

    public static Throwable unwrapError(Throwable throwable) {
        // Follows cause of cause of a CompositeException; if getCause() returns null there,
        // getCause() on it throws NullPointerException.
        if (throwable instanceof CompositeException) return unwrapError(((CompositeException) throwable).getCause().getCause());
        // Recurses through any chain of WrappedThrowable or UndeliverableException until another
        // type or null is reached.
        if (!(throwable instanceof WrappedThrowable || throwable instanceof UndeliverableException)) return throwable;
        return unwrapError(throwable.getCause());
    }

    /** Shows the user the title and message of its ErrorInfo. */
    public static class PresentableException extends Exception implements se.sj.android.api.PresentableException {
        private final ErrorInfo mErrorInfo;

        public PresentableException(ErrorInfo errorInfo) {
            super(errorInfo.message);
            mErrorInfo = errorInfo;
        }

        @Override
        public PresentableError getPresentableError() {
            return new StringPresentableError(mErrorInfo.title, mErrorInfo.message, mErrorInfo.isUnknown);
        }
    }

    public interface WrappedError {
        Throwable getCause();
    }

    public static class WrappedThrowable extends Throwable implements WrappedError {
        public WrappedThrowable(Throwable cause) {
            super(Preconditions.requireNotNull(cause));
        }
    }

    public static class WrappedIOException extends IOException implements WrappedError {

        public WrappedIOException(Throwable cause) {
            super(buildMessage(cause), Preconditions.requireNotNull(cause));
        }

        /**
         * Joins up to 10 causes' messages with newlines, skipping empty ones and any already
         * contained. Example: chain "a" → "b" → "a" gives "a\nb".
         */
        static String buildMessage(Throwable cause) {
            StringBuilder msg = new StringBuilder();
            int i = 0;
            while (i < 10 && cause != null) {
                String causeMsg = cause.getMessage();
                if (causeMsg != null && causeMsg.length() > 0 && msg.indexOf(causeMsg) == -1) {
                    if (msg.length() > 0) msg.append('\n');
                    msg.append(causeMsg);
                }
                cause = cause.getCause();
                i++;
            }

            // Null rather than empty when no cause had a message.
            return msg.length() == 0 ? null : msg.toString();
        }

    }

    public static ImmutableList<ApiError> getApiErrors(Throwable... throwables) {
        // Capacity is the argument count only; each ApiException can add several errors.
        // Non-ApiException arguments are skipped without unwrapping.
        ImmutableList.Builder<ApiError> errors = ImmutableList.builder(throwables.length);
        for (Throwable throwable : throwables) {
            if (throwable instanceof ApiException) errors.addAll(((ApiException) throwable).getErrors());
        }
        return errors.build();
    }

    /**
     * getPresentableError returns null for this type, so it is never shown to the user.
     */
    public static class UserTokenInvalidatedException extends IOException {
        private static final long serialVersionUID = -4594966146187664990L;

        public UserTokenInvalidatedException() {
        }
    }

}
