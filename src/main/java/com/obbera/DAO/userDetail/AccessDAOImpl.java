/*
 * JDBC implementation of AccessDAO over the METAB_ACCESS table and its OBJECT_ACCESS link table.
 * Public methods delegate to package-level helpers. Each helper opens a connection through
 * getConnection, builds SQL with the configured schema prefix, binds values as statement
 * parameters and closes the connection in a finally block. Failures from SQL, from a null
 * connection or from closing leave the class as UserDetailException.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.Config;
import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.util.Vector;

import org.apache.log4j.Logger;

public class AccessDAOImpl implements AccessDAO {
	
	private static Logger logger = Logger.getLogger(AccessDAOImpl.class);
	/**
	 * Loaded once when the class is initialised and shared by all instances; a missing file leaves
	 * it empty.
	 */
	private static PropertiesUtil prop = new PropertiesUtil(Config.A2MCONFIG_PATH);
	/**
	 * Prepended to table names with no separator added, so the value must carry its own: "IAM."
	 * yields "IAM.METAB_ACCESS". An absent key gives null, which append writes as the text null.
	 */
	private String schemaName = prop.getProperty("A2M_SCHEMA");
	/**
	 * Each database method reassigns this from getConnection and closes it in its own finally
	 * block, so it is not kept open between calls.
	 */
	Connection conn = null;

	/**
	 * Call createTableMETAB_ACCESS method
	 * @see com.obbera.DAO.userDetail.AccessDAO#createModelObjectAccessM(com.obbera.model.ObjectAccessM)
	 */
	public void createModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		// The helper already throws UserDetailException; this catch wraps it again in a new one
		// with the same message.
		try {
			createTableMETAB_ACCESS(prmObjectAccessM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/* Table METAB_ACCESS*/
	void createTableMETAB_ACCESS(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		PreparedStatement ps = null;
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("insert into ").append(schemaName).append("METAB_ACCESS ");
			sql.append("(ACCESS_ID, ACCESS_NAME) ");
			sql.append("values (?,?)");
			String dSql = String.valueOf(sql);
			ps = conn.prepareStatement(dSql);
			ps.setString(1, prmObjectAccessM.getAccessID());
			ps.setString(2, prmObjectAccessM.getAccessName());
			ps.executeUpdate();
			ps.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				// The commit runs whether or not the insert succeeded, and a failed commit is
				// ignored so the close below still runs.
				conn.commit();
			} catch (Exception ex2) {}
			try {
				// ps is null if getConnection or prepareStatement failed; closing an already
				// closed statement has no effect.
				if (ps != null) ps.close();
				// An exception thrown from this finally replaces any exception already thrown from
				// the catch above.
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
	}

	/**
	 * Call updateModelObjectAccessM method
	 * @see com.obbera.DAO.userDetail.AccessDAO#saveModelObjectAccessM(com.obbera.model.ObjectAccessM)
	 */
	public void saveModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		try {
			updateModelObjectAccessM(prmObjectAccessM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/**
	 * This is the second wrapping layer between saveModelObjectAccessM and
	 * updateTableMETAB_ACCESS. The row count is discarded, so an unknown ID updates zero rows and
	 * raises nothing.
	 */
	void updateModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		try {
			updateTableMETAB_ACCESS(prmObjectAccessM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}
	
	/**
	 * Call deleteTableMETAB_ACCESS method
	 * @see com.obbera.DAO.userDetail.AccessDAO#deleteModelObjectAccessM(com.obbera.model.ObjectAccessM)
	 */
	public void deleteModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		try {
			deleteTableMETAB_ACCESS(prmObjectAccessM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/**
	 * Deletes by access ID only; an ID with no row affects zero rows, and this is not reported.
	 */
	void deleteTableMETAB_ACCESS(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("DELETE FROM ").append(schemaName).append("METAB_ACCESS ");
			sql.append(" WHERE ACCESS_ID= ? ");
			String dSql = String.valueOf(sql);
			PreparedStatement ps;
			ps = conn.prepareStatement(dSql);
			ps.setString(1, prmObjectAccessM.getAccessID());
			ps.executeUpdate();
			ps.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new UserDetailException(ex.getMessage());
			}
		}
	}

	/**
	 * Call selectTableMETAB_ACCESS method
	 * @see com.obbera.DAO.userDetail.AccessDAO#loadModelObjectAccessM(java.lang.String)
	 */
	public ObjectAccessM loadModelObjectAccessM(String accessID) throws UserDetailException {
		try {
			return selectTableMETAB_ACCESS(accessID);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	ObjectAccessM selectTableMETAB_ACCESS(String accessID) throws UserDetailException {
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("SELECT " + "ACCESS_ID, " + "ACCESS_NAME ");
			sql.append("FROM ").append(schemaName).append("METAB_ACCESS ");
			sql.append(" WHERE ACCESS_ID = ?");
			String dSql = String.valueOf(sql);
			PreparedStatement ps;
			ps = conn.prepareStatement(dSql);
			ResultSet rs = null;
			ps.setString(1, accessID);
			rs = ps.executeQuery();
			// Starts from an empty model, so an unknown ID returns an ObjectAccessM with unset
			// fields, never null.
			ObjectAccessM prmObjectAccessM = new ObjectAccessM();
			// If several rows match, each overwrites the previous one and the last row wins.
			while (rs.next()) {
				prmObjectAccessM.setAccessID(rs.getString(1));
				prmObjectAccessM.setAccessName(rs.getString(2));
			}
			rs.close();
			ps.close();
			return prmObjectAccessM;
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				// Commits after a read; a failed commit is ignored.
				conn.commit();
			} catch (Exception ex2) {}
			try {
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
	}

	/**
	 * Checks whether a METAB_ACCESS row exists for the access ID
	 * @see com.obbera.DAO.userDetail.AccessDAO#findByPrimaryKey(com.obbera.model.ObjectAccessM)
	 */
	public boolean findByPrimaryKey(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("SELECT * ").append("FROM ").append(schemaName).append("METAB_ACCESS ");
			sql.append(" WHERE ACCESS_ID = ?");
			String dSql = String.valueOf(sql);
			PreparedStatement ps;
			ps = conn.prepareStatement(dSql);
			ResultSet rs = null;
			ps.setString(1, prmObjectAccessM.getAccessID());
			rs = ps.executeQuery();
			// Any matching row yields true. The connection is closed here and again in the finally
			// block, where the commit on the closed connection fails and is ignored.
			if (rs.next()) {
				rs.close();
				ps.close();
				conn.close();
				return true;
			}
			rs.close();
			ps.close();
			return false;
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				conn.commit();
			} catch (Exception ex2) {}
			try {
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
	}
	/**
	 * Updates the row and creates it when no row was updated
	 * @see com.obbera.DAO.userDetail.AccessDAO#saveUpdateModelObjectAccessM(com.obbera.model.ObjectAccessM)
	 */
	
	public void saveUpdateModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException{
		// Holds the int count from executeUpdate widened to double; only its comparison with zero
		// matters.
		double returnRows = 0;
		try {
			returnRows = updateTableMETAB_ACCESS(prmObjectAccessM);
			// No row had this access ID. For example, if A01 is absent, the UPDATE touches 0 rows
			// and the record is inserted with its name, on a second connection.
			if(returnRows==0){
				createTableMETAB_ACCESS(prmObjectAccessM);
			}
		}catch(Exception e){
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}
	
	//Called by updateModelObjectAccessM method
	double updateTableMETAB_ACCESS(ObjectAccessM prmObjectAccessM) throws UserDetailException {
		double returnRows = 0;
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append("UPDATE  ").append(schemaName).append("METAB_ACCESS ");
			sql.append(" SET ACCESS_NAME = ?");
			sql.append(" WHERE ACCESS_ID = ?");
			String dSql = String.valueOf(sql);
			PreparedStatement ps;
			ps = conn.prepareStatement(dSql);
			ps.setString(1, prmObjectAccessM.getAccessName());
			ps.setString(2, prmObjectAccessM.getAccessID());
			// The number of rows whose ACCESS_NAME was set; 0 when no row has this access ID.
			returnRows = ps.executeUpdate();
			ps.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				conn.close();
			} catch (Exception ex) {
				ex.printStackTrace();
				throw new UserDetailException(ex.getMessage());
			}
		}
		return returnRows;
	}

	/**
	 * @see com.obbera.DAO.userDetail.AccessDAO#selectAccessByAccessID(java.lang.String)
	 */
	public Vector selectAccessByAccessID(String accessID) throws UserDetailException {
		// Stays empty when nothing matches; each element added is an ObjectAccessM.
		Vector result = new Vector();
		ResultSet rs = null;
		try {
			conn = getConnection();
			StringBuffer sql = new StringBuffer("");
			sql.append(" SELECT DISTINCT ").append("METAB_ACCESS.ACCESS_ID, ").append("ACCESS_NAME ");
			sql.append("FROM ").append(schemaName).append("METAB_ACCESS METAB_ACCESS, ").append(schemaName).append(
					"OBJECT_ACCESS OBJECT_ACCESS ");
			// The argument is bound to OBJECT_ACCESS.OBJECT_ID, so this selects the accesses
			// linked to one object. DISTINCT drops repeats when the link table lists the same
			// access twice.
			sql.append("WHERE ").append(" OBJECT_ACCESS.ACCESS_ID = METAB_ACCESS.ACCESS_ID ").append(" AND OBJECT_ACCESS.OBJECT_ID =? ");
			
			String dSql = String.valueOf(sql);
			
			// Logs the SQL text only at debug level, without the bound value.
			if(logger.isDebugEnabled()){
				logger.debug("debug>>>>>> dSql="+dSql );
			}
			
			PreparedStatement ps;
			ps = conn.prepareStatement(dSql);
			ps.setString(1, accessID);
			
			rs = ps.executeQuery();
			while (rs.next()) {
				ObjectAccessM prmAccessM = new ObjectAccessM();
				prmAccessM.setAccessID(rs.getString(1));
				prmAccessM.setAccessName(rs.getString(2));
				result.addElement(prmAccessM);
			}
			ps.close();
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			try {
				// rs is null when the query failed before it was assigned.
				if (rs != null) rs.close();
				try {
					conn.commit();
				} catch (Exception ex2){}
				conn.close();
			} catch (Exception e) {
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
		}
		return result;
	}
	
	/**
	 * ได้ Connection
	 * 
	 * Returns null when no connection could be obtained.
	 */
	
	public Connection getConnection() {
		// A lookup exception is printed and swallowed. The null connection then makes the caller's
		// first use of conn throw, which the caller turns into UserDetailException.
		Connection con = null;
		try {
			con = IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return con;
	}
}
