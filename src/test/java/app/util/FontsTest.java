/*
 * Runs under Robolectric to check TaggedHolder's styled-attribute form and its font loading.
 * obtainStyled gives a holder whose getters take indexes into the requested id array;
 * loadFontResource resolves a font or font-family resource, reports through FontLoadCallback and
 * returns the same Typeface on a repeated load.
 */
package app.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.R;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.util.AttributeSet;
import java.util.ArrayList;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class FontsTest {
    private final Context context = RuntimeEnvironment.getApplication();
    /**
     * Records each outcome in order: the Typeface on success, the string "failed" on failure.
     */
    private final List<Object> calls = new ArrayList<>();
    private final FontLoadCallback callback = new FontLoadCallback() {
        @Override
        public void onLoaded(Typeface typeface) {
            calls.add(typeface);
        }

        @Override
        public void onFailed() {
            calls.add("failed");
        }
    };

    // Attribute ids in ascending order, as obtainStyledAttributes wants them.
    private static final int[] ATTRS = {R.attr.textColor, R.attr.textColorHint, R.attr.background, R.attr.padding,
        R.attr.enabled, R.attr.text, R.attr.maxLines, R.attr.fontFamily};

    @Test
    public void readsStyledAttributes() {
        AttributeSet attrs = Robolectric.buildAttributeSet()
                .addAttribute(R.attr.enabled, "true")
                .addAttribute(R.attr.maxLines, "3")
                .addAttribute(R.attr.text, "Hello")
                .addAttribute(R.attr.padding, "4px")
                .addAttribute(R.attr.textColor, "@android:color/white")
                .addAttribute(R.attr.textColorHint, "#ff0000")
                .addAttribute(R.attr.background, "@android:drawable/btn_default")
                .build();
        // Index n in the getters means ATTRS[n], so 4 is enabled, 6 maxLines and 3 padding.
        TaggedHolder holder = TaggedHolder.obtainStyled(context, attrs, ATTRS, 0, 0);
        assertTrue(holder.getBoolean2(4, false));
        assertEquals(3, holder.getInt2(6, 0));
        assertEquals("Hello", holder.getText2(5).toString());
        assertEquals("Hello", holder.getString2(5));
        // A px value is not scaled by density, so 4px gives 4 both as size and as offset.
        assertEquals(4, holder.getDimensionPixelSize2(3, 0));
        assertEquals(4, holder.getDimensionPixelOffset2(3, 0));
        assertEquals(R.drawable.btn_default, holder.getResourceId2(2, 0));
        assertEquals(Color.WHITE, holder.getColorStateList2(0).getDefaultColor());
        assertEquals(Color.RED, holder.getColorStateList2(1).getDefaultColor());
        assertNotNull(holder.getDrawable2(2));
        // fontFamily, index 7, is absent from attrs, so getInt2 returns the default 9.
        assertFalse(holder.hasValue2(7));
        assertEquals(9, holder.getInt2(7, 9));
        holder.recycleArray();
        // Once recycled, the holder's array can no longer be read, and the read throws.
        assertThrows(RuntimeException.class, () -> holder.getString2(5));
    }

    /**
     * Builds a holder for the fontFamily attribute alone, set to the given reference.
     */
    private TaggedHolder font(String value) {
        AttributeSet attrs = Robolectric.buildAttributeSet().addAttribute(R.attr.fontFamily, value).build();
        return TaggedHolder.obtainStyled(context, attrs, new int[] {R.attr.fontFamily}, 0, 0);
    }

    @Test
    public void loadsFontFileAndCachesIt() {
        Typeface typeface = font("@font/regular").loadFontResource(0, Typeface.NORMAL, callback);
        assertNotNull(typeface);
        // A second load of the same resource and style returns the same instance and still calls
        // onLoaded.
        assertSame(typeface, font("@font/regular").loadFontResource(0, Typeface.NORMAL, callback));
        assertEquals(List.of(typeface, typeface), calls);
    }

    /**
     * Loads the family at the given style and returns the family name Robolectric records for the
     * typeface, which begins with the temp file's name.
     */
    private String loadedFile(int style) {
        Typeface typeface = font("@font/family").loadFontResource(0, style, callback);
        assertSame(typeface, calls.get(calls.size() - 1));
        return shadowOf(typeface).getFontDescription().getFamilyName();
    }

    private int fontId(String name) {
        return context.getResources().getIdentifier(name, "font", context.getPackageName());
    }

    @Test
    public void familyLoadsTheFontMatchingTheStyle() {
        // The temp file name begins font<id>_, so matching it to a font's id shows which font the
        // style picked.
        assertTrue(loadedFile(Typeface.NORMAL).startsWith("font" + fontId("regular") + "_"));
        assertTrue(loadedFile(Typeface.BOLD).startsWith("font" + fontId("bold") + "_"));
        assertTrue(loadedFile(Typeface.ITALIC).startsWith("font" + fontId("italic") + "_"));
    }

    @Test
    public void fontFailures() {
        // A string resource and an XML file that is no font family both fail and call onFailed.
        assertNull(font("@android:string/ok").loadFontResource(0, Typeface.NORMAL, callback));
        assertNull(font("@xml/plain").loadFontResource(0, Typeface.NORMAL, callback));
        assertEquals(List.of("failed", "failed"), calls);
        AttributeSet none = Robolectric.buildAttributeSet().build();
        // With no fontFamily value nothing is loaded and no callback fires, so calls stays at 2.
        assertNull(TaggedHolder.obtainStyled(context, none, new int[] {R.attr.fontFamily}, 0, 0).loadFontResource(0, Typeface.NORMAL, callback));
        assertEquals(2, calls.size());
    }
}
