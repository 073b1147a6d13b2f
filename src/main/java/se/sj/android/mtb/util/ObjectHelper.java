/*
 * Static argument checks that throw IllegalArgumentException with the parameter's name in the
 * message; the class is abstract and its only constructor is private, so it is never instantiated.
 */
package se.sj.android.mtb.util;

import java.math.BigDecimal;

public abstract class ObjectHelper {

	private ObjectHelper() { }

	public static void checkParameter(Object parameter, String value) {
		if (parameter == null) {
			throw new IllegalArgumentException(String.format("Parameter '%s' can not be null.", value));
		}
	}

	public static void checkStringParameter(String parameter, String value) {
		// The null check runs first, so isEmpty is never reached with null.
		checkParameter(parameter, value);

		if (parameter.isEmpty()) {
			throw new IllegalArgumentException(String.format("Parameter '%s' can not be empty.", value));
		}
	}

	/**
	 * Zero passes; only values below zero throw.
	 */
	public static void checkPositiveParameter(BigDecimal parameter, String value) {
		if (parameter.compareTo(BigDecimal.ZERO) < 0) {
			throw new IllegalArgumentException(String.format("Parameter '%s' can not be negative.", value));
		}
	}
}
