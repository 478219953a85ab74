/*
 * Pairs a key size with the variant that decides whether built SIV keys need an id.
 */
package daead;

public final class SivParameters {
    // The key size in bytes.
    public final int keySize;
    public final SivVariant variant;

    public SivParameters(int keySize, SivVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
