/*
 * Contract for reading and writing METAB_ACCESS access records carried as ObjectAccessM, with
 * failures reported as UserDetailException.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.ObjectAccessM;

import java.util.Vector;

public interface AccessDAO {

    public void createModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException;

    public void saveModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException;

    public void deleteModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException;
    public ObjectAccessM loadModelObjectAccessM(String accessID) throws UserDetailException;
	/**
	 * Reports only whether a row with the model's access ID exists.
	 */
	public boolean findByPrimaryKey(ObjectAccessM prmObjectAccessM) throws UserDetailException;
	/**
	 * In AccessDAOImpl, this updates the name by access ID and inserts the record when no row
	 * changed.
	 */
	public void saveUpdateModelObjectAccessM(ObjectAccessM prmObjectAccessM) throws UserDetailException;
	//Selects the accesses linked to an object through OBJECT_ACCESS
	public Vector selectAccessByAccessID(String accessID) throws UserDetailException;
}
