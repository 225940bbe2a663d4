/*
 * Stand-in for the platform library's equals helper.
 */
package com.wellato.mobilefabric.util;

public final class EqualsHelper {

    /**
     * TRUE for the same object, FALSE for null or another class, else null: the caller compares.
     */
    public static Boolean preCheckEquals(Object self, Object other) {
        if (self == other) {
            return Boolean.TRUE;
        }
        if (other == null || self.getClass() != other.getClass()) {
            return Boolean.FALSE;
        }
        return null;
    }

    private EqualsHelper() {
    }
}
