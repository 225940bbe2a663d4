/*
 * Test helpers that talk JDBC directly to a local MariaDB server with fixed credentials, bypassing
 * the program's DAOs. create builds a database from schema.sql, update and addResource fill it,
 * and start boots AppsWebConfig on it. Databases and rows should exist before start, since the
 * context refresh there builds and initializes the tenant manager.
 */
package com.wellato.middleware.apps;

import com.wellato.middleware.apps.config.AppsWebConfig;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.dbutils.QueryRunner;
import org.apache.commons.io.IOUtils;
import org.apache.commons.lang.StringUtils;
import org.springframework.mock.web.MockServletContext;
import org.springframework.test.web.servlet.MockMvc;
import org.springframework.test.web.servlet.setup.MockMvcBuilders;
import org.springframework.web.context.support.AnnotationConfigWebApplicationContext;

/**
 * The tests' own databases on the local MariaDB (the `apps` user of db-setup.sh), and the program
 * joined on them by its own configuration.
 */
final class TestDatabases {

    private static final String SERVER = "jdbc:mariadb://localhost:3306/";
    private static final String CREDENTIALS = "?user=apps&password=apps";

    /** Creates the database anew from schema.sql. */
    static void create(String database) throws SQLException, IOException {
        try (InputStream in = TestDatabases.class.getResourceAsStream("/schema.sql");
                Connection connection = DriverManager.getConnection(SERVER + CREDENTIALS);
                Statement statement = connection.createStatement()) {
            // Dropping first makes each run start from empty; the name is concatenated into the
            // SQL, so it must be a plain identifier.
            statement.execute("DROP DATABASE IF EXISTS " + database);
            statement.execute("CREATE DATABASE " + database);
            // The connection's URL names no database, so this switch to the fresh one must come
            // before the schema statements run.
            connection.setCatalog(database);
            // The script is split on every ';', so schema.sql must have no semicolon inside a
            // string, comment or routine body; blank pieces, such as the text after the last ';',
            // are skipped.
            for (String sql : IOUtils.toString(in, StandardCharsets.UTF_8).split(";")) {
                if (StringUtils.isNotBlank(sql)) {
                    statement.execute(sql);
                }
            }
        }
    }

    /** Runs one parameterised statement in the database. */
    static void update(String database, String sql, Object... params) throws SQLException {
        try (Connection connection = DriverManager.getConnection(SERVER + database + CREDENTIALS)) {
            new QueryRunner().update(connection, sql, params);
        }
    }

    /** Stores an app, if new, and one gzip-compressed resource of it; returns the stored bytes. */
    static byte[] addResource(String database, String appName, String path, String content)
            throws SQLException, IOException {
        // INSERT IGNORE lets a repeat call for the same app, as AppServingTest makes for "app", go
        // on without a duplicate-key failure; the JSON gives KonyAppConfig a desktopweb section.
        update(database, "INSERT IGNORE INTO webapp (webapp_name, webapp_properties) VALUES (?, ?)",
                appName, "{\"desktopweb\": {\"favicon\": \"favicon.ico\"}}");
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        // The GZIP stream is closed before toByteArray so that its trailer is written; reading the
        // bytes earlier would give truncated data.
        try (GZIPOutputStream gzip = new GZIPOutputStream(bytes)) {
            gzip.write(content.getBytes(StandardCharsets.UTF_8));
        }
        // INSERT ... SELECT looks up the app's id by name; when no such app exists, it inserts
        // nothing and raises no error.
        update(database, "INSERT INTO webapp_content (webapp_id, webapp_resource_path, webapp_content_part)"
                + " SELECT webapp_id, ?, ? FROM webapp WHERE webapp_name = ?", path, bytes.toByteArray(), appName);
        return bytes.toByteArray();
    }

    /** Starts the program's configuration on the database in the given tenancy mode. */
    static MockMvc start(String database, String tenancyMode) {
        // The values are passed as system properties under the keys that AppsWebConfig's settings
        // use; they stay set after this call and replace those of any earlier start.
        System.setProperty("APPS_DATABASE_URL", SERVER + database + CREDENTIALS);
        System.setProperty("APPS_TENANCY_MODE", tenancyMode);
        AnnotationConfigWebApplicationContext context = new AnnotationConfigWebApplicationContext();
        context.register(AppsWebConfig.class);
        context.setServletContext(new MockServletContext());
        // Refresh builds the tenantInterceptor bean, so the data source and tenant manager are set
        // up here, and any start-up failure surfaces from this call.
        context.refresh();
        return MockMvcBuilders.webAppContextSetup(context).build();
    }

    private TestDatabases() {
    }
}
