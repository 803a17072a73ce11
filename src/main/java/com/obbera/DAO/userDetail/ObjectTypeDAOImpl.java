/*
 * Stores ObjectTypeM records in METAB_OBJECT_TYPE, keyed by ID. The public methods delegate to
 * package-private table methods, each of which opens its own connection through getConnection,
 * runs one statement and closes the connection in finally. Insert and select also attempt a commit
 * before closing; update and delete only close. saveUpdateModelObjectTypeM chains two of these
 * calls, an update and then an insert if no row changed, each on a separate connection. Errors are
 * printed and rewrapped as UserDetailException, keeping the inner message.
 */
package com.obbera.DAO.userDetail;

import com.syvaza.util.PropertiesUtil;
import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectTypeM;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;

public class ObjectTypeDAOImpl implements ObjectTypeDAO {
	private static PropertiesUtil prop = new PropertiesUtil("C:\\oneweb\\A2MConfig.properties");
	private String schemaName = prop.getProperty("A2M_SCHEMA");
	/**
	 * Shared by all methods of an instance; each table method overwrites it on entry.
	 */
	Connection conn = null;

	@Override
	public void createModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			// A UserDetailException from the table method is caught as Exception and wrapped again
			// with the same message.
			createTableMETAB_OBJECT_TYPE(prmObjectTypeM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/**
	 * Binds description, id and type name in the column order listed in the INSERT. A duplicate ID
	 * surfaces as whatever error the database raises, rewrapped.
	 */
	void createTableMETAB_OBJECT_TYPE(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append( "insert into "+schemaName+"METAB_OBJECT_TYPE ");
			sql.append( "(OBJECT_DESCRIPTION, ID, OBJECT_TYPE) ");
			sql.append( "values (?,?,?)" );

			dSql = sql.toString();

			PreparedStatement ps = conn.prepareStatement(dSql);
			
			ps.setString(1, prmObjectTypeM.getObjectTypeDesc());
			ps.setString(2, prmObjectTypeM.getObjectTypeId());
			ps.setString(3, prmObjectTypeM.getObjectTypeName());
			ps.executeUpdate();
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
	}

	@Override
	public void saveModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			updateModelObjectTypeM(prmObjectTypeM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/**
	 * Calls the table update but discards its row count, so saving an id that does not exist
	 * changes nothing and raises no error.
	 */
	void updateModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			updateTableMETAB_OBJECT_TYPE(prmObjectTypeM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	@Override
	public void deleteModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			deleteTableMETAB_OBJECT_TYPE(prmObjectTypeM);
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/**
	 * Only closes in finally, with no commit, so whether the delete persists follows the
	 * connection's commit mode.
	 */
	void deleteTableMETAB_OBJECT_TYPE(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append("DELETE FROM "+schemaName+"METAB_OBJECT_TYPE ");
			sql.append(" WHERE ID= ? ");

			dSql = sql.toString();

			PreparedStatement ps = conn.prepareStatement(dSql);
			
			ps.setString(1, prmObjectTypeM.getObjectTypeId());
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

	@Override
	public ObjectTypeM loadModelObjectTypeM(String prmId) throws UserDetailException {
		try {
			ObjectTypeM prmObjectTypeM = selectTableMETAB_OBJECT_TYPE(prmId);
			return prmObjectTypeM;
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		}
	}

	/**
	 * Always returns a new ObjectTypeM, even when no row matches; its setters are then never
	 * called. Callers that need to tell "missing" from "found" should use findByPrimaryKey. With
	 * duplicate ids, the last row read wins.
	 */
	ObjectTypeM selectTableMETAB_OBJECT_TYPE(String prmId) throws UserDetailException {
		try {
			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append( "SELECT OBJECT_DESCRIPTION, ID, OBJECT_TYPE FROM "+schemaName+"METAB_OBJECT_TYPE ");
			sql.append( " WHERE ID = ?" );

			dSql = sql.toString();

			PreparedStatement ps = conn.prepareStatement(dSql);
			ResultSet rs = null;

			int cnt = 1;

			ps.setString(cnt++, prmId);

			rs = ps.executeQuery();
			ObjectTypeM prmObjectTypeM = new ObjectTypeM();

			while (rs.next()) {
				prmObjectTypeM.setObjectTypeDesc(rs.getString(1));
				prmObjectTypeM.setObjectTypeId(rs.getString(2));
				prmObjectTypeM.setObjectTypeName(rs.getString(3));
			}

			rs.close();
			ps.close();

			return prmObjectTypeM;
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
	}

	/**
	 * Returns true as soon as a first row exists. That path closes the connection itself, then
	 * finally tries to commit on the closed connection, a failure that is ignored. Finally then
	 * closes it again, which JDBC defines as a no-op on a closed connection.
	 */
	@Override
	public boolean findByPrimaryKey(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		try {
			conn = this.getConnection();
	
			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append( "SELECT * FROM "+schemaName+"METAB_OBJECT_TYPE " );
			sql.append( " WHERE ID = ?" );
	
			dSql = sql.toString();
	
			PreparedStatement ps = conn.prepareStatement(dSql);
			ResultSet rs = null;
			int cnt = 1;
	
			ps.setString(cnt++, prmObjectTypeM.getObjectTypeId());
	
			rs = ps.executeQuery();
	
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
	}

	/**
	 * Performs an upsert as an update followed, only when exactly zero rows changed, by an insert.
	 * For example, for an absent id "T1" the update returns 0 and the insert runs; for an existing
	 * id the update returns 1 and no insert follows.
	 */
	@Override
	public void saveUpdateModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException {
			double returnRows = 0;
			try {
				 returnRows =updateTableMETAB_OBJECT_TYPE(prmObjectTypeM);
				 // no existing row was updated, so insert a new one
				 if ( returnRows ==0 ) {
					 this.createTableMETAB_OBJECT_TYPE(prmObjectTypeM);	 
				 }			
			} catch (Exception e) {
				e.printStackTrace();
				throw new UserDetailException(e.getMessage());
			}
	}

	/**
	 * Returns the executeUpdate row count as a double; 0 means no row had that ID.
	 */
	double updateTableMETAB_OBJECT_TYPE(ObjectTypeM prmObjectTypeM) throws UserDetailException {
		double returnRows = 0;
		try {
			conn = this.getConnection();

			String dSql = "";
			StringBuffer sql = new StringBuffer("");
			sql.append( "UPDATE  " + schemaName + "METAB_OBJECT_TYPE ");
			sql.append( " SET OBJECT_DESCRIPTION = ?, OBJECT_TYPE = ?" );
			sql.append( " WHERE ID = ?" );

			dSql = sql.toString();

			PreparedStatement ps = conn.prepareStatement(dSql);
			int cnt = 1;

			ps.setString(cnt++, prmObjectTypeM.getObjectTypeDesc());
			ps.setString(cnt++, prmObjectTypeM.getObjectTypeName());
			ps.setString(cnt++, prmObjectTypeM.getObjectTypeId());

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
	 * Returns null on failure without logging beyond the stack trace, so the caller fails at its
	 * first use of conn.
	 */
	public Connection getConnection() {
		try {
		return  IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
		} catch (Exception e) {
		e.printStackTrace();
		return null;
		}
		
	}
}
