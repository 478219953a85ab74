/*
 * Resolves color state lists and drawables against the context's theme, so theme attribute
 * references inside them resolve, and turns font-family XML into a FontFamilyEntry of font
 * resource ids, weights and italic flags.
 */
package compat;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import fonts.FontFamilyEntry;

public final class ResourceCompatUtils {
    private static final String ANDROID = "http://schemas.android.com/apk/res/android";

    private ResourceCompatUtils() {
    }

    public static ColorStateList getColorStateList(Context context, int id) {
        return context.getResources().getColorStateList(id, context.getTheme());
    }

    public static Drawable getDrawable(Context context, int id) {
        return context.getResources().getDrawable(id, context.getTheme());
    }

    // Reads a <font-family> and its <font> children, or returns null when the document is no font family.
    public static FontFamilyEntry parseFontFamily(XmlResourceParser parser, Resources resources) throws XmlPullParserException, IOException {
        int type;
        // Skips to the first start tag; a document without one stops at END_DOCUMENT and falls
        // through to the null return.
        while ((type = parser.next()) != XmlPullParser.START_TAG && type != XmlPullParser.END_DOCUMENT) {
        }
        if (type != XmlPullParser.START_TAG || !"font-family".equals(parser.getName())) {
            return null;
        }
        List<FontFamilyEntry.Font> fonts = new ArrayList<>();
        // Scans all the way to END_DOCUMENT, so font tags at any depth are collected, not only
        // direct children.
        while ((type = parser.next()) != XmlPullParser.END_DOCUMENT) {
            if (type == XmlPullParser.START_TAG && "font".equals(parser.getName())) {
                // Missing attributes give resource id 0, weight 400 and upright; only a fontStyle
                // of 1 counts as italic.
                fonts.add(new FontFamilyEntry.Font(parser.getAttributeResourceValue(ANDROID, "font", 0),
                        parser.getAttributeIntValue(ANDROID, "fontWeight", 400),
                        parser.getAttributeIntValue(ANDROID, "fontStyle", 0) == 1));
            }
        }
        return new FontFamilyEntry(fonts);
    }
}
