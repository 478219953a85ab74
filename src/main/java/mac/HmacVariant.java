/*
 * PREFIX_ZERO and PREFIX_ZERO_ALT both give a five-byte prefix led by 0.
 */
package mac;

public enum HmacVariant {
    NO_PREFIX, PREFIX_ZERO, PREFIX_ONE, PREFIX_ZERO_ALT
}
