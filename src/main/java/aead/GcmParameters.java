/*
 * Pairs a key size with the variant that decides whether built GCM keys need an id.
 */
package aead;

public final class GcmParameters {
    // The key size in bytes.
    public final int keySize;
    public final GcmVariant variant;

    public GcmParameters(int keySize, GcmVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
