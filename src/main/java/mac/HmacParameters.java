/*
 * Pairs a key size with the variant that decides whether built HMAC keys need an id.
 */
package mac;

public final class HmacParameters {
    // The key size in bytes.
    public final int keySize;
    public final HmacVariant variant;

    public HmacParameters(int keySize, HmacVariant variant) {
        this.keySize = keySize;
        this.variant = variant;
    }
}
