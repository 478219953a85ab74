/*
 * Key size, tag size and variant; the Integer arguments are unboxed, so a null size throws
 * NullPointerException.
 */
package mac;

public final class CmacParameters {
    // The key and tag sizes in bytes.
    public final int keySize;
    public final int tagSize;
    public final CmacVariant variant;

    public CmacParameters(Integer keySize, Integer tagSize, CmacVariant variant) {
        this.keySize = keySize;
        this.tagSize = tagSize;
        this.variant = variant;
    }
}
