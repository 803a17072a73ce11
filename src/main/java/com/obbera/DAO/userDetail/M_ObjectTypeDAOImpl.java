/*
 * Lists object types from METAB_OBJECT_TYPE, optionally filtered by a case-insensitive contains
 * match on the type name and always ordered by type name. The one query method takes a connection
 * from getConnection into the conn field and puts the A2M_SCHEMA text in front of the table name.
 * It maps each row to an ObjectTypeM, then commits and closes in finally. Failures are rethrown as
 * UserDetailException with the original message.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectTypeM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 *******************************************************************************
 * Purpose : To Connect for META table 'METAB_OBJECT_TYPE'.
 *******************************************************************************
 */
public class M_ObjectTypeDAOImpl implements M_ObjectTypeDAO{
	private static Logger logger = Logger.getLogger(M_ObjectTypeDAOImpl.class);
	/**
	 * Read once at class initialisation, and the schema text is joined to the table name with no
	 * separator added.
	 */
	private static PropertiesUtil prop = new PropertiesUtil(
			"C:\\oneweb\\A2MConfig.properties");
	private String schemaName = prop.getProperty("A2M_SCHEMA");
	private Connection conn = null;
	
	/*
	 ******************************************************************************
	 * CONSTRUCTOR : M_ObjectTypeDAOImpl
	 * Method : M_ObjectTypeDAOImpl
	 * Purpose: NEW M_ObjectTypeDAOImpl
	 * Input  : NONE
	 * Output : NONE
	 ******************************************************************************
	 */
	public M_ObjectTypeDAOImpl() {
	}
	
	/**
	 * Method selectTableMETAB_OBJECT_TYPECriteria
	 * 
	 * @param prmObjTypeName
	 * 
	 * @return Vector
	 * 
	 * @throws UserDetailException
	 */
	public Vector selectTableMETAB_OBJECT_TYPECriteria(String prmObjTypeName) 
															throws UserDetailException {
		Vector result = new Vector();
		PreparedStatement ps = null;
		ResultSet rs = null;
        try{
            conn = getConnection();
            StringBuffer sql = new StringBuffer("");
			String dSqlCriteria = "";
			ObjectTypeM prmObjTypeM = null;
			// A non-empty name is upper-cased and wrapped in wildcards, so "Page" becomes
			// "%PAGE%". A null or empty name leaves the query unfiltered.
			if (prmObjTypeName != null && (!prmObjTypeName.equals(""))) {
				prmObjTypeName = prmObjTypeName.toUpperCase();
				prmObjTypeName = "%" + prmObjTypeName + "%";
			}
            if ((prmObjTypeName != null) 
						&& (prmObjTypeName.trim().length() != 0)) {
                // dSqlCriteria is empty at this point, so the else branch supplies the single
                // placeholder.
                if (dSqlCriteria.length() > 0) {
					dSqlCriteria += " AND UPPER(RTRIM(OBJECT_TYPE))  LIKE    ?  ";
                }else{
					dSqlCriteria = "  UPPER(RTRIM(OBJECT_TYPE))  LIKE    ?  ";
				}
            }
            sql.append(" SELECT ID, OBJECT_TYPE, OBJECT_DESCRIPTION FROM " 
						+ schemaName + "METAB_OBJECT_TYPE ");
            if (!dSqlCriteria.trim().equalsIgnoreCase("")) {
				sql.append(" WHERE  " + dSqlCriteria);
            }
            sql.append(" ORDER BY OBJECT_TYPE ");
            String dSql = sql.toString();
            ps = conn.prepareStatement(dSql);
            // Repeats the earlier test so the one parameter is bound only when the WHERE clause
            // was added.
            if ((prmObjTypeName != null) 
						&& (prmObjTypeName.trim().length() != 0)) {
				ps.setString(1, prmObjTypeName);
			}
            rs = ps.executeQuery();
            while (rs.next()){
                prmObjTypeM = new ObjectTypeM();
                // Columns are read by position in SELECT order: ID, OBJECT_TYPE,
                // OBJECT_DESCRIPTION.
                prmObjTypeM.setObjectTypeId(rs.getString(1));
                prmObjTypeM.setObjectTypeName(rs.getString(2));
                prmObjTypeM.setObjectTypeDesc(rs.getString(3));
                result.addElement(prmObjTypeM);
			}
			rs.close();
			ps.close();
		}catch (Exception e){
            e.printStackTrace();
            throw new UserDetailException(e.getMessage());
		}finally{
            try{
                // Closing again after the try block has no effect in JDBC. A commit failure is
                // ignored, while a close failure becomes a UserDetailException that replaces any
                // exception already thrown.
                if (rs != null) rs.close();
                if (ps != null) ps.close();
                try{
                	conn.commit();
                }catch (Exception ex){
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
	 * Method getConnection
	 * 
	 * @return Connection
	 */
	public Connection getConnection(){
        // Returns null after logging when the locator fails. That makes the caller's
        // prepareStatement throw, and the caller reports it as UserDetailException.
        try{
			return IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
        }catch(Exception e){
        	logger.fatal("Connection is null");
            e.printStackTrace();
            return null;
        }
	}
	
}
