package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.util.Vector;

/**
 ******************************************************************************
 * Purpose : M_SystemDAO interface
 ******************************************************************************
 */
public interface M_SystemDAO {
	/**
	 * Method selectTableMETAB_SYSTEMCriteria
	 * 
	 * @param prmSystemName
	 * 
	 * @return Vector
	 * 
	 * @throws UserDetailException
	 */	
	Vector selectTableMETAB_SYSTEMCriteria(String prmSystemName)
    	throws UserDetailException;
	
	/**
	 * Method getSystemID
	 * 
	 * @param prmSystemName
	 * 
	 * @return String
	 * 
	 * @throws UserDetailException
	 */	
	String getSystemID(
	    String prmSystemName) 
		throws UserDetailException;
	
}
