/*
 * Checks that UserDetailManager creates, renames and deletes systems, access rights and object
 * types, disables expired users by case number and rotates password history. Each step is read
 * back through the bean, the proxy or direct SQL through TestHost.queryString, so an assertion
 * covers the stored row as well as the call. TestHost empties the data tables only on its first
 * start, so every test here uses names and IDs of its own and does not depend on running order.
 */
package com.a2m.ejb.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.a2m.TestHost;
import com.obbera.model.HistoryPasswordM;
import com.obbera.model.ObjectAccessM;
import com.obbera.model.ObjectTypeM;
import com.obbera.model.SystemM;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Systems, access rights, object types, expiry and password history through the EJB 3 bean.
 */
public class UserDetailManagerBeanTest {

	@BeforeClass
	public static void start() throws Exception {
		// Each test class calls this. Only the first call in a run builds the directory, the
		// schema and the container; later calls return at once.
		TestHost.start();
	}

	@Test
	public void systemsAreCreatedRenamedAndDeleted() {
		UserDetailManager users = TestHost.users();
		SystemM systemM = new SystemM();
		systemM.setSystemId("S-CRM");
		systemM.setSystemName("CRM");
		users.createSystemMEJB(systemM, "test");
		// The proxy's lookup by name returns the ID that the bean stored, so a write through one
		// interface is visible through the other.
		assertEquals("S-CRM", TestHost.proxy().getSystemID("CRM"));

		systemM.setSystemName("CRM2");
		users.updateSystemMEJB(systemM, "test");
		assertEquals("S-CRM", users.getSystemIDEJB("CRM2"));
		// A name with no row gives an empty string, not null, so the old name now yields "".
		assertEquals("", users.getSystemIDEJB("CRM"));

		users.deleteSystemMEJB(systemM, "test");
		assertEquals("", users.getSystemIDEJB("CRM2"));
	}

	@Test
	public void accessRightsAreCreatedRenamedAndDeleted() throws Exception {
		UserDetailManager users = TestHost.users();
		ObjectAccessM accessM = new ObjectAccessM();
		accessM.setAccessID("A-APPROVE");
		accessM.setAccessName("APPROVE");
		users.createAccessMEJB(accessM, "test");
		assertEquals("APPROVE", TestHost.queryString("SELECT ACCESS_NAME FROM METAB_ACCESS WHERE ACCESS_ID = 'A-APPROVE'"));

		accessM.setAccessName("SIGN");
		users.updateAccessMEJB(accessM, "test");
		assertEquals("SIGN", TestHost.queryString("SELECT ACCESS_NAME FROM METAB_ACCESS WHERE ACCESS_ID = 'A-APPROVE'"));

		users.deleteAccessMEJB(accessM, "test");
		// queryString returns null when there is no row, so this shows that the delete removed the
		// row.
		assertNull(TestHost.queryString("SELECT ACCESS_NAME FROM METAB_ACCESS WHERE ACCESS_ID = 'A-APPROVE'"));
	}

	@Test
	public void objectTypesAreCreatedRenamedAndDeleted() throws Exception {
		UserDetailManager users = TestHost.users();
		ObjectTypeM typeM = new ObjectTypeM();
		typeM.setObjectTypeId("T-MENU");
		typeM.setObjectTypeName("MENU");
		typeM.setObjectTypeDesc("Menu entry");
		users.createObjectTypeEJB(typeM, "test");
		// Joining the two columns with '/' lets one query check both the name and the description,
		// as in "MENU/Menu entry".
		String sql = "SELECT OBJECT_TYPE || '/' || OBJECT_DESCRIPTION FROM METAB_OBJECT_TYPE WHERE ID = 'T-MENU'";
		assertEquals("MENU/Menu entry", TestHost.queryString(sql));

		typeM.setObjectTypeName("SCREEN");
		users.updateObjectTypeEJB(typeM, "test");
		// The rename changes only the type name; the description set at creation is kept.
		assertEquals("SCREEN/Menu entry", TestHost.queryString(sql));

		users.deleteObjectTypeEJB(typeM, "test");
		assertNull(TestHost.queryString(sql));
	}

	private static String status(String userName) throws Exception {
		return TestHost.queryString("SELECT STATUS FROM USERS WHERE USER_NAME = ?", userName);
	}

	private static int logs(String reason) throws Exception {
		// Counts the log rows whose message ends with "( case REASON )". For example, reason
		// LASTUPDATE matches any message ending "( case LASTUPDATE )". COUNT(*) comes back as a
		// string, so it is parsed.
		return Integer.parseInt(TestHost.queryString("SELECT COUNT(*) FROM TRANSACTION_LOGS WHERE MESSAGE_LOGS LIKE ?",
				"%( case " + reason + " )"));
	}

	@Test
	public void expiredUsersAreDisabledAndEachRunThatDisablesSomeoneIsLogged() throws Exception {
		// These rows test the boundary. A last update 91 days back is expected to be disabled by
		// case 1, and one exactly 90 days back is not.
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS, LASTUPDATE) VALUES ('idle', 'E', CURRENT_DATE - 91), "
				+ "('active', 'E', CURRENT_DATE - 90)");
		// Password expiry gets EXTENT_DATE days of grace. Expired 4 days ago with 3 days of grace
		// is disabled; expired 3 days ago with 3 days is not.
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS, EXPIRED_DATE_OF_PASSWORD, EXTENT_DATE) VALUES "
				+ "('oldpassword', 'E', CURRENT_DATE - 4, 3), ('graced', 'E', CURRENT_DATE - 3, 3)");
		// An EXPIRED_DATE of yesterday disables the user, and one of today does not.
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS, EXPIRED_DATE) VALUES ('leaver', 'E', CURRENT_DATE - 1), "
				+ "('staying', 'E', CURRENT_DATE)");
		// Each row holds the case number, the column name (used both as the assertion message and
		// as the log reason), the user expected to be disabled and the user expected to stay
		// enabled.
		String[][] cases = { { "1", "LASTUPDATE", "idle", "active" },
				{ "2", "EXPIRED_DATE_OF_PASSWORD", "oldpassword", "graced" }, { "4", "EXPIRED_DATE", "leaver", "staying" } };
		for (String[] expiry : cases) {
			TestHost.users().matchExpiredCase(Integer.parseInt(expiry[0]));
			assertEquals(expiry[1], "D", status(expiry[2]));
			assertEquals(expiry[1], "E", status(expiry[3]));
			assertEquals(expiry[1], 1, logs(expiry[1]));
			TestHost.users().matchExpiredCase(Integer.parseInt(expiry[0]));
			// A second run finds no one left to disable, and the count stays 1. A log row is
			// therefore expected only from a run that disables someone.
			assertEquals(expiry[1], 1, logs(expiry[1]));
		}
	}

	@Test
	public void passwordHistoryKeepsACycleOfTen() throws Exception {
		// Eleven saves for one user, one more than the cycle of ten.
		for (int i = 1; i <= 11; i++) {
			HistoryPasswordM history = new HistoryPasswordM();
			history.setUserName("histuser");
			history.setPassword("Password#" + i);
			history.setStatus("A");
			history.setUpdateBy("test");
			TestHost.users().createHistoryPassword(history);
		}
		// Every earlier password is left with status N once a newer one is saved.
		assertEquals("10", TestHost.queryString("SELECT COUNT(*) FROM HISTORY_PASSWORD WHERE USER_NAME = 'histuser' "
				+ "AND STATUS = 'N' AND PASSWORD <> 'Password#11'"));
		// The eleventh password is the only active one, and its SEQ has wrapped back to 1.
		assertEquals("Password#11/1", TestHost.queryString("SELECT PASSWORD || '/' || SEQ FROM HISTORY_PASSWORD "
				+ "WHERE USER_NAME = 'histuser' AND STATUS = 'A'"));
		// SEQ never went above 10, so the sequence runs 1 to 10 before it wraps.
		assertEquals("10", TestHost.queryString("SELECT MAX(SEQ) FROM HISTORY_PASSWORD WHERE USER_NAME = 'histuser'"));
		String id = TestHost.queryString("SELECT MAX(ID) FROM HISTORY_PASSWORD WHERE USER_NAME = 'histuser'");
		// The ID is "P" followed by 15 digits. The ID is passed as the message so that a failure
		// shows it.
		assertTrue(id, id.matches("P\\d{15}"));
	}
}
