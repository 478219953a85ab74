/*
 * NO_PREFIX means built keys must carry no id requirement; the others require one.
 */
package aead;

public enum GcmSivVariant {
    NO_PREFIX, PREFIX_ZERO, PREFIX_ONE
}
