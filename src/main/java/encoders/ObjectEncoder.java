/*
 * An Encoder subtype; EncoderContext keeps one as its fallback.
 */
package encoders;

public interface ObjectEncoder extends Encoder {
}
