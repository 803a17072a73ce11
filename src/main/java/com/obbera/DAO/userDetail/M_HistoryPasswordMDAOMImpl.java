/*
 * Stores and queries rows of HISTORY_PASSWORD, which are keyed by user name and carry a STATUS
 * column and a per-user SEQ number. createTableHISTORYPASSWORD inserts a history entry, and
 * updateStatusByUserName changes the status of all of a user's rows at once. The two readers look
 * only at rows whose STATUS is 'A': one returns the highest SEQ and the other the stored PASSWORD
 * values. Each method takes its own connection from getConnection into the conn field and closes
 * it in finally. The readers also commit there and ignore commit failures.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.HistoryPasswordM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/*
 *******************************************************************************
 * Purpose     : To Connect for META table 'HISTORY_PASSWORD'.
 *******************************************************************************
 */
public class M_HistoryPasswordMDAOMImpl implements M_HistoryPasswordMDAO{
	private static Logger logger = Logger.getLogger(M_HistoryPasswordMDAOMImpl.class);
	private static PropertiesUtil prop = new PropertiesUtil(
			"C:\\oneweb\\A2MConfig.properties");
	private String schemaName = prop.getProperty("A2M_SCHEMA");
    /**
     * Package-private and overwritten by every method call; each method closes the connection it
     * stored before it returns.
     */
    Connection conn = null;
    
    public M_HistoryPasswordMDAOMImpl(){
    }
	
	/*
	 *******************************************************************************
	 * Method : createTableHISTORYPASSWORD
	 * Purpose: insert table HISTORY_PASSWORD
	 * Input  : HistoryPasswordM
	 * Output : NONE
	 *******************************************************************************
	 */
	public void createTableHISTORYPASSWORD(HistoryPasswordM prmHistoryPasswordM) 
																throws UserDetailException {
		PreparedStatement ps = null;
		try{
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("insert into " + schemaName + "HISTORY_PASSWORD ");
            // Seven columns but six placeholders, because the database fills UPDATE_DATE with
            // CURRENT_TIMESTAMP.
            sql.append("(USER_NAME, PASSWORD, STATUS, ID, SEQ, UPDATE_BY, UPDATE_DATE) ");
            sql.append("values (?,?,?,?,?,?,CURRENT_TIMESTAMP)");
            
			String dSql = sql.toString();
			if (logger.isDebugEnabled()) {
				logger.debug("debug>>>>>> dSql = " + dSql);
			}
			ps = conn.prepareStatement(dSql);
			
			ps.setString(1, prmHistoryPasswordM.getUserName());
			ps.setString(2, prmHistoryPasswordM.getPassword());
			ps.setString(3, prmHistoryPasswordM.getStatus());
			ps.setString(4, prmHistoryPasswordM.getId());
			// SEQ is bound as an int. selectMaxSeqByUser reads the highest SEQ among a user's
			// active rows.
			ps.setInt(5, prmHistoryPasswordM.getSeq());
			ps.setString(6, prmHistoryPasswordM.getUpdateBy());
			
			ps.executeUpdate();
			ps.close();
		}catch(SQLException ex){
			ex.printStackTrace();
			logger.debug("error code>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>>" + ex.getErrorCode());
			throw new UserDetailException(Integer.toString(ex.getErrorCode()));
		}catch (Exception e){
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}finally{
			// No commit is issued on this path, so the insert persists only if the connection
			// commits it itself.
			try{
				if (ps != null) ps.close();
				conn.close();
			}catch (Exception e){
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
	}
	
	/**
	 * Method updateStatusByUserName
	 * update HISTORY_PASSWORD table
	 * @param prmStatus
	 * @param prmUserName
	 * @return double
	 * @throws UserDetailException
	 */
	public double updateStatusByUserName(String prmStatus,String prmUserName) throws UserDetailException{
    	// executeUpdate returns an int row count, which is widened to double for the return value,
    	// so 3 updated rows give 3.0.
    	double returnRows = 0;
    	PreparedStatement ps = null;
    	try{
        	conn = getConnection();
            StringBuffer sql = new StringBuffer("");
			sql.append("UPDATE  " + schemaName + "HISTORY_PASSWORD ");
			sql.append(" SET STATUS = ? ");
			// There is no status condition, so every row for the user is set to the new status,
			// active or not.
			sql.append(" WHERE USER_NAME = ?");
			String dSql = sql.toString();
			
			logger.debug("dSql>>>>>>>" + dSql);
			ps = conn.prepareStatement(dSql);
            // Both arguments are trimmed, and a null argument throws here and is reported as
            // UserDetailException.
            ps.setString(1, prmStatus.trim());
			ps.setString(2, prmUserName.trim());
			returnRows = ps.executeUpdate();
            ps.close();
		}catch(Exception e){
    		e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}finally{
    		try{
    			if (ps != null) ps.close();
    			conn.close();
			}catch(Exception e){
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
    	return returnRows;
	}
	
	/**
	 * Method selectMaxSeqByUser
	 * 
	 * @param prmUserName
	 * 
	 * @return int
	 * 
	 * @throws UserDetailException
	 */
	public int selectMaxSeqByUser(String prmUserName) throws UserDetailException{
		int result = 0;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			// MAX over no rows still yields one row holding SQL NULL, and getInt reads that as 0.
			// A user with no active history therefore gets 0.
			sql.append("SELECT MAX(SEQ) AS MAX_SEQ FROM " + schemaName + "HISTORY_PASSWORD WHERE USER_NAME = ? AND STATUS = 'A' ");
			String dSql = sql.toString();
			if (logger.isDebugEnabled()) {
				logger.debug("debug>>>>>> dSql = " + dSql);
            }
            ps = conn.prepareStatement(dSql);
			ps.setString(1, prmUserName.trim());
			rs = ps.executeQuery();
			if (rs.next()) {
				result = rs.getInt("MAX_SEQ");
			}
			rs.close();
			ps.close();
		}catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}finally{
			try{
				// The try block may already have closed the result set and statement; closing them
				// again has no effect in JDBC.
				if (rs != null) rs.close();
				if (ps != null) ps.close();
				try {
					conn.commit();
				}catch (Exception ex){
				}
				conn.close();
			}catch (Exception e){
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * Method getPasswordsByUser
	 * 
	 * @param prmUserName
	 * 
	 * @return Vector
	 * 
	 * @throws UserDetailException
	 */
	public Vector getPasswordsByUser(String prmUserName) throws UserDetailException{
		Vector result = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			// Returns one string per active row in no defined order, and an empty Vector for a
			// user with no active rows.
			sql.append("SELECT PASSWORD FROM " + schemaName + "HISTORY_PASSWORD WHERE USER_NAME = ? AND STATUS = 'A' ");
			String dSql = sql.toString();
			if (logger.isDebugEnabled()) {
				logger.debug("debug>>>>>> dSql = " + dSql);
            }
            ps = conn.prepareStatement(dSql);
			ps.setString(1, prmUserName.trim());
			rs = ps.executeQuery();
			while (rs.next()){
				result.addElement(rs.getString("PASSWORD"));
			}
			rs.close();
			ps.close();
		}catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}finally{
			try{
				if (rs != null) rs.close();
				if (ps != null) ps.close();
				try {
					conn.commit();
				}catch (Exception ex){
				}
				conn.close();
			}catch (Exception e){
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
		return result;
	}
	
	/**
   	 * Method getConnection
   	 * @return Connection
   	 */
	public Connection getConnection(){
    	// Logs and returns null when the locator fails. Callers then fail on their first use of
    	// the connection and report UserDetailException.
    	try{
    		return IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
		}catch(Exception e){
			logger.fatal("Connection is null");
    		e.printStackTrace();
    		return null;
		}
	}
}
