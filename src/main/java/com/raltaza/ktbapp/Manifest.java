/*
 * Declares the package's C2D_MESSAGE permission name as a string constant.
 */
package com.raltaza.ktbapp;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.raltaza.ktbapp.permission.C2D_MESSAGE";
    }
}
