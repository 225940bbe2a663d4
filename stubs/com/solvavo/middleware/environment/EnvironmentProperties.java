/*
 * Stand-in for the platform library's names of environment properties.
 */
package com.solvavo.middleware.environment;

public enum EnvironmentProperties {
    ENVIRONMENT_ID, TENANT_ID
}
