/*
 * Null-tolerant string helpers covering digit extraction and checks, whitespace stripping and
 * content tests, capitalisation, truncation with an ellipsis, padding, case-insensitive equality,
 * ASCII folding and a Luhn checksum test. A per-thread StringBuilder is reused by getStringBuilder
 * and by onlyDigits to avoid a new builder on each call. A caller must finish with the returned
 * builder before the next getStringBuilder call on the same thread, since that call empties it.
 */
package com.melsanor.apputils.common.util;

import android.text.TextUtils;

import java.nio.charset.Charset;
import java.text.Normalizer;

public class StringUtils {

    public static final Charset UTF_8 = Charset.forName("UTF-8");

    /**
     * Each thread gets its own builder, so reuse never crosses threads.
     */
    private static final ThreadLocal<StringBuilder> sStringBuilder = new ThreadLocal<StringBuilder>() {

        @Override
        protected StringBuilder initialValue() {
            return new StringBuilder();
        }

    };

    public static StringBuilder getStringBuilder() {
        StringBuilder builder = sStringBuilder.get();
        // The builder is emptied on every fetch, so text a previous caller left in it is lost.
        builder.setLength(0);
        return builder;
    }

    public static StringBuilder getStringBuilder(int capacity) {
        StringBuilder builder = getStringBuilder();
        builder.ensureCapacity(capacity);
        return builder;
    }

    public static CharSequence onlyDigits(CharSequence s) {
        return onlyDigits(s, 0);
    }

    /**
     * No copy is made until needed: while result is null, only digits have been seen. The first
     * non-digit at index i starts a builder seeded with the text before i, and later digits are
     * appended. An all-digit input with maxLength 0 returns s itself. A positive maxLength starts
     * the builder at once and stops after that many digits, e.g. ("a1b23", 2) gives "12", while
     * ("a1b23") gives "123".
     */
    public static CharSequence onlyDigits(CharSequence s, int maxLength) {
        CharSequence result = null;
        StringBuilder builder = null;
        if (s != null) {
            if (maxLength > 0) {
                builder = getStringBuilder(maxLength);
                result = builder;
            }
            for (int i = 0; i < s.length() && (result == null || maxLength == 0 || builder.length() < maxLength); i++) {
                char c = s.charAt(i);
                if (!Character.isDigit(c)) {
                    if (result == null) {
                        // Capacity s.length() is enough because the output is never longer than
                        // the input.
                        builder = getStringBuilder(s.length());
                        result = builder;
                        builder.append(s.subSequence(0, i));
                    }
                } else if (result != null) {
                    builder.append(c);
                }
            }
            // toString copies out of the shared builder, so the result stays valid after later
            // getStringBuilder calls.
            result =
                    result == null
                            ? s
                            : builder.toString();
        }
        return result;
    }

    public static String emptyIfNull(CharSequence s) {
        return CollectionUtils.valueOrDefault(s, "").toString();
    }

    /**
     * Uppercases each character at the start or after whitespace and lowercases all others, e.g.
     * "hELLO wORLD" gives "Hello World". Null or empty input gives "" rather than null.
     */
    public static CharSequence capitalizeWords(CharSequence s) {
        CharSequence result;
        if (s == null || s.length() == 0) {
            result = "";
        } else {
            StringBuilder builder = new StringBuilder(s);
            result = builder;
            for (int i = 0; i < builder.length(); i++) {
                if (i != 0 && !Character.isWhitespace(builder.charAt(i - 1))) {
                    builder.setCharAt(i, Character.toLowerCase(builder.charAt(i)));
                } else {
                    builder.setCharAt(i, Character.toUpperCase(builder.charAt(i)));
                }
            }
        }
        return result;
    }

    public static String asString(Object object) {
        return object == null ? null : object.toString();
    }

    public static String trim(CharSequence s) {
        return s == null ? null : s.toString().trim();
    }

    public static boolean hasContent(CharSequence cs) {
        boolean hasContent = false;
        if (cs != null) {
            for (int i = 0; i < cs.length(); i++) {
                if (!Character.isWhitespace(cs.charAt(i))) {
                    hasContent = true;
                    break;
                }
            }
        }
        return hasContent;
    }

    /**
     * The result fits in maxLength characters including the ellipsis, e.g. ("abcdef", 4) gives
     * "abc…". When truncation happens, maxLength must be at least 1 or subSequence throws.
     */
    public static CharSequence ellipsize(CharSequence s, int maxLength) {
        CharSequence result;
        if (s == null) {
            result = null;
        } else if (s.length() <= maxLength) {
            result = s;
        } else {
            result = s.subSequence(0, maxLength - 1).toString() + '\u2026';
        }
        return result;
    }

    /**
     * True as soon as one digit is found; null or empty input gives false.
     */
    public static boolean containsDigit(CharSequence cs) {
        boolean isOnlyDigits = false;
        if (cs != null && cs.length() != 0) {
            for (int i = 0; i < cs.length(); i++) {
                if (Character.isDigit(cs.charAt(i))) {
                    isOnlyDigits = true;
                    break;
                }
            }
        }
        return isOnlyDigits;
    }

    /**
     * Null or empty input gives false. Character.isDigit accepts any Unicode decimal digit, not
     * just 0-9.
     */
    public static boolean containsOnlyDigits(CharSequence cs) {
        boolean isOnlyDigits = false;
        if (cs != null && cs.length() != 0) {
            isOnlyDigits = true;
            for (int i = 0; i < cs.length(); i++) {
                if (!Character.isDigit(cs.charAt(i))) {
                    isOnlyDigits = false;
                    break;
                }
            }
        }
        return isOnlyDigits;
    }

    public static <T extends CharSequence> T nullIfEmpty(T string) {
        return TextUtils.isEmpty(string) ? null : string;
    }

    public static String toUpperCase(String string) {
        // The no-argument toUpperCase and toLowerCase use the default locale.
        return string == null ? null : string.toUpperCase();
    }

    public static String toLowerCase(String string) {
        return string == null ? null : string.toLowerCase();
    }

    /**
     * Works like onlyDigits: nothing is copied until the first whitespace character, and a string
     * without whitespace is returned as the same instance, e.g. " a b" becomes "ab".
     */
    public static String stripWhitespace(String s) {
        String result;
        if (s == null) {
            result = null;
        } else {
            StringBuilder sb = null;
            for (int i = 0; i < s.length(); i++) {
                char c = s.charAt(i);
                if (!Character.isWhitespace(c)) {
                    if (sb != null) {
                        sb.append(c);
                    }
                } else if (sb == null) {
                    sb = new StringBuilder(s.subSequence(0, i));
                }
            }
            result = sb == null ? s : sb.toString();
        }
        return result;
    }

    public static int length(String s) {
        return s == null ? 0 : s.length();
    }

    /**
     * Skips null and empty strings; returns null when all are, or when no arguments are passed.
     */
    public static String firstNonEmpty(String... strings) {
        for (String s : strings) {
            if (!TextUtils.isEmpty(s)) {
                return s;
            }
        }
        return null;
    }

    /**
     * Only lengthens, e.g. ("ab", 4, '0') gives "ab00". A string already at least length long is
     * returned as is, and s must not be null.
     */
    public static String padEnd(String s, int length, char pad) {
        if (s.length() < length) {
            StringBuilder sb = new StringBuilder(length);
            sb.append(s);
            while (sb.length() < length) {
                sb.append(pad);
            }
            s = sb.toString();
        }
        return s;
    }

    public static boolean equalsIgnoreCase(CharSequence c1, CharSequence c2) {
        // Two nulls count as equal and one null as unequal.
        return c1 == null || c2 == null ? c1 == c2 : c1.toString().equalsIgnoreCase(c2.toString());
    }

    public static String asciify(String string, String replacement) {
        // NFD splits accented letters into a base letter plus combining marks, and every non-ASCII
        // char is then replaced, e.g. "café" with "" gives "cafe".
        return string == null ? null : Normalizer.normalize(string, Normalizer.Form.NFD).replaceAll("[^\\x00-\\x7F]", replacement);
    }

    /**
     * Characters other than 0-9 are skipped without flipping the doubling, so separators such as
     * spaces do not change the result. An empty or digit-free string sums to 0 and passes.
     */
    public static boolean luhnCheckDigits(String value) {
        int sum = 0;
        // Digits are read from the right and doubling starts with the second-to-last digit, e.g.
        // "18" gives 2 + 8 = 10, a pass.
        boolean doubleDigit = false;
        for (int i = value.length() - 1; i >= 0; i--) {
            char c = value.charAt(i);
            if (c >= '0' && c <= '9') {
                int n = c - '0';

                if (doubleDigit) {
                    n *= 2;
                    // Subtracting 9 equals adding the two digits of the doubled value, e.g. 7
                    // doubles to 14, and 1 + 4 = 5 = 14 - 9.
                    if (n > 9) {
                        n -= 9;
                    }
                }

                sum += n;

                doubleDigit = !doubleDigit;
            }
        }
        return sum % 10 == 0;
    }

    protected StringUtils() {}
}
