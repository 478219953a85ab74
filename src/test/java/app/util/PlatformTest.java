/*
 * Checks how a TaggedHolder built from a b_2 over an app context fills its primary and secondary
 * slots. With the test app's version string resource, it gives "Unity" and the version. Without
 * that resource, it gives "Flutter" and no version when the app's own assets are searched, and
 * nulls when only the framework's assets are. appWithout makes the resource miss by handing out
 * the framework's Resources, and picks the assets through its flag.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.AssetManager;
import android.content.res.Resources;
import com.google.android.gms.internal.measurement.b_2;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PlatformTest {
    @Test
    public void unityVersionStringNamesUnity() {
        TaggedHolder holder = new TaggedHolder(new b_2(RuntimeEnvironment.getApplication()));
        assertEquals("Unity", holder.primary);
        assertEquals("2022.3.1f1", holder.secondary);
        // The constructor that takes an extra 0 reads the same version, so both ways of building
        // the holder reach the resource alike.
        TaggedHolder same = new TaggedHolder(new b_2(RuntimeEnvironment.getApplication()), 0);
        assertEquals("2022.3.1f1", same.secondary);
    }

    // An app without the string resource: the framework's resources stand for its own, and its
    // assets are the app's or the framework's.
    private static Context appWithout(boolean flutterAsset) {
        return new ContextWrapper(RuntimeEnvironment.getApplication()) {
            @Override
            public Resources getResources() {
                return Resources.getSystem();
            }

            @Override
            public AssetManager getAssets() {
                // true keeps the test app's assets, which the test expects to yield "Flutter";
                // false gives the framework's assets, which yield neither name.
                return flutterAsset ? super.getAssets() : Resources.getSystem().getAssets();
            }
        };
    }

    @Test
    public void flutterAssetOrNothing() {
        TaggedHolder flutter = new TaggedHolder(new b_2(appWithout(true)));
        assertEquals("Flutter", flutter.primary);
        assertNull(flutter.secondary);
        TaggedHolder neither = new TaggedHolder(new b_2(appWithout(false)));
        assertNull(neither.primary);
        assertNull(neither.secondary);
    }
}
