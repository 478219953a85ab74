/*
 * Exposes only the length, which key builders compare against the parameters' key size.
 */
package keys;

// Key material; it keeps its own copy of the bytes.
public final class SecretBytes {
    private final byte[] bytes;

    public SecretBytes(byte[] bytes) {
        this.bytes = bytes.clone();
    }

    public int size() {
        return this.bytes.length;
    }
}
