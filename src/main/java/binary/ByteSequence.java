/*
 * Wraps a byte array and copies it on the way in and on the way out, so no caller ever shares the
 * stored array.
 */
package binary;

// An immutable sequence of bytes.
public final class ByteSequence {
    private final byte[] bytes;

    private ByteSequence(byte[] bytes) {
        this.bytes = bytes;
    }

    public static ByteSequence of(byte[] bytes) {
        return new ByteSequence(bytes.clone());
    }

    public byte[] toByteArray() {
        return this.bytes.clone();
    }
}
