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

/**
 * Every getter builds a new implementation object on each call and nothing is cached, so two calls
 * never share an instance. This matters for AccessDAOImpl, which keeps its connection in an
 * instance field. The first getAccessDAO call also loads AccessDAOImpl, whose static initializer
 * reads the properties file at Config.A2MCONFIG_PATH.
 */
public class IAMDAOFactory {

    public static M_UserDAO getM_UserDAO() {
        M_UserDAO m_UserDAO = new M_UserDAOImpl();
        return m_UserDAO;
    }
    
    public static M_ObjectDAO getM_ObjectDAO() {
        M_ObjectDAO m_ObjectDAO = new M_ObjectDAOImpl();
        return m_ObjectDAO;
    }

    public static M_RoleDAO getM_RoleDAO() {
        M_RoleDAO m_RoleDAO = new M_RoleDAOImpl();
        return m_RoleDAO;
    }
    
    public static M_SystemDAO getM_SystemDAO() {
        M_SystemDAO m_SystemDAO = new M_SystemDAOImpl();
        return m_SystemDAO;
    }
    
    public static M_ObjectTypeDAO getM_ObjectTypeDAO() {
        M_ObjectTypeDAO m_ObjectTypeDAO = new M_ObjectTypeDAOImpl();
        return m_ObjectTypeDAO;
    }

    public static M_AccessDAO getM_AccessDAO() {
        M_AccessDAO m_AccessDAO = new M_AccessDAOImpl();
        return m_AccessDAO;
    }
    
    public static UniqueIDIAMGeneratorDAO getUniqueIDIAMGeneratorDAO() {
        UniqueIDIAMGeneratorDAO uniqueIDIAMGeneratorDAO = new UniqueIDIAMGeneratorDAOImpl();
        return uniqueIDIAMGeneratorDAO;
    }

    public static SystemDAO getSystemDAO() {
        SystemDAO SystemDAO = new SystemDAOImpl();
        return SystemDAO;
    }

    public static AccessDAO getAccessDAO() {
        AccessDAO AccessDAO = new AccessDAOImpl();
        return AccessDAO;
    }
    
    public static ObjectTypeDAO getObjectTypeDAO() {
        ObjectTypeDAO ObjectTypeDAO = new ObjectTypeDAOImpl();
        return ObjectTypeDAO;
    }
    
    public static M_TransactionLogsMDAO getM_TransactionLogsMDAO(){
        M_TransactionLogsMDAO M_TransactionLogsMDAO = new M_TransactionLogsMDAOImpl();
        return M_TransactionLogsMDAO;
    }
    
    public static UserExpireDAO getUserExpireDAO() {
        // A fresh instance per call, like every other getter here.
        UserExpireDAO dao = new UserExpireDAOImpl();
        return dao;
    }
    
    public static M_HistoryPasswordMDAO getM_HistoryPasswordMDAO(){
        M_HistoryPasswordMDAO M_HistoryPasswordMDAO = new M_HistoryPasswordMDAOMImpl();
        return M_HistoryPasswordMDAO;
    }
    
}
