package com.obbera.DAO.userDetail;

/**
 * Applies one user-expiry rule, selected by caseID.
 */
public interface UserExpireDAO {
		
	//----- Update Transaction Section -----//
	
	void matchCaseExpire(int caseID);
	
}
