/*
 * Checks the directory jobs of ServiceProxyManager and UserDetailManager against the in-memory
 * directory that TestHost serves on port 10389 from stubs/directory.ldif. The authentication and
 * group tests rely on accounts in that LDIF. The account test creates its own user so it can watch
 * the entry under ou=IAM appear, change and go away.
 */
package com.belrano.service.ldap;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.a2m.TestHost;
import com.a2m.service.proxy.ServiceProxyManager;
import com.obbera.model.UserM;
import com.unboundid.ldap.sdk.Entry;

import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The directory jobs, through the deployed beans, against the directory stand-in.
 */
public class LDAPAccessTest {
	/**
	 * The same message comes back for a wrong password, an empty password and an unknown user.
	 */
	private static final String FAIL = "Logon Fail, invalid user name or password";

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void authenticationNeedsTheAccountsPassword() {
		ServiceProxyManager proxy = TestHost.proxy();
		assertEquals("Logon Success", proxy.getAuthentication("somchai", "Somchai#1"));
		assertEquals(FAIL, proxy.getAuthentication("somchai", "Malee#1"));
		assertEquals(FAIL, proxy.getAuthentication("somchai", ""));
		assertEquals(FAIL, proxy.getAuthentication("nobody", "Somchai#1"));
	}

	@Test
	public void rolesFromTheDirectoryAreTheGroupNames() {
		// Group names come back in the order ADMIN then AUDITOR. An unknown user gives an empty
		// Vector, not null.
		assertEquals(new Vector(Arrays.asList("ADMIN", "AUDITOR")), TestHost.proxy().getRoleFromAD("somchai"));
		assertEquals(new Vector(), TestHost.proxy().getRoleFromAD("nobody"));
	}

	@Test
	public void userAccountsAreCreatedUpdatedAndDeleted() throws Exception {
		UserM userM = TestHost.createUser("ldapuser", "Ldap#1");
		assertEquals("Logon Success", TestHost.proxy().getAuthentication("ldapuser", "Ldap#1"));
		String dn = "cn=ldapuser,ou=IAM,dc=a2m,dc=local";
		// The created account's userPrincipalName is the user name at a2m.local.
		assertEquals("ldapuser@a2m.local", TestHost.directory().getEntry(dn).getAttributeValue("userPrincipalName"));

		userM.setEngFirstName("Renamed");
		userM.setEngLastName("Person");
		TestHost.users().updateUserMEJB(userM, "test");
		Entry entry = TestHost.directory().getEntry(dn);
		assertEquals("Renamed", entry.getAttributeValue("givenName"));
		assertEquals("Person", entry.getAttributeValue("sn"));
		assertEquals("Renamed", TestHost.proxy().getFirstName("ldapuser"));

		TestHost.users().deleteUserMEJB(userM, "test");
		assertNull(TestHost.directory().getEntry(dn));
		assertEquals(FAIL, TestHost.proxy().getAuthentication("ldapuser", "Ldap#1"));
		// After the delete, the local-user lookup answers "N".
		assertEquals("N", TestHost.users().getLocalUserEJB("ldapuser"));
	}
}
