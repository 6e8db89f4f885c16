/*
 * Declares an empty helper class with no fields or methods.
 */
package com.raltaza.ktbapp.util;

public class NumberDisplayHelper {
}
