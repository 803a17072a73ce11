/*
 * Lookups of access records by access name, and of an access ID by access and system names.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;

import java.util.Vector;

public interface M_AccessDAO {
    public Vector selectTableMETAB_ACCESSCriteria(String prmAccessName) throws UserDetailException;
    public String selectAccessID(String prmAccessName, String prmSystemName) throws UserDetailException;
}
