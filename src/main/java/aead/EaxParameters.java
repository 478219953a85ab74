/*
 * Pairs a key size with the variant that decides whether built EAX keys need an id.
 */
package aead;

public final class EaxParameters {
    // The key size in bytes.
    public final int keySize;
    public final EaxVariant variant;

    public EaxParameters(int keySize, EaxVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
