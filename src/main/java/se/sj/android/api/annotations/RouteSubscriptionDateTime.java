/*
 * Moshi qualifier, kept at runtime so Moshi can match it to a qualified adapter.
 */
package se.sj.android.api.annotations;

import com.squareup.moshi.JsonQualifier;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@JsonQualifier
@Retention(RetentionPolicy.RUNTIME)
public @interface RouteSubscriptionDateTime {
}
