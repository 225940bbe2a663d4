/*
 * Stand-in for the platform library's DAO factory: hands out DAOs over the DataSource the start
 * gives it.
 */
package com.wellato.middleware.dbcommons;

import com.wellato.middleware.dbcommons.dao.BaseDAO;

import javax.sql.DataSource;

public final class DAOFactory {

    private static volatile DataSource dataSource;

    public static void setDataSource(DataSource source) {
        dataSource = source;
    }

    public static DataSource getDataSource() {
        return dataSource;
    }

    public static <T extends BaseDAO> T getDAO(Class<T> daoClass) {
        try {
            return daoClass.getDeclaredConstructor().newInstance();
        } catch (ReflectiveOperationException e) {
            throw new IllegalArgumentException("Cannot create DAO " + daoClass.getName(), e);
        }
    }

    private DAOFactory() {
    }
}
