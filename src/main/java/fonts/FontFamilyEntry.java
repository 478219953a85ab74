/*
 * Holds one family's parsed fonts as resource id, weight and italic flag;
 * TypefaceLoader.createFromFamily picks the closest to a requested style. The list is stored as
 * given.
 */
package fonts;

import java.util.List;

// The fonts that a <font-family> resource names.
public final class FontFamilyEntry {
    public static final class Font {
        public final int resourceId;
        public final int weight;
        public final boolean italic;

        public Font(int resourceId, int weight, boolean italic) {
            this.resourceId = resourceId;
            this.weight = weight;
            this.italic = italic;
        }
    }

    public final List<Font> fonts;

    public FontFamilyEntry(List<Font> fonts) {
        this.fonts = fonts;
    }
}
