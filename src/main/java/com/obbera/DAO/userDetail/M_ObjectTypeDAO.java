package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.util.Vector;

/**
 *******************************************************************************
 * Purpose : M_ObjectTypeDAO interface
 *******************************************************************************
 */
public interface M_ObjectTypeDAO {
	
	/**
	 * Method selectTableMETAB_OBJECT_TYPECriteria
	 * 
	 * @param prmObjTypeName
	 * 
	 * @return Vector
	 * 
	 * @throws UserDetailException
	 */
	Vector selectTableMETAB_OBJECT_TYPECriteria(String prmObjTypeName)
			throws UserDetailException;
	
}
