package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.service.IAMServiceLocator;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Vector;

import org.apache.log4j.Logger;

/**
 * Runs one parameterized statement of the user, role and object DAOs on its own connection from
 * IAMServiceLocator, closed before returning. Every failure becomes a UserDetailException.
 */
class SqlExecutor {
	private static Logger logger = Logger.getLogger(SqlExecutor.class);

	/**
	 * Builds one model from the current row of a result set.
	 */
	interface RowReader {
		Object read(ResultSet rs) throws SQLException;
	}

	/**
	 * Returns the number of rows changed.
	 */
	static double update(String sql, Object[] params) throws UserDetailException {
		Connection conn = null;
		try {
			conn = IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
			PreparedStatement ps = prepare(conn, sql, params);
			double returnRows = ps.executeUpdate();
			ps.close();
			return returnRows;
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			close(conn);
		}
	}

	/**
	 * Deletes the rows whose keyColumn is key from each table in turn.
	 */
	static void deleteRows(String schemaName, String[] tables, String keyColumn, String key)
			throws UserDetailException {
		for (int i = 0; i < tables.length; i++) {
			update("DELETE FROM " + schemaName + tables[i] + " WHERE " + keyColumn + " = ?", new Object[] { key });
		}
	}

	/**
	 * Returns one element per row, as the reader builds it.
	 */
	static Vector select(String sql, Object[] params, RowReader reader) throws UserDetailException {
		Vector result = new Vector();
		Connection conn = null;
		try {
			conn = IAMServiceLocator.getInstance().getConnection(IAMServiceLocator.IAM_DB);
			PreparedStatement ps = prepare(conn, sql, params);
			ResultSet rs = ps.executeQuery();
			while (rs.next()) {
				result.addElement(reader.read(rs));
			}
			rs.close();
			ps.close();
			return result;
		} catch (Exception e) {
			e.printStackTrace();
			throw new UserDetailException(e.getMessage());
		} finally {
			close(conn);
		}
	}

	/**
	 * The first column of the first row as a string, or null when there is no row.
	 */
	static String selectString(String sql, Object[] params) throws UserDetailException {
		Vector values = select(sql, params, rs -> rs.getString(1));
		return values.isEmpty() ? null : (String) values.get(0);
	}

	private static PreparedStatement prepare(Connection conn, String sql, Object[] params) throws SQLException {
		if (logger.isDebugEnabled()) {
			logger.debug("debug>>>>>> dSql = " + sql);
		}
		PreparedStatement ps = conn.prepareStatement(sql);
		for (int i = 0; i < params.length; i++) {
			ps.setObject(i + 1, params[i]);
		}
		return ps;
	}

	private static void close(Connection conn) {
		if (conn != null) {
			try {
				conn.close();
			} catch (SQLException e) {
				e.printStackTrace();
			}
		}
	}
}
