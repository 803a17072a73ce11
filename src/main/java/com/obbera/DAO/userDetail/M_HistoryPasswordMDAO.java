package com.obbera.DAO.userDetail;

import com.obbera.DAO.userDetail.exception.UserDetailException;
import com.obbera.model.HistoryPasswordM;

import java.util.Vector;

/**
 * History of passwords kept per user, with a status per row. Implementations report any database
 * failure as UserDetailException. The status update returns its affected row count as a double.
 */
public interface M_HistoryPasswordMDAO {
	
		/**
	 * Method createTableHISTORYPASSWORD
	 * create HISTORY_PASSWORD table
	 * @param prmHistoryPasswordM
	 * @throws UserDetailException
	 */
	 void createTableHISTORYPASSWORD(HistoryPasswordM prmHistoryPasswordM) throws 
																	UserDetailException;
	
	/**
	 * Method updateStatusByUserName
	 * update HISTORY_PASSWORD table
	 * @param prmStatus
	 * @param prmUserName
	 * @return double
	 * @throws UserDetailException
	 */
	double updateStatusByUserName(String prmStatus,String prmUserName) throws UserDetailException;
	
	
	/**
	 * Method selectMaxSeqByUser
	 * 
	 * @param prmUserName
	 * 
	 * @return int
	 * 
	 * @throws UserDetailException
	 */
	int selectMaxSeqByUser(String prmUserName) throws UserDetailException;
	
	/**
	 * Method getPasswordsByUser
	 * 
	 * @param prmUserName
	 * 
	 * @return Vector
	 * 
	 * @throws UserDetailException
	 */
	Vector getPasswordsByUser(String prmUserName) throws UserDetailException;
	
}
