/*
 * Drives logon through ServiceProxyManager against directory accounts from stubs/directory.ldif
 * and USERS rows that each test inserts itself, then reads flags and counters straight from USERS.
 * The USERS row decides whether a logon is allowed, counted or blocked. Other checks cover
 * password change, history and expiry, and the user's roles, names and organize. One test stops
 * the directory listener and restarts it in a finally block so later tests in the run can still
 * reach it.
 */
package com.obbera.DAO.userDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.a2m.TestHost;
import com.a2m.service.proxy.ServiceProxyManager;
import com.obbera.model.RoleM;
import com.obbera.model.UserDetailM;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Logon, logoff, failed logons, password change and the user's own data, through the deployed
 * beans.
 */
public class M_UserDAOImplTest {
	private static final String INVALID = "Logon Fail, invalid user name or password";

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void oneLogonAtATimeForUsersWhoseGroupsAreRoles() throws Exception {
		// getAuthenticationForLogin accepts only users whose directory groups are roles, so ADMIN
		// must exist. guest, below, is refused as not authorized.
		TestHost.role("ADMIN");
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS) VALUES ('somchai', 'E')");
		ServiceProxyManager proxy = TestHost.proxy();
		assertEquals(INVALID, proxy.getAuthenticationForLogin("somchai", "wrong"));
		assertEquals("Logon Success", proxy.getAuthenticationForLogin("somchai", "Somchai#1"));
		// While the first logon is still marked, a second one is refused.
		assertEquals("Logon Fail, This username has been logged into system",
				proxy.getAuthenticationForLogin("somchai", "Somchai#1"));
		assertEquals("SUCCESS", proxy.updateLogonStatus("somchai"));
		// updateLogonStatus sets LOGON_FLAG to N, which allows the next logon.
		assertEquals("N", TestHost.queryString("SELECT LOGON_FLAG FROM USERS WHERE USER_NAME = 'somchai'"));
		assertEquals("Logon Success", proxy.getAuthenticationForLogin("somchai", "Somchai#1"));

		assertEquals("Logon Fail, You are not authorized to use this application",
				proxy.getAuthenticationForLogin("guest", "Guest#1"));
	}

	@Test
	public void threeFailedDirectoryLogonsCountAndTheNextDisablesTheUser() throws Exception {
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS, COUNT_LOG) VALUES ('malee', 'E', 0)");
		ServiceProxyManager proxy = TestHost.proxy();
		for (int count = 1; count <= 3; count++) {
			assertEquals(INVALID, proxy.getAuthenticationForAD("malee", "wrong"));
			// Each of the first three wrong passwords raises COUNT_LOG by one and leaves STATUS at
			// E.
			assertEquals(String.valueOf(count), TestHost.queryString("SELECT COUNT_LOG FROM USERS WHERE USER_NAME = 'malee'"));
			assertEquals("E", TestHost.queryString("SELECT STATUS FROM USERS WHERE USER_NAME = 'malee'"));
		}
		assertEquals(INVALID, proxy.getAuthenticationForAD("malee", "wrong"));
		// The fourth failure disables the user.
		assertEquals("D", TestHost.queryString("SELECT STATUS FROM USERS WHERE USER_NAME = 'malee'"));
		// A USERS status of D does not block getAuthenticationForAD when the password is right.
		assertEquals("Logon Success", proxy.getAuthenticationForAD("malee", "Malee#1"));
		assertEquals(INVALID, proxy.getAuthenticationForAD("nobody", "wrong"));
	}

	@Test
	public void anUnreachableDirectoryCountsNoFailedLogon() throws Exception {
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS, COUNT_LOG) VALUES ('outage', 'E', 0)");
		// With the listener stopped, the directory cannot be reached for the logon below.
		TestHost.directory().shutDown(false);
		try {
			assertEquals(INVALID, TestHost.proxy().getAuthenticationForAD("outage", "Outage#1"));
		} finally {
			// Restarting here lets the other tests in the run reach the directory again even if
			// the assertion fails.
			TestHost.directory().startListening();
		}
		// The failure caused by the outage is not counted against the user.
		assertEquals("0", TestHost.queryString("SELECT COUNT_LOG FROM USERS WHERE USER_NAME = 'outage'"));
	}

	@Test
	public void localUsersChangeTheirPasswordWithTheOldOne() throws Exception {
		// createUser also writes the first password history row, so the change below becomes SEQ
		// 2.
		TestHost.createUser("pwduser", "Old#1");
		ServiceProxyManager proxy = TestHost.proxy();
		assertEquals("Change Password Fail.", proxy.changePassword("pwduser", "wrong", "New#1"));
		assertEquals("Change Password Success.", proxy.changePassword("pwduser", "Old#1", "New#1"));
		assertEquals("Logon Success", proxy.getAuthentication("pwduser", "New#1"));
		assertEquals("New#1", TestHost.queryString("SELECT PASSWORD FROM HISTORY_PASSWORD WHERE USER_NAME = 'pwduser' AND SEQ = 2"));
		// A boolean select comes back from PostgreSQL as "t". The new password expires two days
		// ahead and LASTUPDATE is today.
		assertEquals("t", TestHost.queryString("SELECT EXPIRED_DATE_OF_PASSWORD = CURRENT_DATE + 2 AND LASTUPDATE = CURRENT_DATE "
				+ "FROM USERS WHERE USER_NAME = 'pwduser'"));

		// guest was not created through createUser. The change fails and the old password still
		// works.
		assertEquals("Change Password Fail.", proxy.changePassword("guest", "Guest#1", "New#1"));
		assertEquals("Logon Success", proxy.getAuthentication("guest", "Guest#1"));
	}

	@Test
	public void theUsersRolesNamesAndOrganizeComeBack() throws Exception {
		String roleID = TestHost.role("AUDITOR");
		TestHost.createUser("datauser", "Data#1", roleID);
		ServiceProxyManager proxy = TestHost.proxy();
		// getRole returns XML that decodes to a Vector of RoleM.
		Vector roles = (Vector) new XMLDecoder(new ByteArrayInputStream(
				proxy.getRole("datauser").getBytes(StandardCharsets.UTF_8))).readObject();
		assertEquals(1, roles.size());
		assertEquals(roleID, ((RoleM) roles.get(0)).getRoleID());
		assertEquals("AUDITOR", ((RoleM) roles.get(0)).getRoleName());
		assertEquals("First datauser", proxy.getFirstName("datauser"));
		assertEquals("Last datauser", proxy.getSurName("datauser"));

		UserDetailM detail = new UserDetailM();
		detail.setUserName("datauser");
		detail.setOrganizeID("ORG01");
		TestHost.users().createUserDetail(detail);
		// With an empty system, the result ends with the user's organize after a '|'.
		assertTrue(proxy.getObjectInUser("datauser", "").endsWith("|ORG01"));
		detail.setOrganizeID("ORG02");
		TestHost.users().updateUserDetail(detail);
		// updateUserDetail replaces the organize that was stored before.
		assertEquals("ORG02", TestHost.users().getUserDetail("datauser").getOrganizeID());
	}
}
