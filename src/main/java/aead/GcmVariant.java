/*
 * NO_PREFIX means built keys carry no id requirement; PREFIX_ONE requires one.
 */
package aead;

public enum GcmVariant {
    NO_PREFIX, PREFIX_ZERO, PREFIX_ONE
}
