/*
 * Bundles the output stream with two raw encoder maps and a fallback ObjectEncoder; all four
 * references are stored as given, without copying, so they stay shared with whoever built the
 * context.
 */
package encoding;

import java.io.OutputStream;
import java.util.Map;

import encoders.ObjectEncoder;

// What an encoder writes through: the output and the encoders for nested values.
public final class EncoderContext {
    public final OutputStream output;
    public final Map objectEncoders;
    public final Map valueEncoders;
    public final ObjectEncoder fallback;

    public EncoderContext(OutputStream output, Map objectEncoders, Map valueEncoders, ObjectEncoder fallback) {
        this.output = output;
        this.objectEncoders = objectEncoders;
        this.valueEncoders = valueEncoders;
        this.fallback = fallback;
    }
}
