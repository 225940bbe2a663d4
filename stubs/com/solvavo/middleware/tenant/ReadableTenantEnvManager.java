/*
 * Stand-in for the platform library's read side of a tenant manager.
 */
package com.solvavo.middleware.tenant;

import com.solvavo.middleware.registry.Cacheable;

public interface ReadableTenantEnvManager {

    <T extends Cacheable> TenantBean<T> getTenantBean(String tenantIdentifier, Class<T> clazz);

    String getTenantIdentifierFromServerName(String serverName);
}
