/*
 * Provides text helpers: removing a BOM from the first line that FileUtil.readLines reads,
 * converting between newlines and <br /> tags, and lenient number parsing. The parsers strip
 * everything except digits, dots and minus signs, and return 0 when the rest does not parse.
 */
package com.tortavel.android.deepware.brainwaves.util;

public class StringUtil extends BaseUtil {

    /**
     * Removes byte order mark characters from the start of a line.
     */
    public static String stripBom(String line) {
        // Each check uses replace, which removes every occurrence in the line, not only the
        // leading one.
        if (line.startsWith("\uFEFF")) {
            line = line.replace("\uFEFF", "");
        }
        if (line.startsWith("\uFFFE")) {
            line = line.replace("\uFFFE", "");
        }
        if (line.startsWith("\0FEFF")) {
            line = line.replace("\0FEFF", "");
        }
        if (line.startsWith("\uFFFE0000")) {
            line = line.replace("\uFFFE0000", "");
        }
        if (line.startsWith("\uEFBBBF")) {
            line = line.replace("\uEFBBBF", "");
        }
        return line;
    }

    public static String toHtmlBreaks(String text) {
        // \r\n is tried before \n so that a two-character line ending becomes one tag, not two.
        return text.replaceAll("(\r\n|\n)", "<br />");
    }

    public static String fromHtmlBreaks(String text) {
        return text.replaceAll("<br />", "\n");
    }

    public static String digitsOnly(String s) {
        return s.replaceAll("[^\\d.-]", "");
    }

    public static int parseIntSafe(String s) {
        int i = 0;
        try {
            // Filtering can leave text that does not parse, such as "1.5" or "--". The exception
            // is swallowed and 0 is returned: "12kg" gives 12, and "abc" gives 0.
            i = Integer.valueOf(digitsOnly(s));
        } catch (NumberFormatException _ex) {
        }
        return i;
    }

    public static float parseFloatSafe(String s) {
        float i = 0;
        try {
            i = Float.valueOf(digitsOnly(s));
        } catch (NumberFormatException _ex) {
        }
        return i;
    }
}
