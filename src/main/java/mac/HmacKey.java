/*
 * Pairs HMAC parameters with the output prefix built from the variant and the id requirement.
 */
package mac;

import binary.ByteSequence;

public final class HmacKey {
    public final HmacParameters parameters;
    public final ByteSequence outputPrefix;

    public HmacKey(HmacParameters parameters, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
