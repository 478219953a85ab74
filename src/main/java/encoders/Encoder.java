/*
 * Implementations may throw IOException, EncodingException among them, when a value cannot be
 * written.
 */
package encoders;

import java.io.IOException;

import encoding.EncoderContext;

// Writes a value through the context's output stream.
public interface Encoder {
    void encode(Object value, EncoderContext context) throws IOException;
}
