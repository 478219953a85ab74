/*
 * Checks TaggedHolder's builder forms: AES-CMAC parameters with checked key and tag sizes, keys
 * for EAX, GCM, GCM-SIV, SIV, CMAC and HMAC checked against their parameters and id requirement,
 * and value builders for events, schedule configs, native library build ids and auth tokens. Key
 * builders take parameters from primary, key bytes from secondary and the id requirement from
 * tertiary; value builders name every missing required property at once.
 */
package app.util;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import aead.EaxParameters;
import aead.EaxVariant;
import aead.GcmParameters;
import aead.GcmSivParameters;
import aead.GcmSivVariant;
import aead.GcmVariant;
import com.google.android.gms.internal.measurement.Q_2;
import daead.SivParameters;
import daead.SivVariant;
import delivery.EventPriority;
import installations.AuthToken;
import java.security.GeneralSecurityException;
import java.security.InvalidAlgorithmParameterException;
import java.util.Set;
import keys.SecretBytes;
import mac.CmacParameters;
import mac.CmacVariant;
import mac.HmacParameters;
import mac.HmacVariant;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import scheduling.ScheduleConfig;
import transport.BackendContext;

@RunWith(RobolectricTestRunner.class)
public class KeyBuildersTest {
    /**
     * Lets the table of cases hold each build method as a value that may throw.
     */
    private interface Builder {
        Object build(TaggedHolder holder) throws Exception;
    }

    @Test
    public void buildsAesCmacParameters() throws Exception {
        TaggedHolder holder = new TaggedHolder(new AesCmacParametersFactory());
        holder.setKeySize(16);
        holder.setTagSize(16);
        CmacParameters parameters = holder.buildAesCmacParameters();
        assertEquals(16, parameters.keySize);
        assertEquals(16, parameters.tagSize);
        // No variant was set, so the built parameters take NO_PREFIX.
        assertEquals(CmacVariant.NO_PREFIX, parameters.variant);
    }

    @Test
    public void parameterSizesAreChecked() throws Exception {
        TaggedHolder holder = new TaggedHolder(new AesCmacParametersFactory());
        // Building before any size is set fails by naming the key size first.
        assertEquals("key size not set", assertThrows(GeneralSecurityException.class, holder::buildAesCmacParameters).getMessage());
        // 24 bytes is refused and the message gives it in bits, 24 × 8 = 192; 16 and 32 are
        // accepted.
        assertTrue(assertThrows(InvalidAlgorithmParameterException.class, () -> holder.setKeySize(24)).getMessage().startsWith("Invalid key size 192;"));
        holder.setKeySize(32);
        assertEquals("tag size not set", assertThrows(GeneralSecurityException.class, holder::buildAesCmacParameters).getMessage());
        // 9 and 17 fall just outside the accepted bounds of 10 and 16.
        assertThrows(GeneralSecurityException.class, () -> holder.setTagSize(9));
        assertThrows(GeneralSecurityException.class, () -> holder.setTagSize(17));
        holder.setTagSize(10);
        assertEquals(10, holder.buildAesCmacParameters().tagSize);
    }

    @Test
    public void buildsAesCmacKeyWithOutputPrefix() throws Exception {
        TaggedHolder holder = new TaggedHolder(new AesCmacKeyFactory());
        holder.primary = new CmacParameters(16, 16, CmacVariant.PREFIX_ONE);
        holder.secondary = new SecretBytes(new byte[16]);
        holder.tertiary = 0x01020304;
        // PREFIX_ONE gives byte 1 followed by the id's four bytes, most significant first:
        // 0x01020304 becomes 1, 1, 2, 3, 4.
        assertArrayEquals(new byte[] {1, 1, 2, 3, 4}, holder.buildAesCmacKey().outputPrefix.toByteArray());
    }

    @Test
    public void outputPrefixFollowsVariant() throws Exception {
        // Each row pairs an HMAC variant with the prefix it must give for id 0x01020304: empty for
        // NO_PREFIX, a leading 0 for both zero variants, a leading 1 for PREFIX_ONE.
        Object[][] cases = {
            {HmacVariant.NO_PREFIX, new byte[0]},
            {HmacVariant.PREFIX_ZERO, new byte[] {0, 1, 2, 3, 4}},
            {HmacVariant.PREFIX_ZERO_ALT, new byte[] {0, 1, 2, 3, 4}},
            {HmacVariant.PREFIX_ONE, new byte[] {1, 1, 2, 3, 4}},
        };
        for (Object[] c : cases) {
            TaggedHolder holder = new TaggedHolder(new HmacKeyFactory());
            holder.primary = new HmacParameters(32, (HmacVariant) c[0]);
            holder.secondary = new SecretBytes(new byte[32]);
            // NO_PREFIX parameters refuse an id requirement, so that row leaves tertiary null.
            holder.tertiary = c[0] == HmacVariant.NO_PREFIX ? null : 0x01020304;
            assertArrayEquals(c[0].toString(), (byte[]) c[1], holder.buildHmacKey().outputPrefix.toByteArray());
        }
        // The CMAC PREFIX_ZERO_ALT variant also gives a prefix led by 0.
        TaggedHolder cmac = new TaggedHolder(new AesCmacKeyFactory());
        cmac.primary = new CmacParameters(16, 16, CmacVariant.PREFIX_ZERO_ALT);
        cmac.secondary = new SecretBytes(new byte[16]);
        cmac.tertiary = 0x01020304;
        assertArrayEquals(new byte[] {0, 1, 2, 3, 4}, cmac.buildAesCmacKey().outputPrefix.toByteArray());
    }

    @Test
    public void keyBuildersCheckParametersKeyBytesAndIdRequirement() throws Exception {
        // Each row holds a holder for one key type, parameters without an id requirement,
        // parameters with one, and that type's build method.
        Object[][] cases = {
            {new TaggedHolder(new Object()), new EaxParameters(16, EaxVariant.NO_PREFIX), new EaxParameters(16, EaxVariant.PREFIX_ZERO), (Builder) TaggedHolder::buildAesEaxKey},
            {new TaggedHolder(new Q_2()), new GcmParameters(16, GcmVariant.NO_PREFIX), new GcmParameters(16, GcmVariant.PREFIX_ONE), (Builder) TaggedHolder::buildAesGcmKey},
            {new TaggedHolder(new AesGcmSivKeyFactory()), new GcmSivParameters(16, GcmSivVariant.NO_PREFIX), new GcmSivParameters(16, GcmSivVariant.PREFIX_ONE), (Builder) TaggedHolder::buildAesGcmSivKey},
            {new TaggedHolder(new AesSivKeyFactory()), new SivParameters(16, SivVariant.NO_PREFIX), new SivParameters(16, SivVariant.PREFIX_ZERO), (Builder) TaggedHolder::buildAesSivKey},
            {new TaggedHolder(new AesCmacKeyFactory()), new CmacParameters(16, 16, CmacVariant.NO_PREFIX), new CmacParameters(16, 16, CmacVariant.PREFIX_ONE), (Builder) TaggedHolder::buildAesCmacKey},
            {new TaggedHolder(new HmacKeyFactory()), new HmacParameters(16, HmacVariant.NO_PREFIX), new HmacParameters(16, HmacVariant.PREFIX_ONE), (Builder) TaggedHolder::buildHmacKey},
        };
        for (Object[] c : cases) {
            TaggedHolder holder = (TaggedHolder) c[0];
            Builder builder = (Builder) c[3];
            // An empty holder fails first, with the same message from every builder.
            Exception missing = assertThrows(Exception.class, () -> builder.build(holder));
            assertEquals("Cannot build without parameters and/or key material", missing.getMessage());
            // Only the AES-SIV builder reports missing material as IllegalArgumentException.
            assertEquals(holder.kind == 16 ? IllegalArgumentException.class : GeneralSecurityException.class, missing.getClass());
            // Each step below breaks one rule at a time: 32 key bytes against 16-byte parameters,
            // then an id with id-free parameters, then no id with id-requiring parameters.
            holder.primary = c[1];
            holder.secondary = new SecretBytes(new byte[32]);
            assertFails("Key size mismatch", builder, holder);
            holder.secondary = new SecretBytes(new byte[16]);
            holder.tertiary = 7;
            assertFails("Cannot create key with ID requirement with parameters without ID requirement", builder, holder);
            holder.primary = c[2];
            holder.tertiary = null;
            assertFails("Cannot create key without ID requirement with parameters with ID requirement", builder, holder);
            holder.tertiary = 7;
            // With 16 bytes, id-requiring parameters and id 7, every rule holds and a key is
            // built.
            assertNotNull(builder.build(holder));
        }
    }

    /**
     * Puts the holder's kind in the failure message so a failing row can be told apart.
     */
    private static void assertFails(String message, Builder builder, TaggedHolder holder) {
        assertEquals("kind " + holder.kind, message, assertThrows(GeneralSecurityException.class, () -> builder.build(holder)).getMessage());
    }

    @Test
    public void buildsEvent() {
        // The no-argument form is a value builder; extras are never set here and stay null in the
        // built event.
        TaggedHolder holder = new TaggedHolder();
        holder.setBackendName("cct");
        holder.setPriority(EventPriority.HIGHEST);
        BackendContext event = holder.buildEvent();
        assertEquals("cct", event.backendName);
        assertNull(event.extras);
        assertEquals(EventPriority.HIGHEST, event.priority);
    }

    @Test
    public void valueBuildersNameEveryMissingProperty() {
        TaggedHolder holder = new TaggedHolder();
        // Setters refuse null at once with a message naming the property.
        assertEquals("Null backendName", assertThrows(NullPointerException.class, () -> holder.setBackendName(null)).getMessage());
        assertEquals("Null priority", assertThrows(NullPointerException.class, () -> holder.setPriority(null)).getMessage());
        // Build lists every missing property, space-separated, after one fixed lead-in.
        assertEquals("Missing required properties: backendName priority", assertThrows(IllegalStateException.class, holder::buildEvent).getMessage());
        assertEquals("Missing required properties: delta maxAllowedDelay flags", assertThrows(IllegalStateException.class, holder::buildDeltaConfig).getMessage());
        assertEquals("Missing required properties: arch libraryName buildId", assertThrows(IllegalStateException.class, holder::buildNativeLibrary).getMessage());
        assertEquals("Missing required properties: tokenExpirationTimestamp", assertThrows(IllegalStateException.class, holder::buildTokenResult).getMessage());
        // The native-library form reads arch from primary and buildId from tertiary, so with those
        // set only libraryName is reported.
        holder.primary = "arm64-v8a";
        holder.tertiary = "abc123";
        assertEquals("Missing required properties: libraryName", assertThrows(IllegalStateException.class, holder::buildNativeLibrary).getMessage());
    }

    @Test
    public void valueBuildersReturnTheirValues() {
        // The five-argument form fills primary, secondary and tertiary; for a delta config these
        // are delta, maxAllowedDelay and flags.
        TaggedHolder holder = new TaggedHolder(1L, 2L, Set.of("charging"), 0, 0);
        ScheduleConfig config = holder.buildDeltaConfig();
        assertEquals(Long.valueOf(2L), config.maxAllowedDelay);
        assertEquals(Set.of("charging"), config.flags);
        assertEquals("libfoo.so", new TaggedHolder("arm64-v8a", "libfoo.so", "abc123", 0, 0).buildNativeLibrary().libraryName);
        // A token result needs only the expiration; token and status may stay null.
        AuthToken token = new TaggedHolder(null, 60L, null, 0, 0).buildTokenResult();
        assertEquals(Long.valueOf(60L), token.tokenExpirationTimestamp);
        assertNull(token.token);
        assertNull(token.status);
    }
}
