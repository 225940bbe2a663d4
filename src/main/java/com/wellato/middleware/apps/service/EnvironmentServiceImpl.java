/*
 * Reads table environment through BaseDAO, either its first row or the row with a given
 * environment_name. It maps environment_id, tenant_id and schema_name into a map keyed
 * ENVIRONMENT_ID, TENANT_ID and schema_name. Both lookups share one row handler and one error
 * path, which turns SQLException into IllegalStateException.
 */
package com.wellato.middleware.apps.service;

import com.wellato.middleware.dbcommons.dao.BaseDAO;
import com.solvavo.middleware.environment.EnvironmentProperties;

import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.HashMap;
import java.util.Map;

import org.apache.commons.dbutils.ResultSetHandler;

/**
 * Reads table environment of the default database.
 */
public class EnvironmentServiceImpl extends BaseDAO implements EnvironmentService {

    private static final String SELECT_ENVIRONMENT = "SELECT environment_id, tenant_id, schema_name FROM environment";

    /**
     * Only the first row is read and any further rows are ignored; an empty result gives null, not
     * an empty map.
     */
    private static final ResultSetHandler<Map<String, String>> DETAILS = (ResultSet rs) -> {
        if (!rs.next()) {
            return null;
        }
        Map<String, String> details = new HashMap<String, String>();
        details.put(EnvironmentProperties.ENVIRONMENT_ID.name(), rs.getString("environment_id"));
        details.put(EnvironmentProperties.TENANT_ID.name(), rs.getString("tenant_id"));
        details.put("schema_name", rs.getString("schema_name"));
        return details;
    };

    @Override
    public Map<String, String> getEnvironmentDetails() {
        // LIMIT 1 has no ORDER BY, so when there are several rows, the database decides which one
        // comes back.
        return query(SELECT_ENVIRONMENT + " LIMIT 1");
    }

    /**
     * The details of the environment of that name; null when there is none.
     */
    public Map<String, String> getEnvironmentDetails(String environmentName) {
        return query(SELECT_ENVIRONMENT + " WHERE environment_name=?", environmentName);
    }

    @SuppressWarnings("unchecked")
    private Map<String, String> query(String query, Object... params) {
        try {
            // The cast is unchecked because executeQuery returns Object; DETAILS yields only a Map
            // or null.
            return (Map<String, String>) executeQuery(DETAILS, null, query, params);
        } catch (SQLException e) {
            throw new IllegalStateException("Cannot read environment details", e);
        }
    }
}
