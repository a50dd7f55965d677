/*
 * Turns text into 7-by-5 dot glyphs taken from a hex table and draws them as circles on a Canvas,
 * so the text can scroll. toGlyphs maps each character to a shared glyph array. layout sets the
 * dot size, the vertical offset and the screen width in columns for a view. drawGlyph places one
 * glyph at a column offset that a caller shifts to scroll it. layout must run before drawGlyph,
 * whose clipping and sizes use the fields that layout sets.
 */
package ticker;

import android.graphics.Canvas;
import android.graphics.Paint;

/**
 * Dot-matrix text: each character becomes a glyph of 7 rows by 5 columns (true = lit), drawn as
 * round dots. Positions are counted in dot columns; a glyph takes CELL columns with its gap.
 */
public final class TickerFont {
    /**
     * CELL is 6: five dot columns plus one blank column between glyphs.
     */
    static final int ROWS = 7, COLS = 5, CELL = COLS + 1;
    private static final String CHARS = "ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789,.!/&()-+':";
    // Each glyph as 7 rows of 5 bits in hex, the left column the highest bit, in the order of CHARS.
    private static final String[] BITS = {
            "0E11111F111111", "1E11111E11111E", "0E11101010110E", "1E11111111111E", "1F10101E10101F",
            "1F10101E101010", "0E11101711110F", "1111111F111111", "0E04040404040E", "0702020202120C",
            "11121418141211", "1010101010101F", "111B1515111111", "11111915131111", "0E11111111110E",
            "1E11111E101010", "0E11111115120D", "1E11111E141211", "0F10100E01011E", "1F040404040404",
            "1111111111110E", "11111111110A04", "1111111515150A", "11110A040A1111", "11110A04040404",
            "1F01020408101F", "0E11131519110E", "040C040404040E", "0E11010204081F", "1E01010E01011E",
            "02060A121F0202", "1F101E0101110E", "0608101E11110E", "1F010204080808", "0E11110E11110E",
            "0E11110F01020C", "000000000C0408", "00000000000C0C", "04040404040004", "01010204081010",
            "0C12140815120D", "02040808080402", "08040202020408", "0000001F000000", "0004041F040400",
            "04040800000000", "000C0C000C0C00",
    };
    /**
     * Built once in the static block, where GLYPHS[i] matches the i-th character of CHARS.
     */
    private static final boolean[][][] GLYPHS = new boolean[CHARS.length()][][];

    static {
        for (int i = 0; i < GLYPHS.length; i++) {
            GLYPHS[i] = glyph(BITS[i]);
        }
    }

    /**
     * All dots off; toGlyphs also uses it for characters not in CHARS.
     */
    public static final boolean[][] space = new boolean[ROWS][COLS];
    public static final boolean[][] separator = glyph("00040E1F0E0400");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int dot = 1, top, columns;

    private static boolean[][] glyph(String bits) {
        boolean[][] g = new boolean[ROWS][COLS];
        for (int r = 0; r < ROWS; r++) {
            // Each row is two hex digits; bit 4 is column 0 and bit 0 is column 4, so a row value
            // of 16 lights only the leftmost dot and 1 lights only the rightmost.
            int row = Integer.parseInt(bits.substring(2 * r, 2 * r + 2), 16);
            for (int c = 0; c < COLS; c++) {
                g[r][c] = (row & (1 << (COLS - 1 - c))) != 0;
            }
        }
        return g;
    }

    /**
     * One glyph per character; letters are upper-cased, and a character with no glyph is blank.
     */
    public static boolean[][][] toGlyphs(String text) {
        boolean[][][] glyphs = new boolean[text.length()][][];
        for (int i = 0; i < glyphs.length; i++) {
            int index = CHARS.indexOf(Character.toUpperCase(text.charAt(i)));
            // Returns the shared static arrays, not copies, so changing one changes that glyph
            // everywhere.
            glyphs[i] = index < 0 ? space : GLYPHS[index];
        }
        return glyphs;
    }

    /**
     * Sizes the dots for a view of the given size (cellSize -1: from the height) and returns the
     * start offset: slot 0 then begins in the rightmost column, so it is already on screen.
     */
    public int layout(int height, int width, int cellSize) {
        // The default dot size leaves about one dot of margin above and below: height 90 gives dot
        // 10 and top (90 - 70) / 2 = 10.
        dot = cellSize > 0 ? cellSize : Math.max(1, height / (ROWS + 2));
        top = (height - ROWS * dot) / 2;
        // Rounded up so that a partly visible last column counts: width 1005 with dot 10 gives 101
        // columns and a start offset of 100.
        columns = (width + dot - 1) / dot;
        return columns - 1;
    }

    /**
     * Draws the glyph at slot (counted in glyphs from scrollOffset, in columns) in the colour
     * argb; returns whether any of its columns is on screen.
     */
    public boolean drawGlyph(int argb, boolean[][] glyph, Canvas canvas, int scrollOffset, int slot) {
        int column = scrollOffset + slot * CELL;
        // Skips a glyph that lies wholly left of the screen (its last column below 0) or wholly
        // right; with 100 columns, offset 99 and slot 0 give column 99, which is drawn in part.
        if (column + COLS <= 0 || column >= columns) {
            return false;
        }
        paint.setColor(argb);
        for (int r = 0; r < ROWS; r++) {
            for (int c = 0; c < COLS; c++) {
                if (glyph[r][c]) {
                    // Dot centres sit in the middle of each cell, and a radius of 0.4 dot leaves a
                    // fifth of a dot between neighbours.
                    canvas.drawCircle((column + c + 0.5f) * dot, top + (r + 0.5f) * dot, dot * 0.4f, paint);
                }
            }
        }
        return true;
    }
}
