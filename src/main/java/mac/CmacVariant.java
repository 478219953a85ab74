/*
 * PREFIX_ZERO_ALT builds keys whose prefix starts with byte 0.
 */
package mac;

public enum CmacVariant {
    NO_PREFIX, PREFIX_ZERO, PREFIX_ONE, PREFIX_ZERO_ALT
}
