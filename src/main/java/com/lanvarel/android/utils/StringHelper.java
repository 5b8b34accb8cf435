package com.lanvarel.android.utils;

/**
 * Way to strip HTML tags from a String..
 */
public class StringHelper {

    /**
     * Remove any HTML tags from the original string
     * @param src - the original string
     * @return the new string with the HTML tags stripped out
     */
    public static String removeHTMLFormatting(String src) {

        // Null or empty input comes back as is, and input without '<' is also returned untrimmed.
        if (src != null && src.length() > 0) {
            final String data = src.trim();

            if (data.indexOf("<") != -1) {
                final char[] chars  = data.toCharArray();
                final StringBuilder out = new StringBuilder();
                boolean ignore = false;

                // Characters from '<' through the next '>' are dropped, as is any stray '>'. An
                // unclosed '<' drops the rest. Example: "a<b>c>d" gives "acd".
                for (int i = 0; i < chars.length; i++) {
                    if (chars[i] == '<') {
                        ignore = true;
                    }
                    else if (chars[i] == '>') {
                        ignore = false;
                    }
                    else {
                        if (!ignore) {
                            out.append(chars[i]);
                        }
                    }
                }

                src = out.toString();
            }
        }

        return src;
    }

    /**
     * Turns HTML character references into their characters (a review body comes escaped, e.g.
     * "Tom &amp; Jerry" becomes "Tom & Jerry"); null stays null.
     */
    public static String unescapeHTML(String src) {
        return src == null ? null : android.text.Html.fromHtml(src).toString();
    }
}
