/*
 * Gives a CLERK user an object PAYROLL in system HR with VIEW and EDIT, then adds and removes a
 * role mapping, an exclude and an include. After each change it checks that accessObject and the
 * XML-returning queries agree. The proxy takes object, access, user, role and system by name,
 * while the bean writes take the IDs that TestHost builds with the O-, A-, S- and R- prefixes.
 * That is why the object code and "A-VIEW" go to the bean. The second test checks that an update
 * with an empty access list drops the object's old accesses.
 */
package com.obbera.DAO.userDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.a2m.TestHost;
import com.a2m.ejb.user.UserDetailManager;
import com.a2m.service.proxy.ServiceProxyManager;
import com.obbera.model.ObjectM;
import com.obbera.model.helper.ManageUserM;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The access rule on objects through role mappings, includes and excludes, by the names that
 * ServiceProxyManager takes.
 */
public class M_ObjectDAOImplTest {

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void accessComesFromRoleMappingsAndIncludesUnlessExcluded() throws Exception {
		// TestHost.role reuses an existing role of that name instead of creating it again.
		String roleID = TestHost.role("CLERK");
		TestHost.createUser("clerk", "Clerk#1", roleID);
		ObjectM payroll = TestHost.createObject("PAYROLL", "HR", "VIEW", "EDIT");
		String objectID = payroll.getObjectCode();
		UserDetailManager users = TestHost.users();
		ServiceProxyManager proxy = TestHost.proxy();

		users.createMappingRoleEJB(objectID, "A-VIEW", roleID, "test");
		assertTrue(proxy.accessObject("PAYROLL", "VIEW", "clerk", "HR"));
		// The role mapping grants only the mapped access: VIEW is allowed and EDIT is not.
		assertFalse(proxy.accessObject("PAYROLL", "EDIT", "clerk", "HR"));
		// The query results are XML text, so the checks look for the value inside its string
		// element.
		assertTrue(proxy.getAccessOfObjectRole("PAYROLL", "CLERK", "HR").contains("<string>VIEW</string>"));
		assertFalse(proxy.getAccessOfObjectUser("PAYROLL", "clerk", "HR").contains("<string>EDIT</string>"));
		assertTrue(proxy.getObjectInUser("clerk", "HR").contains("<string>PAYROLL</string>"));

		ManageUserM exclude = new ManageUserM();
		exclude.setObjectId(objectID);
		exclude.setAccessId("A-VIEW");
		exclude.setUserName("clerk");
		users.createUserExcludeEJB(exclude, "test");
		// An exclude overrides the role mapping for that user and access.
		assertFalse(proxy.accessObject("PAYROLL", "VIEW", "clerk", "HR"));
		assertTrue(proxy.getExcludeUser("PAYROLL", "HR").contains("<string>clerk</string>"));
		// With its only granted access excluded, the object drops out of the user's object list.
		assertFalse(proxy.getObjectInUser("clerk", "HR").contains("PAYROLL"));
		users.deleteUserExcludeEJB(objectID, "A-VIEW", "clerk");
		assertTrue(proxy.accessObject("PAYROLL", "VIEW", "clerk", "HR"));

		users.createUserIncludeEJB(objectID, "A-EDIT", "clerk", "test");
		// An include grants an access that no role mapping gives.
		assertTrue(proxy.accessObject("PAYROLL", "EDIT", "clerk", "HR"));
		assertTrue(proxy.getIncludeUser("PAYROLL", "HR").contains("<string>clerk</string>"));
		assertTrue(proxy.getAccessOfObjectUser("PAYROLL", "clerk", "HR").contains("<string>EDIT</string>"));
		users.deleteUserIncludeEJB(objectID, "A-EDIT", "clerk", "test");
		assertFalse(proxy.accessObject("PAYROLL", "EDIT", "clerk", "HR"));

		users.deleteMappingRoleEJB(objectID, "A-VIEW", roleID, "test");
		// With the mapping gone, nothing grants VIEW any longer.
		assertFalse(proxy.accessObject("PAYROLL", "VIEW", "clerk", "HR"));
	}

	@Test
	public void objectsAreRenamedWithTheirAccessesAndDeleted() throws Exception {
		ObjectM report = TestHost.createObject("REPORT", "SALES", "PRINT");
		UserDetailManager users = TestHost.users();
		assertEquals("O-REPORT", users.selectObjectIDEJB("REPORT", "SALES"));
		assertEquals("A-PRINT", users.getAccessIDEJB("PRINT", "SALES"));

		report.setObjectName("SALES REPORT");
		// An empty access list replaces the object's accesses, so PRINT is no longer found for
		// SALES after the update.
		report.setObjectAccess(new java.util.Vector());
		users.updateObjectMEJB(report, "test");
		assertEquals("O-REPORT", users.selectObjectIDEJB("SALES REPORT", "SALES"));
		// The lookup by the old name gives "" once the object is renamed.
		assertEquals("", users.selectObjectIDEJB("REPORT", "SALES"));
		assertEquals("", users.getAccessIDEJB("PRINT", "SALES"));

		users.deleteObjectMEJB(report, "test");
		assertEquals("", users.selectObjectIDEJB("SALES REPORT", "SALES"));
	}
}
