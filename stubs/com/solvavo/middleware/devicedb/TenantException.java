/*
 * Stand-in for the platform library's tenant exception.
 */
package com.solvavo.middleware.devicedb;

public class TenantException extends Exception {

    private static final long serialVersionUID = 1L;
}
