/*
 * Appends one audit row to TRANSACTION_LOGS per createTableLogs call. The database's
 * CURRENT_TIMESTAMP supplies CREATED_DATE, not a Java clock value. The method takes a connection
 * from getConnection, binds the four caller values in column order, executes the insert, and
 * closes the connection in finally.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;

import org.apache.log4j.Logger;

public class M_TransactionLogsMDAOImpl implements M_TransactionLogsMDAO {
	private static Logger logger = Logger.getLogger(M_TransactionLogsMDAO.class);
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	private String schemaName = prop.getProperty("A2M_SCHEMA");
	private Connection conn = null;
	
	@Override
	public void createTableLogs(int Id, String createdBy, String logsM, String actionID ) throws UserDetailException {
		PreparedStatement ps = null;
		try {
		
			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append( "insert into "+schemaName+"TRANSACTION_LOGS ");
			sql.append( "(ID,CREATED_BY,CREATED_DATE,MESSAGE_LOGS,ACTION_ID) ");
			sql.append( "values (?,?,CURRENT_TIMESTAMP,?,?)" );
			 
			dSql = sql.toString();
			// The SQL and all four bound values are written only when debug logging is enabled.
			if (logger.isDebugEnabled()){
				logger.debug("debug>>>>>> dSql = " + dSql);
				logger.debug("debug>>>>>> id = " + Id);
				logger.debug("debug>>>>>> userName = " + createdBy);
				logger.debug("debug>>>>>> messages = " + logsM);
				logger.debug("debug>>>>>> actionID = " + actionID);				
			}
			
			ps = conn.prepareStatement(dSql);
			
			ps.setInt(1, Id);
			ps.setString(2, createdBy);
			ps.setString(3, logsM);
			ps.setString(4, actionID);
			// No commit is issued in this class, so whether the row persists follows the
			// connection's auto-commit mode.
			ps.executeUpdate();
			ps.close();

		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			// Close failures are printed but not rethrown, so a failed close never turns a
			// completed insert into an error.
			try {
				if (ps != null) ps.close();
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
			}
		}
	}
	
	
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
