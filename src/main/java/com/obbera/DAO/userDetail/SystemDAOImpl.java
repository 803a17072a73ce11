/*
 * Inserts, updates, deletes and reads rows of the METAB_SYSTEM table, keyed on SYSTEM_ID, and maps
 * them to and from SystemM. Each public method calls a package-level method. That method opens a
 * connection from IAMServiceLocator, stores it in the field conn, runs one prepared statement and
 * closes the connection in its finally block. Any failure is printed and rethrown as
 * UserDetailException with the original message. saveUpdateModelSystemM chains the update and
 * insert paths into an upsert on SYSTEM_ID.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.SystemM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class SystemDAOImpl implements SystemDAO {	
	
	/**
	 * Loaded once, when the class initializes, from a fixed file path.
	 */
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	/**
	 * The schema value is placed directly in front of each table name, so it must carry its own
	 * separator; for example "A2M." gives "A2M.METAB_SYSTEM".
	 */
	private String schemaName = prop.getProperty("A2M_SCHEMA");  // Get the schema .. 
	/**
	 * Each data method overwrites this with a fresh connection and closes it before returning, so
	 * it holds only the connection of the call in progress.
	 */
	Connection conn = null;

	
	//------ Create Section ------//
	public void createModelSystemM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try {	 		
			    createTableMETAB_SYSTEM( prmSystemM);
	  	} catch (Exception e) {
	     	e.printStackTrace();
	     	// Only the message is passed on; the original exception type and stack trace are
	     	// printed and then dropped.
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
	  	}
	}

	/**
	 * Inserts one row whose CREATED_DATE comes from the database's CURRENT_TIMESTAMP, so any date
	 * set on prmSystemM is ignored; it does not look for an existing row first.
	 */
	void createTableMETAB_SYSTEM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try { 
			
	  		// If the locator fails, getConnection returns null and the next call on conn throws,
	  		// which reaches the caller as UserDetailException.
	  		conn = this.getConnection();
	  		StringBuffer sql = new StringBuffer("");
			sql.append("insert into " + schemaName + "METAB_SYSTEM ");  
			sql.append("(CREATED_DATE, SYSTEM_ID, SYSTEM_NAME) ");
			sql.append("values (CURRENT_TIMESTAMP,?,?)");
	
			// Fetch the SQL.
			String dSql = sql.toString();  
			PreparedStatement ps = conn.prepareStatement(dSql); 
			ps.setString(1,prmSystemM.getSystemId());
			ps.setString(2,prmSystemM.getSystemName());
			ps.executeUpdate();
			ps.close(); 
		} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
		} finally {						
			try { 
				try {
					// A failed commit is ignored so the connection is still closed; whether the
					// insert persists then depends on the connection's auto-commit setting.
					conn.commit();
				} catch (Exception ex1) { }		
				conn.close();
					
			} catch (Exception e) {
		     	e.printStackTrace();
		     	// An exception thrown here replaces any exception already leaving the try block.
		     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());					
			}					
		}
	}

	//------ Save Section ------//
		
	public void saveModelSystemM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try {			
				
				// Only updates: when no row has this SYSTEM_ID nothing is written, no error is
				// raised, and the row count is discarded.
				updateModelSystemM(prmSystemM);
			
	  	} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
	  	}
	}

	void updateModelSystemM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try {	
				
				updateTableMETAB_SYSTEM( prmSystemM);
		
	  	} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
	  	}
	}

	
	//------ DELETE Section ------//
	
	public void deleteModelSystemM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try {			
				deleteTableMETAB_SYSTEM( prmSystemM);
	
	  	} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
	  	}
	}

	/**
	 * Deletes every row with a matching SYSTEM_ID; zero matches is not an error. Unlike insert and
	 * select, it issues no commit before closing.
	 */
	void deleteTableMETAB_SYSTEM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try { 
	  		conn = this.getConnection();
	  		StringBuffer sql = new StringBuffer("");
			sql.append("DELETE FROM " + schemaName + "METAB_SYSTEM ");
			sql.append(" WHERE SYSTEM_ID= ? ");
			
			// Fetch the SQL.
			String dSql = sql.toString(); 
			PreparedStatement ps = conn.prepareStatement(dSql); 
			ps.setString(1,prmSystemM.getSystemId());
			ps.executeUpdate();
			ps.close(); 
		} 
		catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
		} 
		finally {				
					
			try {  				
				conn.close();
				} catch (Exception e) {
			     	e.printStackTrace();
			     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());					
				}
			}					
	}

	
	//------- Load Seaction ------//
	
	public SystemM loadModelSystemM(String systemId) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		try {			 		
				com.obbera.model.SystemM prmSystemM = selectTableMETAB_SYSTEM(systemId);
			 	return (prmSystemM);
	 		
	  	} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
	  	}
	}

	/**
	 * Returns a new SystemM even when no row matches, with its fields left as constructed, so a
	 * caller cannot tell "not found" from the result alone; findByPrimaryKey answers that.
	 */
	SystemM selectTableMETAB_SYSTEM(String systemId) throws com.obbera.DAO.userDetail.exception.UserDetailException {		
		try {	
	  		conn = this.getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("SELECT CREATED_DATE, SYSTEM_ID, SYSTEM_NAME FROM " + schemaName + "METAB_SYSTEM ");
			sql.append(" WHERE SYSTEM_ID = ?");  
			
			// Fetch the SQL.
			String dSql = sql.toString(); 
			PreparedStatement ps = conn.prepareStatement(dSql); 
			ResultSet rs = null; 
			ps.setString(1,systemId);  
			rs = ps.executeQuery(); 
			
			// row by row reading
			com.obbera.model.SystemM prmSystemM = new com.obbera.model.SystemM();
			// If several rows match, each one overwrites the previous values, so the last row read
			// wins.
			while (rs.next()){
				// CREATED_DATE
				prmSystemM.setCreatedDate(rs.getDate(1));	
				
				// SYSTEM_ID
				prmSystemM.setSystemId(rs.getString(2));	
				
				// SYSTEM_NAME
				prmSystemM.setSystemName(rs.getString(3));	
				
			}					
			// Close db object.			
			rs.close();
		    ps.close();	
		    return (prmSystemM);			
		} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
		} finally {
			//---> Close connecion 		
			try {
				try {
					conn.commit();
				} catch (Exception ex1) { }
				conn.close();		
			} catch (Exception e) {
		     	e.printStackTrace();
		     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());					
			}					
		}
	}

	//------ Data Existing Check Section ------//
	
	public boolean findByPrimaryKey(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		// Returns true as soon as one row with the given SYSTEM_ID exists, and false otherwise. It
		// checks only that the row exists and reads none of its values.
		try { 
			
  		conn = this.getConnection();
  		StringBuffer sql = new StringBuffer("");
		sql.append("SELECT * FROM " + schemaName + "METAB_SYSTEM ");
		sql.append(" WHERE SYSTEM_ID = ?");  
		
		// Fetch the SQL.
		String dSql = sql.toString(); 
		PreparedStatement ps = conn.prepareStatement(dSql); 
		ResultSet rs = null;
		
		ps.setString(1,prmSystemM.getSystemId());
		rs = ps.executeQuery(); 
		if(rs.next()) {
			rs.close();
		    ps.close();	
		    conn.close();
		    return (true);
		}
		rs.close();
	    ps.close();	
		} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
		} finally {		
			try {
				try {
					conn.commit();
				} catch (Exception ex1) { }
				conn.close();					
			} catch (Exception e) {
		     	e.printStackTrace();
		     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());					
			}					
		}	
	return (false);
	}	
	
	//------ Save Section ------//
	
	public void saveUpdateModelSystemM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		// The update runs first, and the insert runs on a new connection only when the update
		// touched zero rows. For example, an ID with no row makes executeUpdate return 0, so the
		// row is inserted with CURRENT_TIMESTAMP. For an existing ID, the update also overwrites
		// CREATED_DATE with the model's value.
		try {			
		double returnRows = 0;
		
		returnRows = updateTableMETAB_SYSTEM(prmSystemM);
		
		if(returnRows == 0) {
			createTableMETAB_SYSTEM(prmSystemM);
		}
		
	  	} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
	  	}
	}

	/**
	 * Returns executeUpdate's affected-row count widened from int to double;
	 * saveUpdateModelSystemM compares it with 0.
	 */
	double updateTableMETAB_SYSTEM(com.obbera.model.SystemM prmSystemM) throws com.obbera.DAO.userDetail.exception.UserDetailException {
		double returnRows = 0;
		 
		try {			
			
	  		conn = this.getConnection();
	  		StringBuffer sql = new StringBuffer("");
			sql.append("UPDATE  ");		
			sql.append(schemaName + "METAB_SYSTEM ");
			sql.append(" SET CREATED_DATE = ?, SYSTEM_NAME = ?");
			sql.append(" WHERE SYSTEM_ID = ?");  	
				
			// Fetch the SQL.
			String dSql = sql.toString(); 
			PreparedStatement ps = conn.prepareStatement(dSql); 
			
			ps.setDate(1,prmSystemM.getCreatedDate());
			ps.setString(2,prmSystemM.getSystemName());
		 	ps.setString(3,prmSystemM.getSystemId());
			returnRows = ps.executeUpdate();
			
			ps.close(); 
			
		} catch (Exception e) {
	     	e.printStackTrace();
	     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());
		} finally {						
			try { 
				conn.close();
			} catch (Exception e) {	
		     	e.printStackTrace();
		     	throw new com.obbera.DAO.userDetail.exception.UserDetailException(e.getMessage());					
			}					
		}	
	return returnRows;
	}	
	
	/**
	 * Returns null instead of throwing when the locator fails, so the failure shows up at the
	 * caller's first use of the connection.
	 */
	public Connection getConnection() {
		Connection conn;
		
		try{
			//---> Get Connection from ServiceLocator.
			conn = IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
			
		}catch (Exception e){
			e.printStackTrace();
			return null;
		}	
		
		return conn;	
	}
	
}
