/*
 * Declares the one operation that writes a single row to the transaction log.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;

public interface M_TransactionLogsMDAO {
	public void createTableLogs(int Id, String createdBy, String logsM, String actionID ) throws UserDetailException;
}
