/*
 * Comparison operators for data filters with no attached value, so only a constant's name and
 * ordinal tell them apart.
 */
package com.raltaza.core.data.constants;

public enum  IKOLDataFilterOperations {
    EQAULS,
    NOTEQUAL,
    LESSTHAN,
    LESSTHANOREQUAL,
    GREATERTHAN,
    GREATERTHANOREQUAL,
    STARTWITH,
    ENDWITH,
    CONTAINS,
    NOTCONTAIN,
    BETWEEN
}
