/*
 * Tests three TaggedHolder forms. The encoder form writes a value through the encoder for its
 * exact class; the chunk form copies each chunk into a shared buffer at an offset kept in a
 * one-element array and closes the source; the event form keeps an event, a copy of it and a list
 * of events, and clone copies all deeply.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.google.android.gms.internal.measurement.d_2;
import encoders.EncodingException;
import encoders.ObjectEncoder;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import streams.ChunkSource;

public class DataHoldersTest {
    /**
     * Writes a String's UTF-8 bytes straight to the context's output.
     */
    private final ObjectEncoder stringEncoder = (value, context) -> context.output.write(((String) value).getBytes(StandardCharsets.UTF_8));

    private TaggedHolder encoderHolder(Class<?> type) {
        Map<Class<?>, ObjectEncoder> encoders = new HashMap<>();
        encoders.put(type, stringEncoder);
        // The raw cast lets the typed map fit the HashMap parameter; the second map stays empty.
        return new TaggedHolder(stringEncoder, (HashMap) encoders, new HashMap<>(), 0);
    }

    @Test
    public void encodesThroughTheEncoderForTheClass() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoderHolder(String.class).encode("hello", out);
        assertEquals("hello", out.toString("UTF-8"));
    }

    @Test
    public void encodeWritesNothingForNullAndRefusesUnknownClasses() throws Exception {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        encoderHolder(String.class).encode(null, out);
        assertEquals(0, out.size());
        // 7 boxes to Integer, which has no entry, so encode throws EncodingException naming the
        // class.
        assertEquals("No encoder for class java.lang.Integer", assertThrows(EncodingException.class, () -> encoderHolder(String.class).encode(7, out)).getMessage());
        // Only the exact class matches, not a superclass.
        assertThrows(EncodingException.class, () -> encoderHolder(Number.class).encode(7, out));
    }

    private static class Source extends ByteArrayInputStream {
        boolean closed;

        Source(String text) {
            super(text.getBytes(StandardCharsets.UTF_8));
        }

        @Override
        public void close() {
            closed = true;
        }
    }

    @Test
    public void readsChunksOneAfterTheOther() throws Exception {
        byte[] buffer = new byte[6];
        int[] offset = {1};
        // Chunks land in buffer from offset[0] = 1, and each read moves offset[0] on by its
        // length.
        TaggedHolder holder = new TaggedHolder(buffer, offset, null, 0, 0);
        Source first = new Source("ab");
        holder.readChunk(new ChunkSource(first), 2);
        holder.readChunk(new ChunkSource(new Source("cde")), 3);
        // Index 0 stays untouched; "ab" fills 1 and 2 and "cde" fills 3 to 5, leaving offset 1 + 2
        // + 3 = 6.
        assertArrayEquals(new byte[] {0, 'a', 'b', 'c', 'd', 'e'}, buffer);
        assertEquals(6, offset[0]);
        assertTrue(first.closed);
    }

    @Test
    public void shortChunkFailsAndStillClosesTheSource() {
        int[] offset = {0};
        TaggedHolder holder = new TaggedHolder(new byte[4], offset, null, 0, 0);
        Source source = new Source("ab");
        // Asking for 3 bytes from a 2-byte source makes readFully throw EOFException.
        assertThrows(EOFException.class, () -> holder.readChunk(new ChunkSource(source), 3));
        assertTrue(source.closed);
        // The offset moves only after a full read, so a failed chunk leaves it at 0.
        assertEquals(0, offset[0]);
    }

    @Test
    public void eventHolderKeepsTheEventAndCopiesOnClone() throws Exception {
        Map<String, Object> params = new HashMap<>(Map.of("level", 1));
        d_2 event = new d_2("level_up", 5L, params);
        // Primary is the event itself, secondary a separate copy with equal params, and tertiary a
        // mutable list.
        TaggedHolder holder = new TaggedHolder(event);
        assertSame(event, holder.primary);
        assertNotSame(event, holder.secondary);
        assertEquals(params, ((d_2) holder.secondary).params);
        ((List<d_2>) holder.tertiary).add(new d_2("item", 6L, new HashMap<>(Map.of("count", 2))));

        // Changes made through the clone, to its primary and to an element of its list, must not
        // reach the original.
        TaggedHolder copy = (TaggedHolder) holder.clone();
        ((d_2) copy.primary).params.put("level", 2);
        ((List<d_2>) copy.tertiary).get(0).params.put("count", 3);
        assertEquals(Map.of("level", 1), event.params);
        assertEquals(Map.of("count", 2), ((List<d_2>) holder.tertiary).get(0).params);
        assertEquals(1, ((List<d_2>) copy.tertiary).size());

        // The int form builds events with an empty name and a zero timestamp.
        TaggedHolder empty = new TaggedHolder(6);
        assertEquals("", ((d_2) empty.primary).name);
        assertEquals(0L, ((d_2) empty.secondary).timestamp);
    }
}
