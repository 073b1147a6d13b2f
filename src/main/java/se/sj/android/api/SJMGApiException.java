/*
 * Turns a failed OkHttp response into an IOException that keeps the request method, URL, status
 * line, headers and raw body. When the body holds JSON, it also pulls out apiMessage,
 * apiStatusCode, httpStatusCode and technicalInformation. The body is read once in the constructor
 * and closed before it returns.
 */
package se.sj.android.api;

import android.text.TextUtils;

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

import org.json.JSONObject;

import timber.log.Timber;

public class SJMGApiException extends IOException {

	private static final long serialVersionUID = -5929914430163697093L;

	public final String method;
	public final int code;
	public final String message;
	public final HttpUrl url; // The request URL
	public final Map<String, List<String>> headers;
	public final String body;
	public final String apiMessage;
	public final String techincalInformation;
	public final int apiStatusCode;
	public final int httpStatusCode;

	public SJMGApiException(@NonNull Response response, @NonNull ResponseBody body) {
		// The message is formatted with an English locale as status code, reason phrase in
		// parentheses, then the URL, for example "503 (Service Unavailable) - " followed by the
		// request URL.
		super(String.format(Locale.ENGLISH, "%d (%s) - %s", response.code(), response.message(), response.request().url()));

		method = response.request().method();
		code = response.code();
		message = response.message();
		url = response.request().url();
		headers = response.headers().toMultimap();

		String localBody = null;
		String localApiMessage = null;
		String localTechnicalInformation = null;
		// -1 means the body gave no status, both when parsing is skipped and when the key is
		// absent.
		int localApiStatusCode = -1;
		int localRealHttpStatus = -1;

		try {
			localBody = body.string();
			// Empty bodies and bodies starting with "<html>" skip JSON parsing, which leaves the
			// API fields null or -1. For a missing key, optString gives an empty string.
			if (!TextUtils.isEmpty(localBody) && !localBody.startsWith("<html>")) {
				JSONObject json = new JSONObject(localBody);
				localApiMessage = json.optString("apiMessage");
				localApiStatusCode = json.optInt("apiStatusCode", -1);
				localRealHttpStatus = json.optInt("httpStatusCode", -1);
				localTechnicalInformation = json.optString("technicalInformation");
			}
		} catch (Exception e) {
			// If reading fails, body stays null. If the read succeeds but JSON parsing fails, the
			// raw body is kept and the API fields are dropped.
			Timber.e(e, "Failed to read body");
		}

		this.body = localBody;
		apiMessage = localApiMessage;
		apiStatusCode = localApiStatusCode;
		techincalInformation = localTechnicalInformation;
		httpStatusCode = localRealHttpStatus;

		// This runs after the catch, so the body is closed whether reading succeeded or not.
		Closeables.closeSilently(body);
	}

	@NonNull
	public List<String> getHeaders(@NonNull String name) {
		List<String> h = headers.get(name);
		// An absent header gives an empty list, never null.
		return h == null ? Collections.emptyList() : h;
	}
}
