/*
 * Declares the operations on user records: creating, deleting, loading and updating UserM and
 * UserDetailM models, and criteria searches that return Vectors. It also covers per-user login
 * bookkeeping: status, failed-attempt counts, logon session id, logout flag and password expiry.
 * Every method reports failures as UserDetailException, so callers handle one checked type for all
 * database and mapping errors.
 */
package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.UserDetailM;
import com.obbera.model.UserM;

import java.util.Vector;

public interface M_UserDAO {
	public void createModelUserM(UserM prmUserM) throws UserDetailException;

	public void deleteModelUserM(UserM prmUserM) throws UserDetailException;
	
	/**
	 * All four search criteria are passed as strings, including the creation date.
	 */
	public Vector selectTableUSERCriteria(String prmName, String prmPassWord, String prmObject, String prmCreDate) throws UserDetailException;

	public Vector selectTableUSERInclude(String prmChoose, String userFullName, String PRADBUser) throws UserDetailException;
	
	public UserM loadModelUserM(String prmUserName) throws UserDetailException;

	public void updateModelUserM(UserM prmUserM) throws UserDetailException;

	public UserM selectUser(String prmUserName) throws UserDetailException;

	public double updateLastupDate(String prmUserNam) throws UserDetailException ;
	
	/**
	 * These three loaders take no arguments and return an int, so the values they read do not
	 * depend on any user.
	 */
	public int loadInitailExpPwd()throws UserDetailException;
	public int loadExpPwd()throws UserDetailException;
	public int loadExpUser() throws UserDetailException;
	public double updateExpPwd(String userName, int configEXP_PASSWORD) throws UserDetailException;

	public String isLocalUser(String userName) throws UserDetailException;
	
	public String isNewUser(String userName) throws UserDetailException;

	public double updateStatusByUserName(String status, String userName) throws UserDetailException;

	/**
	 * The caller supplies the configured maximum of failed attempts together with the user name.
	 */
	public double updateCountlogByUserName(int configMAX_ATTEMPT_LOGGED_IN_FAILED, String userName) throws UserDetailException;

	public int getCountLog(String userName) throws UserDetailException;

	public int checkCurrentUserLogon(String userName) throws UserDetailException;

	/**
	 * Logon and logout are recorded by separate calls: this one stores a session id, while the
	 * logout call sets a flag and returns an int.
	 */
	public void updateLogonUser(String userName, String sessionId) throws UserDetailException;

	public int updateLogoutFlagByUserName(String userName, String logoutFlag) throws UserDetailException;

	public void createUserDetail(UserDetailM prmUserDetailM) throws UserDetailException;

	public double updateUserDetail(UserDetailM ppmUDT) throws UserDetailException;

	public UserDetailM loadModelUserDetailM(String prmUserName) throws UserDetailException;

	

}
