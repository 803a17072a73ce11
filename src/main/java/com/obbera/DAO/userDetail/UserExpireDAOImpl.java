/*
 * matchCaseExpire first requests a log ID, then picks one of three expiry rules by caseID. For
 * that rule it builds an UPDATE on USERS and a TRANSACTION_LOGS INSERT as literal SQL strings. It
 * passes both to updateUserExpire, which runs them on one connection taken from IAMServiceLocator.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.IAMDAOFactory;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
import com.obbera.DAO.util.exception.UniqueIDIAMGenerateException;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.Vector;

/**
 * Disables expired users ('E' to 'D') and logs each run that changes rows. A database failure is
 * printed and thrown as a RuntimeException.
 */
public class UserExpireDAOImpl implements UserExpireDAO {

	/**
	 * Set by each call to updateUserExpire and closed in that call's finally block.
	 */
	Connection conn = null;
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	private String schemaName = prop.getProperty("A2M_SCHEMA");  // Get the schema .. 
	
	/**
	 * Runs sql, then sqlTransaction only when at least one row changed. Both run on one connection
	 * with no explicit commit; an SQLException is rethrown as a RuntimeException, so the caller's
	 * transaction keeps no update without its log row.
	 */
	private void updateUserExpire(String sql,String sqlTransaction) {		
		PreparedStatement ps = null;
		Vector<String> userExpireVector = null;
	    
	    try 
	    {	    	
	    	userExpireVector = new Vector<String>();	    	
	    	
	    	//---> CONNECTION <---//	    
	    	conn = this.getConnection();
	    	
	    	//<----- Update Data Section----->//	    	
	    	ps = conn.prepareStatement(sql);	    
	    	int iRow = ps.executeUpdate();
	    	
	    	//<---- Insert Logs Section ---->//	    	
	    	if(iRow != 0)
	    	{    		    		    	
	    		// Close Connector of ps
	    		if (ps != null) 
	    		{
	    			try 
	    			{
	    				// The first statement is closed before ps is reassigned, so the finally
	    				// block only has to close the log statement.
	    				ps.close(); 
	    				ps = null;
	    			} 
	    			catch (SQLException sqlEx) 
	    			{ 
	    				sqlEx.printStackTrace();
	    				ps = null;
	    			}
	    		}	
	    		    		    		    	
	    		ps = conn.prepareStatement(sqlTransaction);
    			ps.executeUpdate();
		    			    	    	
	    	}
	    	
	    }
	    catch (SQLException sqlEx) 
	    { 
		    sqlEx.printStackTrace();
		    // Only the message text is kept; the SQLException is not attached as the cause.
		    throw new RuntimeException(sqlEx.toString());
	    }
	    finally
	    {
	    	// Close Connector of ps
	    	if (ps != null) 
	    	{
	    		try 
	    		{
	    			ps.close();
	    			ps = null;
	    		} 
	    		catch (SQLException sqlEx) 
	    		{ 
	    			sqlEx.printStackTrace();
	    			ps = null;
	    		}
	    	}
	    	
	    	// Close Connection	    	
	    	if (conn != null) 
	    	{
	    		
		    	try 
		    	{
		        	// A failure to close is printed and swallowed, so it never replaces the
		        	// outcome of the statements.
		        	conn.close();
		    	}
		    	catch (SQLException sqlEx) 
		    	{ 
		    		sqlEx.printStackTrace();
		    	}
		    		
	    	}
	    		    	
	    }
	}
	
	@Override
	public void matchCaseExpire(int caseID) {
		String sql = null;
		String sqlTrans = null;
		
		UniqueIDIAMGeneratorDAO uniqueDAO = IAMDAOFactory.getUniqueIDIAMGeneratorDAO();
		String transID = null;		
		
		try {
			
			// The ID is requested before the switch, so a caseID other than 1, 2 or 4 still
			// requests one and then runs nothing.
			transID = uniqueDAO.getUniqueID("LOG_ID");
		
			switch (caseID) {
			
				case 1 :

				// Case 1 disables a user when LASTUPDATE plus TOTAL_EXPIREDAYS, taken from the
				// USERS_EXPIRED row with reason LASTUPDATE, falls before today. Both sides become
				// yyyy/MM/dd text, whose year-first order matches date order, so the comparison
				// works by day and ignores time of day.
				sql = "update " + schemaName + "USERS set STATUS = '" + "D" + "' "
							+ "where TO_CHAR(TO_DATE((LASTUPDATE + (select TOTAL_EXPIREDAYS from " +  schemaName + "USERS_EXPIRED "
							+ "where EXPIRED_REASON = '" + "LASTUPDATE" + "')), '" + "dd/mm/yyyy" + "') , 'yyyy/MM/dd') "
							+ "< TO_CHAR(TO_DATE(CURRENT_TIMESTAMP, '" + "dd/mm/yyyy" + "') , 'yyyy/MM/dd') "
							+ "and (STATUS ='" + "E" + "')";
					
					// ---> Transaction Logs Part 	
					sqlTrans = "INSERT INTO " + schemaName + "TRANSACTION_LOGS(ID, CREATED_BY, CREATED_DATE, MESSAGE_LOGS, ACTION_ID) "
							+ "VALUES('" + transID + "', '" + "admin" + "', CURRENT_TIMESTAMP, '" + "update user inactive ( case LASTUPDATE )" + "', '"
									+ "L0002" + "')";					
					// Each case reuses transID, so one call writes at most one log row. The row
					// always has ACTION_ID L0002 and a message naming the rule.
					updateUserExpire(sql,sqlTrans);				
					
				break;
				
				case 2 :
				
					// Case 2 adds EXTENT_DATE days to EXPIRED_DATE_OF_PASSWORD and compares the
					// result with today by day, as in case 1.
					sql = "update " + schemaName + "USERS set STATUS = '" + "D" + "' "
							+ "where TO_CHAR(TO_DATE((EXPIRED_DATE_OF_PASSWORD + EXTENT_DATE), '" + "dd/mm/yyyy" + "'), 'yyyy/MM/dd') < TO_CHAR(TO_DATE(CURRENT_TIMESTAMP, '" 
							+ "dd/mm/yyyy" + "'), 'yyyy/MM/dd') and (STATUS ='" + "E" + "')";					
					
					// ---> Transaction Logs Part
					sqlTrans = "INSERT INTO " + schemaName + "TRANSACTION_LOGS(ID, CREATED_BY, CREATED_DATE, MESSAGE_LOGS, ACTION_ID) "
							+ "VALUES('" + transID + "', '" + "admin" + "', CURRENT_TIMESTAMP, '" + "update user inactive ( case EXPIRED_DATE_OF_PASSWORD )" + "', '"
									+ "L0002" + "')";					
					updateUserExpire(sql,sqlTrans);					
				
				break;
				
				case 4 :
				
					 // Case 4 compares EXPIRED_DATE itself with today, by day.
					 sql = "update " + schemaName + "USERS set STATUS = '" + "D" + "' "
							 + "where TO_CHAR(TO_DATE(EXPIRED_DATE, '" + "dd/mm/yyyy" + "'), 'yyyy/MM/dd') "
							 + " < TO_CHAR(TO_DATE(CURRENT_TIMESTAMP, '" + "dd/mm/yyyy" + "'), 'yyyy/MM/dd') "
							 + "and (STATUS ='" + "E" + "')";
					 
					// ---> Transaction Logs Part
					sqlTrans = "INSERT INTO " + schemaName + "TRANSACTION_LOGS(ID, CREATED_BY, CREATED_DATE, MESSAGE_LOGS, ACTION_ID) "
							+ "VALUES('" + transID + "', '" + "admin" + "', CURRENT_TIMESTAMP, '" + "update user inactive ( case EXPIRED_DATE )" + "', '"
									+ "L0002" + "')";					
					updateUserExpire(sql,sqlTrans);	
			
					break;
			
				}
			
		} catch (UniqueIDIAMGenerateException e) {
			// If no log ID can be obtained, the error is printed, no user is updated and the
			// caller is not told.
			e.printStackTrace();
		}
	
	}

	//-----> Establish Connection Section <-----//	
	private static Connection getConnection() {
		// Returns null when the locator fails. updateUserExpire then throws a NullPointerException
		// at prepareStatement, which is not an SQLException and so propagates unwrapped.
		Connection conn;
		
		try {
			conn = IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
		} catch (Exception e) {
			e.printStackTrace();
			return null;
		}			
		return conn;
	}	
}
