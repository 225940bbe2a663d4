package com.wellato.middleware.apps.service;

import java.util.Map;

/**
 * Reads environment details: ENVIRONMENT_ID, TENANT_ID and schema_name.
 */
public interface EnvironmentService {

    /**
     * The details of the single environment; null when there is none.
     */
    Map<String, String> getEnvironmentDetails();
}
