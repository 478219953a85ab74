/*
 * Wraps a stream in DataInputStream so each read either fills the requested span or fails; close
 * passes through and closes the wrapped stream as well.
 */
package streams;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;

// Reads whole chunks from a stream.
public final class ChunkSource {
    private final DataInputStream input;

    public ChunkSource(InputStream input) {
        this.input = new DataInputStream(input);
    }

    // Reads exactly length bytes; EOFException when the stream ends first.
    public void read(byte[] buffer, int offset, int length) throws IOException {
        this.input.readFully(buffer, offset, length);
    }

    public void close() throws IOException {
        this.input.close();
    }
}
