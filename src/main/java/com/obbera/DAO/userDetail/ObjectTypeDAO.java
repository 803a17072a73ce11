/*
 * Declares the create, update, delete, load-by-id, existence-check and update-or-insert operations
 * for ObjectTypeM records. Each reports failures as UserDetailException. ObjectTypeDAOImpl backs
 * them with the METAB_OBJECT_TYPE table.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectTypeM;

public interface ObjectTypeDAO {
	public void createModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException;

	public void saveModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException;

	public void deleteModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException;

	public ObjectTypeM loadModelObjectTypeM(String prmId) throws UserDetailException;

	public boolean findByPrimaryKey(ObjectTypeM prmObjectTypeM) throws UserDetailException;

	public void saveUpdateModelObjectTypeM(ObjectTypeM prmObjectTypeM) throws UserDetailException;

}
