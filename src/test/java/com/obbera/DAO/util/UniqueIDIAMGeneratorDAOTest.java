/*
 * Checks the IDs that the DAO from IAMDAOFactory hands out for each kind of key, and how it
 * behaves when a kind is unknown or its row is gone. A role ID is R plus four digits and rises by
 * one per call. A password ID is P plus fifteen digits. A log ID is a bare number. An unknown kind
 * gives null. A kind whose GENERATE_IAM_KEY row has been deleted throws instead.
 */
package com.obbera.DAO.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.a2m.TestHost;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.util.exception.UniqueIDIAMGenerateException;

import java.math.BigDecimal;

import org.junit.BeforeClass;
import org.junit.Test;

public class UniqueIDIAMGeneratorDAOTest {

	@BeforeClass
	public static void start() throws Exception {
		TestHost.start();
	}

	@Test
	public void idsComeFromTheEntityBeanWithTheirPrefixAndPadding() throws Exception {
		UniqueIDIAMGeneratorDAO dao = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
		String role = dao.getUniqueID(UniqueIDIAMGeneratorDAO.ROLE_ID);
		assertTrue(role, role.matches("R\\d{4}"));
		String next = dao.getUniqueID(UniqueIDIAMGeneratorDAO.ROLE_ID);
		// The digits after the prefix are compared as numbers, so R0041 must be followed by R0042.
		assertEquals(Integer.parseInt(role.substring(1)) + 1, Integer.parseInt(next.substring(1)));

		String password = dao.getUniqueID(UniqueIDIAMGeneratorDAO.PASSWORD_ID);
		assertTrue(password, password.matches("P\\d{15}"));
		String log = dao.getUniqueID(UniqueIDIAMGeneratorDAO.LOG_ID);
		assertTrue(log, log.matches("[1-9]\\d*"));
		// The row holds the ID just issued, not the next one to issue.
		assertEquals(TestHost.queryString("SELECT ID FROM GENERATE_IAM_KEY WHERE NAME = 'LOG_ID'"), log);
		assertNull(dao.getUniqueID("UNKNOWN_ID"));
	}

	@Test
	public void aKindWithoutItsKeyRowFailsInsteadOfGivingNoID() throws Exception {
		// The current value is kept so the finally block can put the row back as it was.
		String last = TestHost.queryString("SELECT ID FROM GENERATE_IAM_KEY WHERE NAME = 'USER_EXCLUDE_ID'");
		TestHost.execute("DELETE FROM GENERATE_IAM_KEY WHERE NAME = 'USER_EXCLUDE_ID'");
		try {
			assertThrows(UniqueIDIAMGenerateException.class,
					() -> IAMDAOFactory.getUniqueIDIAMGeneratorDAO().getUniqueID(UniqueIDIAMGeneratorDAO.USER_EXCLUDE_ID));
		} finally {
			// This runs even when the assertion fails, so later tests still find the
			// USER_EXCLUDE_ID row with its earlier counter.
			TestHost.execute("INSERT INTO GENERATE_IAM_KEY (NAME, ID) VALUES ('USER_EXCLUDE_ID', ?)", new BigDecimal(last));
		}
	}
}
