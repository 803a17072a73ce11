/*
 * Static factory handing out the IAM data-access objects. Every getter builds a new implementation
 * instance, so nothing is cached or shared between callers. A caller that keeps one instance also
 * keeps that instance's own state, such as the connection field held by AccessDAOImpl. The getters
 * return interfaces, so swapping an implementation means changing only its getter.
 */
package com.obbera.DAO;

import com.obbera.DAO.userDetail.AccessDAO;
import com.obbera.DAO.userDetail.AccessDAOImpl;
import com.obbera.DAO.userDetail.M_AccessDAO;
import com.obbera.DAO.userDetail.M_AccessDAOImpl;
import com.obbera.DAO.userDetail.M_HistoryPasswordMDAO;
import com.obbera.DAO.userDetail.M_HistoryPasswordMDAOMImpl;
import com.obbera.DAO.userDetail.M_ObjectDAO;
import com.obbera.DAO.userDetail.M_ObjectDAOImpl;
import com.obbera.DAO.userDetail.M_ObjectTypeDAO;
import com.obbera.DAO.userDetail.M_ObjectTypeDAOImpl;
import com.obbera.DAO.userDetail.M_RoleDAO;
import com.obbera.DAO.userDetail.M_RoleDAOImpl;
import com.obbera.DAO.userDetail.M_SystemDAO;
import com.obbera.DAO.userDetail.M_SystemDAOImpl;
import com.obbera.DAO.userDetail.M_TransactionLogsMDAO;
import com.obbera.DAO.userDetail.M_TransactionLogsMDAOImpl;
import com.obbera.DAO.userDetail.M_UserDAO;
import com.obbera.DAO.userDetail.M_UserDAOImpl;
import com.obbera.DAO.userDetail.ObjectTypeDAO;
import com.obbera.DAO.userDetail.ObjectTypeDAOImpl;
import com.obbera.DAO.userDetail.SystemDAO;
import com.obbera.DAO.userDetail.SystemDAOImpl;
import com.obbera.DAO.userDetail.UserExpireDAO;
import com.obbera.DAO.userDetail.UserExpireDAOImpl;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAO;
import com.obbera.DAO.util.UniqueIDIAMGeneratorDAOImpl;

public class IAMDAOFactory {

    public static M_UserDAO getM_UserDAO() {
        return new M_UserDAOImpl();
    }
    
    public static M_ObjectDAO getM_ObjectDAO() {
        return new M_ObjectDAOImpl();
    }

    public static M_RoleDAO getM_RoleDAO() {
        return new M_RoleDAOImpl();
    }
    
    public static M_SystemDAO getM_SystemDAO() {
        return new M_SystemDAOImpl();
    }
    
    public static M_ObjectTypeDAO getM_ObjectTypeDAO() {
        return new M_ObjectTypeDAOImpl();
    }

    public static M_AccessDAO getM_AccessDAO() {
        return new M_AccessDAOImpl();
    }
    
    /**
     * Returns the DAO that produces unique IAM identifiers, as a new instance on each call.
     */
    public static UniqueIDIAMGeneratorDAO getUniqueIDIAMGeneratorDAO() {
        return new UniqueIDIAMGeneratorDAOImpl();
    }

    public static SystemDAO getSystemDAO() {
        return new SystemDAOImpl();
    }

    /**
     * Loading AccessDAOImpl reads the A2M properties file once; each instance built here then
     * reads its schema prefix from it.
     */
    public static AccessDAO getAccessDAO() {
        return new AccessDAOImpl();
    }
    
    public static ObjectTypeDAO getObjectTypeDAO() {
        return new ObjectTypeDAOImpl();
    }
    
    public static M_TransactionLogsMDAO getM_TransactionLogsMDAO(){
        return new M_TransactionLogsMDAOImpl();
    }
    
    public static UserExpireDAO getUserExpireDAO() {
        return new UserExpireDAOImpl();
    }
    
    /**
     * Interface and implementation names differ here: M_HistoryPasswordMDAO is served by
     * M_HistoryPasswordMDAOMImpl.
     */
    public static M_HistoryPasswordMDAO getM_HistoryPasswordMDAO(){
        return new M_HistoryPasswordMDAOMImpl();
    }
    
}
