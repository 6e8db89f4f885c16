package com.raltaza.ktbapp.util;

/**
 * Would load an image into a view off the main thread. BaskanSuggestionsFragment only declares a
 * field of this type and never makes or starts one, so it has no members.
 */
public class LoadImageWithAsync {
}
