/*
 * Wraps a failed OkHttp response in an IOException that carries the request method, URL, status
 * line, headers and raw body text. The body is read once in the constructor and closed afterwards.
 */
package se.sj.android.api;

import androidx.annotation.NonNull;

import com.melsanor.apputils.common.io.Closeables;

import java.io.IOException;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Response;
import okhttp3.ResponseBody;

import timber.log.Timber;

public class WhereToStandApiException extends IOException {

	private static final long serialVersionUID = -5929914430163697093L;

	public final String method;
	public final int code;
	public final String message;
	public final HttpUrl url; // The request URL
	public final Map<String, List<String>> headers;
	public final String body;

	public WhereToStandApiException(@NonNull Response response, @NonNull ResponseBody body) {
		super(String.format(Locale.ENGLISH, "%d (%s) - %s", response.code(), response.message(), response.request().url()));
		method = response.request().method();
		code = response.code();
		message = response.message();
		url = response.request().url();
		headers = response.headers().toMultimap();

		String tempBody;
		try {
			tempBody = body.string();
		} catch (Exception e) {
			// A failed read stores an empty string, so body is never null, and the failure is
			// logged only at debug level.
			Timber.d(e, "Failed to read WSIS response body");
			tempBody = "";
		}
		this.body = tempBody;
		// This runs after the try on both paths, so the body is always closed here.
		Closeables.closeSilently(body);
	}

	@NonNull
	public List<String> getHeaders(@NonNull String name) {
		List<String> h = headers.get(name);
		// An absent header gives an empty list, not null.
		return h == null ? Collections.emptyList() : h;
	}
}
