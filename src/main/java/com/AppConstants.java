/*
 * Shared constants: the intent extra keys that carry text, an image link or a serialized LovePair
 * between screens, the font asset paths, and the value a calculation starts from.
 */
package com;

/**
 * Intent extra keys, font asset paths and the start value of a calculation.
 */
public class AppConstants {
    public static final String EXTRA_TEXT = "extra_text";
    public static final String EXTRA_IMAGE_URL = "extra_image_url";
    public static final String EXTRA_PAIR = "extra_pair";

    public static final String FONT_QUOTES = "fonts/quotes.ttf";
    public static final String FONT_RESULT = "fonts/result.ttf";
    /**
     * FONT_NAME and FONT_HEADER are the same path as FONT_RESULT, so replacing that one asset
     * changes all three.
     */
    public static final String FONT_NAME = FONT_RESULT;
    public static final String FONT_HEADER = FONT_RESULT;

    public static final int BASE_VALUE = 0;
}
