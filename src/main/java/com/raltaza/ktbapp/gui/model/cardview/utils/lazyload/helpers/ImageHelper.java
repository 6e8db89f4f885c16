package com.raltaza.ktbapp.gui.model.cardview.utils.lazyload.helpers;

/**
 * The card library's ImageHelper, under the name the card view imports; its static methods are
 * reached through this name.
 */
public class ImageHelper extends com.raltaza.cardviewv2.util.ImageHelper {
}
