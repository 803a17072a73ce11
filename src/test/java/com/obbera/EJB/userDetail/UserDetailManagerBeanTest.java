package com.obbera.EJB.userDetail;

import static org.junit.Assert.assertEquals;

import com.a2m.TestHost;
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

	@Test
	public void theHomeUnderItsConstantCreatesAManagerThatWorksLikeTheEjb3One() throws Exception {
		Object ref = new InitialContext().lookup(IamConstants.USER_MANAGER_EJB);
		UserDetailManagerHome home = (UserDetailManagerHome) PortableRemoteObject.narrow(ref, UserDetailManagerHome.class);
		UserDetailManager manager = home.create();
		SystemM systemM = new SystemM();
		systemM.setSystemId("S-LEGACY");
		systemM.setSystemName("LEGACY");
		manager.createSystemMEJB(systemM, "test");
		assertEquals("S-LEGACY", manager.getSystemIDEJB("LEGACY"));
		assertEquals("S-LEGACY", TestHost.users().getSystemIDEJB("LEGACY"));
	}
}
