/*
 * Declares create, update, delete, load-by-id, existence-check and update-or-insert operations for
 * SystemM records, mirroring the ObjectTypeDAO contract method for method, with failures reported
 * as UserDetailException.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.SystemM;

public interface SystemDAO {
	public void createModelSystemM(SystemM prmSystemM) throws UserDetailException;

	public void saveModelSystemM(SystemM prmSystemM) throws UserDetailException;

	public void deleteModelSystemM(SystemM prmSystemM) throws UserDetailException;

	public SystemM loadModelSystemM(String prmId) throws UserDetailException;

	public boolean findByPrimaryKey(SystemM prmSystemM) throws UserDetailException;
	
	public void saveUpdateModelSystemM(SystemM prmSystemM) throws UserDetailException;
}
