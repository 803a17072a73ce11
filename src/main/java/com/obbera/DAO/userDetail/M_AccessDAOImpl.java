/*
 * Reads access records from the METAB_ACCESS table, either as a filtered list of ID and name pairs
 * or as one access ID. The single ID is found by joining METAB_ACCESS with the system, object and
 * object-access tables. Each query method opens its own connection through getConnection and
 * stores it in the shared conn field. It prefixes the schema text to each table name, binds its
 * parameters and maps the rows, then commits and closes in a finally block. Every failure reaches
 * the caller as a UserDetailException that carries only the original message.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class M_AccessDAOImpl implements M_AccessDAO {
	private static Logger logger = Logger.getLogger(M_AccessDAOImpl.class);
	/**
	 * Loaded once when the class is initialised, and each instance then reads A2M_SCHEMA from it.
	 * That text is joined to table names with nothing between, so it must carry any separator
	 * itself.
	 */
	private static PropertiesUtil prop = new PropertiesUtil(
			"C:\\oneweb\\A2MConfig.properties");
	private String schemaName = prop.getProperty("A2M_SCHEMA");
	private Connection conn = null;

	/**
	 * Method selectTableMETAB_ACCESSCriteria
	 * 
	 * @param prmAccessName
	 * 
	 * @return Vector
	 * 
	 * @throws UserDetailException
	 */
	public Vector selectTableMETAB_ACCESSCriteria(String prmAccessName) 
									throws UserDetailException {
		Vector result = new Vector();
        try{
            conn = getConnection();
            StringBuffer sql = new StringBuffer("");
			String dSqlCriteria = "";
			ObjectAccessM prmAccessM = null;
			// A non-empty name becomes an upper-case contains pattern, so "adm" becomes "%ADM%",
			// which is compared against the UPPER(RTRIM(...)) column expression.
			if (prmAccessName != null && (!prmAccessName.equals(""))) {
				prmAccessName = prmAccessName.toUpperCase();
				prmAccessName = "%" + prmAccessName + "%";
			}
            // dSqlCriteria is still empty here, so the else branch sets it. A whitespace-only name
            // such as "  " was wrapped above to "%  %", whose trimmed length is 4, so it is still
            // bound as a filter.
            if ((prmAccessName != null) && (prmAccessName.trim().length() != 0)) {
                if (dSqlCriteria.length() > 0) {
					dSqlCriteria += " AND UPPER(RTRIM(ACCESS_NAME))  LIKE    ?  ";
                }else{
					dSqlCriteria = "  UPPER(RTRIM(ACCESS_NAME))  LIKE   ?  ";
                }
            }
            sql.append(" SELECT ACCESS_ID, ACCESS_NAME FROM " 
							+ schemaName + "METAB_ACCESS ");
            // With a null or empty name no WHERE clause is added, and every row is returned
            // ordered by name.
            if (!dSqlCriteria.trim().equalsIgnoreCase("")) {
				sql.append(" WHERE  " + dSqlCriteria);
			}
			sql.append(" ORDER BY ACCESS_NAME ");
            String dSql = sql.toString();
            if(logger.isDebugEnabled()){
				logger.debug("debug>>>>>> dSql = " + dSql);
			}
			PreparedStatement ps = conn.prepareStatement(dSql);
            // Same test as when the criteria were built, so a parameter is bound exactly when the
            // SQL has its one placeholder.
            if ((prmAccessName != null) && 
				(prmAccessName.trim().length() != 0)) {
				ps.setString(1, prmAccessName);
			}
			ResultSet rs = null;
            rs = ps.executeQuery();
            while (rs.next()){
                prmAccessM = new ObjectAccessM();
                prmAccessM.setAccessID(rs.getString(1));
                prmAccessM.setAccessName(rs.getString(2));
                result.addElement(prmAccessM);
			}
            rs.close();
            ps.close();
		}catch (Exception e){
            e.printStackTrace();
            throw new UserDetailException(e.getMessage());
		}finally{
            // A commit failure is ignored. If close throws, its UserDetailException replaces any
            // exception already leaving the try block.
            try {
                try {
                    conn.commit();
                }catch (Exception ex) {
                }
                conn.close();
			}catch (Exception finalEx){
                finalEx.printStackTrace();
                throw new UserDetailException(finalEx.getMessage());
			}
		}
        return result;
	}
	
	/**
	* Method selectAccessID
	* 
	* @param prmAccessName
	* 
	* @param prmSystemName
	* 
	* @return String
	* 
	* @throws UserDetailException
	 */
	public String selectAccessID(String prmAccessName, String prmSystemName) 
									throws UserDetailException {
        String result = "";
        try{
            conn = getConnection();
            StringBuffer sql = new StringBuffer("");
            sql.append(" SELECT DISTINCT  METAB_ACCESS.ACCESS_ID ");
            sql.append(" from " + schemaName + "METAB_SYSTEM," 
						+ schemaName + "OBJECT," + schemaName + "OBJECT_ACCESS,"
                                        + schemaName + "METAB_ACCESS WHERE  ");
            sql.append(" METAB_SYSTEM.SYSTEM_ID = OBJECT.SYSTEM_ID ");
            sql.append(" AND OBJECT.OBJECT_ID = OBJECT_ACCESS.OBJECT_ID ");
            sql.append(" AND OBJECT_ACCESS.ACCESS_ID =  METAB_ACCESS.ACCESS_ID ");
            sql.append(" AND METAB_ACCESS.ACCESS_NAME = ?  AND METAB_SYSTEM.SYSTEM_NAME = ?");
            String dSql = sql.toString();
            if(logger.isDebugEnabled()){
				logger.debug("debug>>>>>> dSql = " + dSql);
			}
            PreparedStatement ps = conn.prepareStatement(dSql);
            // Names are trimmed and compared exactly, not as patterns. A null name throws here and
            // is reported as UserDetailException.
            ps.setString(1, prmAccessName.trim());
            ps.setString(2, prmSystemName.trim());
			ResultSet rs = null;
            rs = ps.executeQuery();
            // With several matching rows the last one read wins, and with no ORDER BY which row
            // that is depends on the database. With no match the result stays empty.
            while (rs.next()) {
                result = rs.getString(1);
			}
            rs.close();
            ps.close();
		}catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}finally{
            try {
                try {
                    conn.commit();
                }catch (Exception ex){
				}
                conn.close();
			}catch (Exception finalEx) {
				finalEx.printStackTrace();
				throw new UserDetailException(finalEx.getMessage());
			}
		}
        return result;
	}
    
	/**
	 * On failure this logs and returns null. The caller's next use of the connection then throws,
	 * and the caller reports it as UserDetailException.
	 */
	public Connection getConnection(){
        try{
			return IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
        }catch(Exception e){
			logger.fatal("Connection is null");
            e.printStackTrace();
            return null;
		}
	}
}
