/*
 * Starts TestHost once, then gets a manager for each test by looking up the remote home under
 * IamConstants.USER_MANAGER_EJB, narrowing it and calling create. One test creates a system
 * through this manager and checks that both this manager and TestHost.users() map its name to the
 * same ID. The other test checks that a failed password update leaves neither a history row nor an
 * expiry date.
 */
package com.obbera.EJB.userDetail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;

import com.a2m.TestHost;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.SystemM;
import com.obbera.service.IamConstants;

import javax.naming.InitialContext;
import javax.rmi.PortableRemoteObject;

import org.junit.BeforeClass;
import org.junit.Test;

/**
 * The EJB 2.x view, reached the way its clients reach it.
 */
public class UserDetailManagerBeanTest {

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	private static UserDetailManager manager() throws Exception {
		Object ref = new InitialContext().lookup(IamConstants.USER_MANAGER_EJB);
		// A plain cast is not enough for an RMI-IIOP reference, so it goes through narrow first.
		UserDetailManagerHome home = (UserDetailManagerHome) PortableRemoteObject.narrow(ref, UserDetailManagerHome.class);
		return home.create();
	}

	@Test
	public void theHomeUnderItsConstantCreatesAManagerThatWorksLikeTheEjb3One() throws Exception {
		UserDetailManager manager = manager();
		SystemM systemM = new SystemM();
		systemM.setSystemId("S-LEGACY");
		systemM.setSystemName("LEGACY");
		manager.createSystemMEJB(systemM, "test");
		assertEquals("S-LEGACY", manager.getSystemIDEJB("LEGACY"));
		// A system created through the 2.x manager must also be found by the other view.
		assertEquals("S-LEGACY", TestHost.users().getSystemIDEJB("LEGACY"));
	}

	@Test
	public void aPasswordTheDirectoryDoesNotTakeLeavesNoHistoryOrExpiry() throws Exception {
		// The user exists only as this USERS row, with nothing else set up for it.
		TestHost.execute("INSERT INTO USERS (USER_NAME, STATUS) VALUES ('nodirectory', 'E')");
		UserDetailManager manager = manager();
		assertThrows(UserDetailException.class, () -> manager.updateExpPwdEJB("nodirectory", "New#1", "nodirectory", 2));
		// COUNT(*) comes back as the string "0", and it shows that the failed update left no
		// history row.
		assertEquals("0", TestHost.queryString("SELECT COUNT(*) FROM HISTORY_PASSWORD WHERE USER_NAME = 'nodirectory'"));
		assertNull(TestHost.queryString("SELECT EXPIRED_DATE_OF_PASSWORD FROM USERS WHERE USER_NAME = 'nodirectory'"));
	}
}
