/*
 * Stand-in for the platform library's tenant bean: a tenant's settings and its cache.
 */
package com.solvavo.middleware.tenant;

import com.solvavo.middleware.registry.Cacheable;

public interface TenantBean<T extends Cacheable> {

    T getAppCache();

    String getSchemaName();

    String getTenantId();
}
