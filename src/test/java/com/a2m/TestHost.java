package com.a2m;

import com.a2m.ejb.service.A2MEJBService;
import com.a2m.ejb.service.A2MProxy;
import com.a2m.ejb.user.UserDetailManager;
import com.a2m.service.proxy.ServiceProxyManager;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;
import com.obbera.model.SystemM;
import com.obbera.model.UserM;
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
import java.util.Vector;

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

	/**
	 * The ID of the role so named, created through UserDetailManager when there is none yet.
	 */
	public static String role(String roleName) {
		String roleID = users().getRoleIDEJB(roleName);
		if (roleID.equals("")) {
			RoleM roleM = new RoleM();
			roleM.setRoleID("R-" + roleName);
			roleM.setRoleName(roleName);
			users().createRoleMEJB(roleM, "test");
			roleID = roleM.getRoleID();
		}
		return roleID;
	}

	/**
	 * A new user, with the given roles, created through UserDetailManager: a USERS row, a
	 * directory account in ou=IAM and the first password history row.
	 */
	public static UserM createUser(String userName, String password, String... roleIDs) {
		UserM userM = new UserM();
		userM.setUserName(userName);
		userM.setPassword(password);
		userM.setEngFirstName("First " + userName);
		userM.setEngLastName("Last " + userName);
		userM.setStatus(UserM.ENABLE);
		Vector roles = new Vector();
		for (String roleID : roleIDs) {
			RoleM roleM = new RoleM();
			roleM.setRoleID(roleID);
			roles.add(roleM);
		}
		userM.setRoles(roles);
		users().createUserMEJB(userM, "test");
		return userM;
	}

	/**
	 * A new system with the given accesses and an object offering all of them, created through
	 * UserDetailManager; IDs are the names with a prefix.
	 */
	public static ObjectM createObject(String objectName, String systemName, String... accessNames) {
		SystemM systemM = new SystemM();
		systemM.setSystemId("S-" + systemName);
		systemM.setSystemName(systemName);
		users().createSystemMEJB(systemM, "test");
		Vector accesses = new Vector();
		for (String accessName : accessNames) {
			ObjectAccessM accessM = new ObjectAccessM();
			accessM.setAccessID("A-" + accessName);
			accessM.setAccessName(accessName);
			users().createAccessMEJB(accessM, "test");
			accesses.add(accessM);
		}
		ObjectM objectM = new ObjectM();
		objectM.setObjectCode("O-" + objectName);
		objectM.setObjectName(objectName);
		objectM.setSystemID(systemM.getSystemId());
		objectM.setObjectAccess(accesses);
		users().createObjectMEJB(objectM, "test");
		return objectM;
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
