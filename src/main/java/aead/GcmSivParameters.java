/*
 * Pairs a key size with the variant that decides whether built GCM-SIV keys need an id.
 */
package aead;

public final class GcmSivParameters {
    // The key size in bytes.
    public final int keySize;
    public final GcmSivVariant variant;

    public GcmSivParameters(int keySize, GcmSivVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
