/*
 * Lists and looks up rows of the METAB_SYSTEM table. The name-filtered search returns a Vector of
 * SystemM models, and the exact-name lookup returns a single SYSTEM_ID. Each query method takes a
 * connection from getConnection and stores it in the conn field. It then builds the SQL in a
 * StringBuffer, binds parameters in placeholder order, and reads the results. In its finally block
 * it attempts a commit, ignoring any failure, and closes the connection. Errors are printed and
 * rethrown as UserDetailException carrying the original message.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.SystemM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class M_SystemDAOImpl implements M_SystemDAO {
			private static Logger logger = Logger.getLogger(M_SystemDAOImpl.class);
			private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
			/**
			 * The schema value is placed directly before the table name, so it must carry its own
			 * separator: "ABC." yields ABC.METAB_SYSTEM.
			 */
			private String schemaName = prop.getProperty("A2M_SCHEMA");
			/**
			 * Holds the connection of the call in progress; each query method assigns it first and
			 * closes it in its finally block.
			 */
			private Connection conn = null;
			
@Override
public Vector selectTableMETAB_SYSTEMCriteria(String prmSystemName) throws UserDetailException {
		Vector result = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			String dSqlCriteria = "";
			// Makes the search a case-insensitive substring match against
			// UPPER(RTRIM(SYSTEM_NAME)): "hr" becomes "%HR%". A null or empty name is left as is,
			// so no filter is added.
			if (prmSystemName != null && !prmSystemName.equals("")) {
				prmSystemName = prmSystemName.toUpperCase();
				prmSystemName = "%" + prmSystemName + "%";
			}

			// A name of only spaces passes here, because it was already wrapped as "%  %" above.
			// This test must stay identical to the one before binding, or the placeholder count
			// and the bound parameters will disagree.
			if (prmSystemName != null && prmSystemName.trim().length() != 0) {
				if (dSqlCriteria.length() > 0) {
					dSqlCriteria = dSqlCriteria + " AND UPPER(RTRIM(SYSTEM_NAME))  LIKE  ? ";
				} else
					dSqlCriteria = "  UPPER(RTRIM(SYSTEM_NAME))  LIKE  ?  ";
			}

			sql.append(" SELECT SYSTEM_ID, SYSTEM_NAME, CREATED_DATE FROM "
					+ schemaName + "METAB_SYSTEM ");

			// With no criteria, every row of the table is returned, ordered by SYSTEM_NAME.
			if (!dSqlCriteria.trim().equalsIgnoreCase("")) {
				sql.append(" WHERE  " + dSqlCriteria);
			}
			
			sql.append(" ORDER BY SYSTEM_NAME ");

			dSql = sql.toString();
			if (logger.isDebugEnabled()) logger.debug("debug>>>>>>dSql = " + dSql);

			ps = conn.prepareStatement(dSql);
			int cnt = 1;

			// Binds the wildcard pattern only when the LIKE clause was added, using the same
			// condition that built it.
			if (prmSystemName != null && prmSystemName.trim().length() != 0) {
				ps.setString(cnt++, prmSystemName);
			}
			
			
			rs = ps.executeQuery();
			// Each row becomes a new SystemM; if nothing matches, the returned Vector is empty
			// rather than null.
			while(rs.next()){
				SystemM prmSystemM = new SystemM();
				 prmSystemM.setSystemId(rs.getString(1));
				 prmSystemM.setSystemName(rs.getString(2));
				 prmSystemM.setCreatedDate(rs.getDate(3));
				 result.addElement(prmSystemM);
			}
		
			rs.close();
			ps.close();
			
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			// A failure while closing is rethrown, and an exception thrown from finally replaces
			// any exception already in flight from the try block.
			try {
				if (rs != null) rs.close();
				if (ps != null) ps.close();
				try{
					conn.commit();
				} catch(Exception ex){
					// commit failure is ignored
				}
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new UserDetailException(ex.getMessage());
			}
		}
		return result;
	}


@Override
public String getSystemID(String SystemName) throws UserDetailException {
		// Stays "" when no row matches the name. The comparison is exact, with no case folding or
		// trimming.
		String systemID = "";
		try {

			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append("	SELECT  M_SYS.SYSTEM_ID FROM "+schemaName+"METAB_SYSTEM M_SYS");
			sql.append("	WHERE M_SYS.SYSTEM_NAME =? ");
					
			dSql = sql.toString();
			if(logger.isDebugEnabled()) logger.debug("dSql = " + dSql);

			PreparedStatement ps = conn.prepareStatement(dSql);
			ResultSet rs = null;

			int cnt = 1;
			ps.setString(cnt++, SystemName);
			rs = ps.executeQuery();

			// If several rows share the name, the id of the last row read is returned.
			while ( rs.next()) {
				systemID =rs.getString(1);

			}

			rs.close();
			ps.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				try{
					conn.commit();
				} catch(Exception ex){
					// commit failure is ignored
				}
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new UserDetailException(ex.getMessage());
			}
		}
		return systemID;
	}

	/**
	 * Returns null if the locator fails. Callers then fail at their first use of conn, and that
	 * failure surfaces as UserDetailException.
	 */
	public Connection getConnection() {
	try {
		return IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
		} catch (Exception e) {
		logger.fatal("Connection is null");
		e.printStackTrace();
		return null;
		}
		
	}


}
