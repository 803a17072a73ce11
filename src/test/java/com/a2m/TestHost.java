package com.a2m;

import com.a2m.ejb.service.A2MEJBService;
import com.a2m.ejb.service.A2MProxy;
import com.a2m.ejb.user.UserDetailManager;
import com.a2m.service.proxy.ServiceProxyManager;
import com.unboundid.ldap.listener.InMemoryDirectoryServer;
import com.unboundid.ldap.listener.InMemoryDirectoryServerConfig;
import com.unboundid.ldap.listener.InMemoryListenerConfig;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Properties;

import javax.ejb.embeddable.EJBContainer;
import javax.naming.Context;

/**
 * What the tests run on, started once for the whole run: the directory stand-in loaded from
 * stubs/directory.ldif on the settings' port, the schema in PostgreSQL with the data tables emptied,
 * and the module in OpenEJB's embedded container as app A2M.
 */
public final class TestHost {
	private static EJBContainer container;
	private static InMemoryDirectoryServer directory;

	private static final String[] DATA_TABLES = { "METAB_ACCESS", "METAB_SYSTEM", "METAB_OBJECT_TYPE", "OBJECT",
			"OBJECT_ACCESS", "HISTORY_PASSWORD", "TRANSACTION_LOGS", "USERS", "ROLE", "GROUP_ROLE", "USER_ROLE",
			"OBJECT_ROLE_ACCESS", "USER_INCLUDE", "USER_EXCLUDE", "USER_DETAIL" };

	public static synchronized void start() throws Exception {
		if (container != null) {
			return;
		}
		InMemoryDirectoryServerConfig config = new InMemoryDirectoryServerConfig("dc=a2m,dc=local");
		config.setSchema(null);
		config.setListenerConfigs(InMemoryListenerConfig.createLDAPConfig("ldap", 10389));
		directory = new InMemoryDirectoryServer(config);
		directory.importFromLDIF(true, System.getProperty("basedir") + "/stubs/directory.ldif");
		directory.startListening();

		try (InputStream schema = TestHost.class.getResourceAsStream("/schema.sql"); Connection db = db()) {
			db.createStatement().execute(new String(schema.readAllBytes(), StandardCharsets.UTF_8));
			for (String table : DATA_TABLES) {
				db.createStatement().execute("DELETE FROM " + table);
			}
		}

		System.setProperty(Context.INITIAL_CONTEXT_FACTORY, "org.apache.openejb.core.LocalInitialContextFactory");
		Properties properties = new Properties();
		properties.put(EJBContainer.APP_NAME, "A2M");
		properties.put("jdbc/A2M", "new://Resource?type=DataSource");
		properties.put("jdbc/A2M.JdbcDriver", "org.postgresql.Driver");
		properties.put("jdbc/A2M.JdbcUrl", "jdbc:postgresql://127.0.0.1:5432/test");
		properties.put("jdbc/A2M.UserName", "postgres");
		properties.put("jdbc/A2M.Password", "");
		properties.put("jdbc/A2M.JtaManaged", "true");
		properties.put("openejb.cmp.openjpa.jdbc.SynchronizeMappings", "false");
		container = EJBContainer.createEJBContainer(properties);
	}

	public static ServiceProxyManager proxy() {
		return A2MProxy.getServiceProxyManager();
	}

	public static UserDetailManager users() {
		return A2MEJBService.getUserDetailManager();
	}

	public static InMemoryDirectoryServer directory() {
		return directory;
	}

	public static Connection db() throws SQLException {
		return DriverManager.getConnection("jdbc:postgresql://127.0.0.1:5432/test", "postgres", "");
	}

	/**
	 * Runs one statement with its parameters.
	 */
	public static void execute(String sql, Object... params) throws SQLException {
		try (Connection db = db(); PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ps.execute();
		}
	}

	/**
	 * The first column of the first row as a string, or null when there is no row.
	 */
	public static String queryString(String sql, Object... params) throws SQLException {
		try (Connection db = db(); PreparedStatement ps = db.prepareStatement(sql)) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			ResultSet rs = ps.executeQuery();
			return rs.next() ? rs.getString(1) : null;
		}
	}
}
