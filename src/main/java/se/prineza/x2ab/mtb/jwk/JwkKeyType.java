/*
 * Key types Jwk supports; constant names must equal the "kty" strings Jwk.fromJSON matches.
 */
package se.prineza.x2ab.mtb.jwk;

public enum JwkKeyType {
    EC, RSA
}
