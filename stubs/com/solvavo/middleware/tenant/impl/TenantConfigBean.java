/*
 * Stand-in for the platform library's tenant settings: answers from what it was given.
 */
package com.solvavo.middleware.tenant.impl;

import java.util.Map;

public class TenantConfigBean {

    private final String tenantIdentifier;
    private final String schemaName;
    private final Map<String, String> envProps;

    public TenantConfigBean(String tenantIdentifier, String schemaName, Map<String, String> envProps) {
        this.tenantIdentifier = tenantIdentifier;
        this.schemaName = schemaName;
        this.envProps = envProps;
    }

    public String getTenantIdentifier() {
        return tenantIdentifier;
    }

    public String getSchemaName() {
        return schemaName;
    }

    public String getEnvProperty(String propertyName) {
        return envProps.get(propertyName);
    }
}
