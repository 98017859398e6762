/*
 * Holds fixed lists of colours, parsed once from hex strings, and maps any key to one of them by
 * its hash taken modulo the list length. A given key therefore always gets the same colour, and
 * keys whose hashes fall on the same index share a colour. The named constants differ only in the
 * colours they list, and each palette needs at least one colour.
 */
package icons;

import android.graphics.Color;

/**
 * Fixed colour lists for the number badges and tags of the lists. A key picks a colour by its hash,
 * so a given row number or version code always gets the same colour.
 */
public final class ColorPalette {
    public static final ColorPalette DEFAULT = new ColorPalette("#e57373", "#f06292", "#ba68c8", "#9575cd", "#7986cb",
            "#64b5f6", "#4fc3f7", "#4dd0e1", "#4db6ac", "#81c784", "#aed581", "#ff8a65", "#d4e157", "#ffd54f",
            "#ffb74d", "#a1887f", "#90a4ae");
    public static final ColorPalette PRIMARY = new ColorPalette("#1E5AA8", "#00897B", "#6A1B9A", "#C62828",
            "#2E7D32", "#EF6C00", "#37474F", "#AD1457", "#283593", "#00838F", "#558B2F", "#4E342E", "#5D4037",
            "#0277BD", "#6D4C41", "#7B1FA2", "#D84315");
    public static final ColorPalette SECONDARY = new ColorPalette("#26A69A", "#5C6BC0", "#EC407A", "#FFA726",
            "#66BB6A", "#AB47BC", "#42A5F5", "#8D6E63");
    public static final ColorPalette PALETTE_B = new ColorPalette("#0050cb", "#7d0023", "#007717", "#b36000",
            "#e00b59", "#4A148C", "#006064", "#33691E", "#BF360C", "#880E4F", "#1A237E", "#004D40", "#3E2723",
            "#263238", "#01579B", "#827717");
    public static final ColorPalette PALETTE_C = new ColorPalette("#3F51B5", "#009688", "#795548", "#607D8B",
            "#9C27B0", "#FF5722", "#4CAF50", "#2196F3", "#E91E63", "#FF9800");
    public static final ColorPalette INDEXED = new ColorPalette("#5C6BC0", "#26A69A", "#EF5350", "#AB47BC",
            "#FFA726", "#66BB6A", "#29B6F6", "#8D6E63");
    public static final ColorPalette STANDARD = new ColorPalette("#1E5AA8", "#2E7D32", "#C62828", "#6A1B9A",
            "#EF6C00", "#00838F", "#AD1457", "#37474F");

    public final int[] colors;

    public ColorPalette(String... colors) {
        // Parsing happens once, at construction, so getColor never touches strings. A malformed
        // entry makes Color.parseColor throw, and the palette holding it fails to initialise.
        this.colors = new int[colors.length];
        for (int i = 0; i < colors.length; i++) {
            this.colors[i] = Color.parseColor(colors[i]);
        }
    }

    /** The colour for a key: row numbers and codes map through their hash. */
    public int getColor(Object key) {
        // For an Integer key the hash is the value itself. In DEFAULT's 17 colours, key 20 gives
        // 20 % 17 = 3, the fourth colour. Keys 3, 20 and 37 all share it. A null key throws here.
        return colors[Math.abs(key.hashCode()) % colors.length];
    }
}
