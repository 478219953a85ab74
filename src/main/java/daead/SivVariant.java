/*
 * NO_PREFIX keys take no id requirement; PREFIX_ZERO keys need one.
 */
package daead;

public enum SivVariant {
    NO_PREFIX, PREFIX_ZERO, PREFIX_ONE
}
