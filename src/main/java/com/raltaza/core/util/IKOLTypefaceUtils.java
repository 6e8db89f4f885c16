/*
 * Caches Typeface objects loaded from app assets, keyed by font file name. Class initialization
 * preloads Roboto_Bold and Roboto_Regular from "fonts/". getTypeface loads any other font on first
 * request from "fonts/roboto/" and caches it. Access to the cache is synchronized on the map. When
 * a load throws, the preloaded Regular face is returned instead.
 */
package com.raltaza.core.util;

import android.graphics.Typeface;

import com.raltaza.core.IKOLApplication;

import java.util.HashMap;
import java.util.Map;

public class IKOLTypefaceUtils {

    public enum IKOLTypeface {
        Roboto_Thin("Roboto-Thin.ttf"),
        Roboto_Bold("Roboto-Bold.ttf"),
        Roboto_Light("Roboto-Light.ttf"),
        Roboto_Medium("Roboto-Medium.ttf"),
        Roboto_Italic("Roboto-Italic.ttf"),
        Roboto_Regular("Roboto-Regular.ttf"),
        Roboto_Bold_Italic("Roboto-BoldItalic.ttf"),
        Roboto_Light_Italic("Roboto-LightItalic.ttf"),
        Roboto_Condensed_Regular("RobotoCondensed-Regular.ttf");

        /**
         * File name of the font inside the asset folder; also serves as the cache key.
         */
        public String path;

        private IKOLTypeface(String path) {
            this.path = path;
        }
    }

    private static final Map<String, Typeface> sCachedFonts;

    static {
        sCachedFonts = new HashMap<>();
        loadDefaultFonts();
    }

    private static void loadDefaultFonts() {
        // Only these fonts are loaded at class initialization; an asset failure here is not
        // caught.
        for (IKOLTypeface font : new IKOLTypeface[] { // You must fill it if you want to use!!
                IKOLTypeface.Roboto_Bold,
                IKOLTypeface.Roboto_Regular,
        }) {
            Typeface tf = Typeface.createFromAsset(IKOLApplication.getContext().getAssets(), "fonts/" + font.path);
            sCachedFonts.put(font.path, tf);
        }

        getTypeface(IKOLTypeface.Roboto_Bold);
    }

    public static Typeface getTypeface(IKOLTypeface font) {
        synchronized (sCachedFonts) {
            try {
                if (!sCachedFonts.containsKey(font.path)) {
                    // On a cache miss, the font is read from the roboto subfolder and stored so
                    // later calls return the same object.
                    Typeface tf = Typeface.createFromAsset(IKOLApplication.getContext().getAssets(), "fonts/roboto/" + font.path);
                    sCachedFonts.put(font.path, tf);

                    return tf;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // Fallback for a font that failed to load; null if Regular was not preloaded.
                return sCachedFonts.get(IKOLTypeface.Roboto_Regular.path);
            }

            return sCachedFonts.get(font.path);
        }
    }
}
