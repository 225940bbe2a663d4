/*
 * Stand-in for the platform library's write side of a tenant manager.
 */
package com.solvavo.middleware.tenant;

import com.solvavo.middleware.devicedb.TenantException;

public interface WritableTenantEnvManager {

    void initialize() throws TenantException;
}
