package app.util;

import static org.junit.Assert.assertEquals;

import mac.CmacParameters;
import mac.CmacVariant;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class KeyBuildersTest {
    @Test
    public void buildsAesCmacParameters() throws Exception {
        TaggedHolder holder = new TaggedHolder(new AesCmacParametersFactory());
        holder.setKeySize(16);
        holder.setTagSize(16);
        CmacParameters parameters = holder.buildAesCmacParameters();
        assertEquals(16, parameters.keySize);
        assertEquals(16, parameters.tagSize);
        assertEquals(CmacVariant.NO_PREFIX, parameters.variant);
    }
}
