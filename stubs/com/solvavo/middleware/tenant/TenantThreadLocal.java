/*
 * Stand-in for the platform library's holder of the current request's schema name.
 */
package com.solvavo.middleware.tenant;

public final class TenantThreadLocal {

    private static final ThreadLocal<String> SCHEMA_NAME = new ThreadLocal<String>();

    public static String get() {
        return SCHEMA_NAME.get();
    }

    public static void set(String schemaName) {
        SCHEMA_NAME.set(schemaName);
    }

    public static void remove() {
        SCHEMA_NAME.remove();
    }

    private TenantThreadLocal() {
    }
}
