/*
 * An IOException with only a message, thrown when no encoder fits a value.
 */
package encoders;

import java.io.IOException;

public final class EncodingException extends IOException {
    public EncodingException(String message) {
        super(message);
    }
}
