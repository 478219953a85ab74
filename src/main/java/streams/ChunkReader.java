/*
 * Takes a ChunkSource and the number of bytes to read from it.
 */
package streams;

import java.io.IOException;

public interface ChunkReader {
    void readChunk(ChunkSource source, int length) throws IOException;
}
