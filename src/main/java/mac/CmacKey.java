/*
 * Pairs CMAC parameters with the output prefix built from the variant and the id requirement.
 */
package mac;

import binary.ByteSequence;

public final class CmacKey {
    public final CmacParameters parameters;
    public final ByteSequence outputPrefix;

    public CmacKey(CmacParameters parameters, ByteSequence outputPrefix) {
        this.parameters = parameters;
        this.outputPrefix = outputPrefix;
    }
}
