/*
 * Reads stored web app data from a tenant's database schema. Each method builds a parameterised
 * SQL string and hands it, with the schema name and bind values, to the inherited executeQuery
 * together with a lambda that turns the result set into a single value.
 */
package com.wellato.middleware.apps.jdbc.dao;

import com.wellato.middleware.dbcommons.dao.BaseDAO;

import java.io.InputStream;
import java.sql.SQLException;

public class WebAppInfoDAO extends BaseDAO {

    public InputStream getWebAppResourceBlob(String webappResourcePath, String webAppId, String schemaName) throws SQLException {
        String query = new StringBuilder("SELECT webapp_content.webapp_content_part FROM webapp_content JOIN webapp ON webapp.webapp_id = webapp_content.webapp_id")
                .append(" WHERE webapp.webapp_name=? AND webapp_content.webapp_resource_path=?")
                .toString();
        
        // Bind values go in placeholder order: webAppId fills webapp_name and webappResourcePath
        // fills webapp_resource_path. Only the first matching row is read; with no row the lambda
        // yields null, and callers treat null as "not found".
        return (InputStream) this.executeQuery((rs) -> rs.next() ? rs.getBlob("webapp_content_part").getBinaryStream() : null, schemaName, query, webAppId, webappResourcePath);
    }
    
    
    public String getWebAppProperties(String appId, String schemaName) throws SQLException {
        String query = new StringBuilder("SELECT webapp_properties FROM webapp")
                .append(" WHERE webapp_name=?")
                .toString();
        
        // Returns the webapp_properties text of the first row whose webapp_name equals appId, or
        // null when no app has that name.
        return (String) this.executeQuery((rs) -> rs.next() ? rs.getString("webapp_properties") : null, schemaName, query, appId);
    }

}
