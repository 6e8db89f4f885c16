/*
 * Query operators whose value is the operator name wrapped in parentheses. getType matches with
 * case-sensitive equals, so getType("(EQUALS)") returns IKOLQueryOperator_EQUALS, while
 * getType("EQUALS") and getType(null) return null.
 */
package com.raltaza.core.data.constants;

public enum  IKOLQueryStatements {

    IKOLQueryOperator_EQUALS("(EQUALS)"),
    IKOLQueryOperator_NOT_EQUAL("(NOT_EQUAL)"),
    IKOLQueryOperator_CONTAINS("(CONTAINS)"),
    IKOLQueryOperator_NOT_CONTAIN("(NOT_CONTAIN)"),
    IKOLQueryOperator_BEGINS_WITH("(BEGINS_WITH)"),
    IKOLQueryOperator_ENDS_WITH("(ENDS_WITH)");

    public String value;

    IKOLQueryStatements(String val) {
        value = val;
    }

    public static IKOLQueryStatements getType(String val) {

        for (IKOLQueryStatements statement : IKOLQueryStatements.values()) {
            if (statement.value.equals(val))
                return statement;
        }

        return null;
    }
}
