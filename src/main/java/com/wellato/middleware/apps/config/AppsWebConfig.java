/*
 * Spring MVC configuration whose tenantInterceptor bean does the program's start-up work. It
 * points DAOFactory at a MariaDB data source built from APPS_DATABASE_URL, then picks and
 * initializes the tenant manager named by APPS_TENANCY_MODE. It wraps that manager in the
 * interceptor, which addInterceptors then registers. The data source is set as a side effect of
 * building that bean, so database access depends on the context having been refreshed.
 */
package com.wellato.middleware.apps.config;

import com.wellato.middleware.apps.tenancy.MultiTenantManager;
import com.wellato.middleware.apps.tenancy.SingleTenantManager;
import com.wellato.middleware.apps.tenancy.TenantInterceptor;
import com.wellato.middleware.dbcommons.DAOFactory;
import com.solvavo.middleware.config.ConfigProperty;
import com.solvavo.middleware.devicedb.TenantException;
import com.solvavo.middleware.tenant.ReadableTenantEnvManager;
import com.solvavo.middleware.tenant.WritableTenantEnvManager;

import java.sql.SQLException;

import org.apache.log4j.Logger;
import org.mariadb.jdbc.MariaDbDataSource;
import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.context.annotation.Bean;
import org.springframework.context.annotation.ComponentScan;
import org.springframework.context.annotation.Configuration;
import org.springframework.web.servlet.config.annotation.EnableWebMvc;
import org.springframework.web.servlet.config.annotation.InterceptorRegistry;
import org.springframework.web.servlet.config.annotation.WebMvcConfigurer;

/**
 * The program as one whole: the database from the settings, the tenant manager of the configured
 * tenancy mode, and the controllers behind the tenant interceptor.
 */
@Configuration
@EnableWebMvc
@ComponentScan("com.wellato.middleware.apps.service.controller")
public class AppsWebConfig implements WebMvcConfigurer {

    /** JDBC URL of the default database, with user and password. */
    public static final ConfigProperty DATABASE_URL = new ConfigProperty("APPS_DATABASE_URL", String.class,
            "jdbc:mariadb://localhost:3306/apps?user=apps&password=apps");
    /** "single" (the default) or "multi". */
    public static final ConfigProperty TENANCY_MODE = new ConfigProperty("APPS_TENANCY_MODE", String.class, "single");

    private static final Logger LOGGER = Logger.getLogger(AppsWebConfig.class);

    /**
     * Spring fills this with the bean from tenantInterceptor(), so the registered interceptor is
     * the singleton built below, not a second instance.
     */
    @Autowired
    private TenantInterceptor tenantInterceptor;

    @Bean
    public TenantInterceptor tenantInterceptor() throws SQLException, TenantException {
        DAOFactory.setDataSource(new MariaDbDataSource((String) DATABASE_URL.getFromConfig()));
        String tenancyMode = (String) TENANCY_MODE.getFromConfig();
        LOGGER.info("Starting in tenancy mode " + tenancyMode);
        // Only "multi", in any letter case, selects multi-tenancy; any other value, for example
        // "Multi " with a trailing space, gives single.
        WritableTenantEnvManager tenantEnvManager = "multi".equalsIgnoreCase(tenancyMode)
                ? new MultiTenantManager() : new SingleTenantManager();
        // An initialization failure throws TenantException out of bean creation and stops the
        // context from starting.
        tenantEnvManager.initialize();
        return new TenantInterceptor((ReadableTenantEnvManager) tenantEnvManager);
    }

    @Override
    public void addInterceptors(InterceptorRegistry registry) {
        // No path patterns are given, so it runs before every handler.
        registry.addInterceptor(tenantInterceptor);
    }
}
