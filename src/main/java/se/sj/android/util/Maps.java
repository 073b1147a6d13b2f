/*
 * Declares an empty class with no members or behaviour.
 */
package se.sj.android.util;

public class Maps {
}
