/*
 * Constant names must match the JSON "kty" values that Jwk.fromJSON compares exactly.
 */
package se.sj.android.mtb.jwk;

public enum JwkKeyType {
    EC, RSA
}
