/*
 * Creates roles with parent roles and object mappings through UserDetailManager and reads them
 * back through ServiceProxyManager. The object queries return XML that XMLDecoder turns back into
 * a Vector of ObjectM. codes() keeps only the object codes, so that order and duplicates can be
 * compared exactly. ADMIN and AUDITOR are also the directory groups of an account in the LDIF,
 * which lets the lookup by user name be checked against the mappings made here.
 */
package com.obbera.DAO.userDetail;

import static org.junit.Assert.assertEquals;

import com.a2m.TestHost;
import com.a2m.ejb.user.UserDetailManager;
import com.a2m.service.proxy.ServiceProxyManager;
import com.obbera.model.ObjectM;
import com.obbera.model.RoleM;

import java.beans.XMLDecoder;
import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * Roles, their parents and the objects mapped to them, through the deployed beans.
 */
public class M_RoleDAOImplTest {

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	private static RoleM role(String roleID, String roleName, RoleM... parents) {
		RoleM roleM = new RoleM();
		roleM.setRoleID(roleID);
		roleM.setRoleName(roleName);
		// The parents become the role's group-role list; with no parents given, the list is empty.
		roleM.setGroupRole(new Vector(Arrays.asList(parents)));
		return roleM;
	}

	/**
	 * The object codes of a query job's XML, in order.
	 */
	private static Vector codes(String xml) {
		// The decoded root object is expected to be a Vector whose elements are all ObjectM; any
		// other shape fails with a cast error.
		Vector objects = (Vector) new XMLDecoder(new ByteArrayInputStream(xml.getBytes(StandardCharsets.UTF_8)))
				.readObject();
		Vector codes = new Vector();
		for (Object object : objects) {
			codes.add(((ObjectM) object).getObjectCode());
		}
		return codes;
	}

	@Test
	public void aRoleKeepsItsParentsUntilItIsRenamedAndDeleted() {
		UserDetailManager users = TestHost.users();
		RoleM parent1 = role("RP1", "PARENT ONE");
		RoleM parent2 = role("RP2", "PARENT TWO");
		users.createRoleMEJB(parent1, "test");
		users.createRoleMEJB(parent2, "test");
		RoleM child = role("RC1", "CHILD", parent1, parent2);
		users.createRoleMEJB(child, "test");

		ServiceProxyManager proxy = TestHost.proxy();
		// The size of a role is its number of parents, 2 here.
		assertEquals(2, proxy.getSizeOfRole("CHILD"));
		String parents = proxy.getParentOfRole("CHILD");
		// Only membership is checked, not the order of the parents.
		assertEquals(true, parents.contains("<string>PARENT ONE</string>") && parents.contains("<string>PARENT TWO</string>"));

		child.setRoleName("RENAMED CHILD");
		// The update replaces the parent list, so one parent is left.
		child.setGroupRole(new Vector(Arrays.asList(parent2)));
		users.updateRoleMEJB(child, "test");
		assertEquals("RC1", users.getRoleIDEJB("RENAMED CHILD"));
		assertEquals("", users.getRoleIDEJB("CHILD"));
		assertEquals(1, proxy.getSizeOfRole("RENAMED CHILD"));

		users.deleteRoleMEJB(parent2, "test");
		// Deleting a parent role also removes it from the child's parents, leaving 0.
		assertEquals(0, proxy.getSizeOfRole("RENAMED CHILD"));
		users.deleteRoleMEJB(child, "test");
		assertEquals("", users.getRoleIDEJB("RENAMED CHILD"));
	}

	@Test
	public void theObjectsOfRolesComeBackOnceByNameListAndDirectoryGroups() {
		String admin = TestHost.role("ADMIN");
		String auditor = TestHost.role("AUDITOR");
		ObjectM ledger = TestHost.createObject("LEDGER", "FINANCE", "READ");
		ObjectM budget = TestHost.createObject("BUDGET", "PLANNING", "WRITE");
		UserDetailManager users = TestHost.users();
		users.createMappingRoleEJB(ledger.getObjectCode(), "A-READ", admin, "test");
		users.createMappingRoleEJB(ledger.getObjectCode(), "A-READ", auditor, "test");
		// LEDGER is mapped to both roles and BUDGET to AUDITOR only, so LEDGER must not come back
		// twice.
		users.createMappingRoleEJB(budget.getObjectCode(), "A-WRITE", auditor, "test");

		ServiceProxyManager proxy = TestHost.proxy();
		Vector both = new Vector(Arrays.asList("O-BUDGET", "O-LEDGER"));
		assertEquals(new Vector(Arrays.asList("O-LEDGER")), codes(proxy.getObjectOfRole("ADMIN")));
		// Each object comes once, even though LEDGER is reached through both roles.
		assertEquals(both, codes(proxy.getObjectInRole(new Vector(Arrays.asList("AUDITOR", "ADMIN")))));
		// The list is split on '|'. The unknown name NO ROLE adds nothing.
		assertEquals(new Vector(Arrays.asList("O-LEDGER", "O-BUDGET")), codes(proxy.getObjectInRoleByRoleList("ADMIN|AUDITOR|NO ROLE")));
		// The user's directory groups are ADMIN and AUDITOR, so the result matches the name list
		// above. guest's groups have no mapped objects and give an empty list.
		assertEquals(new Vector(Arrays.asList("O-LEDGER", "O-BUDGET")), codes(proxy.getObjectInRoleByUserName("somchai")));
		assertEquals(new Vector(), codes(proxy.getObjectInRoleByUserName("guest")));
	}
}
