/*
 * Stand-in for the platform library's base DAO: runs a query through commons-dbutils on a
 * connection of DAOFactory's DataSource, switched to the given schema when there is one.
 */
package com.wellato.middleware.dbcommons.dao;

import com.wellato.middleware.dbcommons.DAOFactory;

import java.sql.Connection;
import java.sql.SQLException;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.dbutils.ResultSetHandler;

public abstract class BaseDAO {

    protected Object executeQuery(ResultSetHandler<?> handler, String schemaName, String query, Object... params)
            throws SQLException {
        try (Connection connection = DAOFactory.getDataSource().getConnection()) {
            if (schemaName != null) {
                connection.setCatalog(schemaName);
            }
            return new QueryRunner().query(connection, query, handler, params);
        }
    }
}
