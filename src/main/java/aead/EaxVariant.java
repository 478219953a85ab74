/*
 * NO_PREFIX parameters refuse an id requirement; the prefix variants demand one.
 */
package aead;

public enum EaxVariant {
    NO_PREFIX, PREFIX_ZERO, PREFIX_ONE
}
