/*
 * Hands out a new UserExpireDAOImpl on every call.
 */
package com.obbera.DAO.userDetail;

public class UserExpireDAOFactory {
	public static UserExpireDAO getUserExpireDAO() {
		return new UserExpireDAOImpl();
	}
}
