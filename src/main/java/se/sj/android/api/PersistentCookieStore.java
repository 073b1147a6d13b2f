/*
 * A subtype of java.net.CookieStore that adds no members, so it can be named as a type of its own.
 */
package se.sj.android.api;

import java.net.CookieStore;

public interface PersistentCookieStore extends CookieStore {
}
