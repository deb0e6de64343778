/*
 * Manages SystemUsers records through Hibernate: listing all users or those of one profile,
 * looking one up by id, checking a name and password at login, reading a user's profile id, and
 * creating, updating, deleting or re-passwording a user. Each method that opens a transaction
 * takes the current session from the shared session factory and runs one transaction. On a runtime
 * failure it rolls back if the transaction is still active, logs at FATAL level and rethrows the
 * original exception. The update and delete methods first load the user with getSystemUserById,
 * which commits its own transaction, and then change and persist that object in a second one.
 * Profiles are linked through a Profile object that carries only an id.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Profile;
import com.bravedex.hibernate.SystemUsers;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import javax.servlet.jsp.JspException;

import org.apache.log4j.Level;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;

public class SystemUserManager
{

    private static void getSystemUserManager()
    {

        SystemUserManager mgr = new SystemUserManager();

        List systemUsers = mgr.listEvents();
        for (int i = 0; i < systemUsers.size(); i++)
        {
            SystemUsers users = (SystemUsers) systemUsers.get(i);
        }
    }

    /**
     * Static entry point returning every SystemUsers entity by way of a throwaway manager and the
     * private listEvents.
     */
    public static List getSystemUsers()
    {

        SystemUserManager mgr = new SystemUserManager();

        List systemusers = mgr.listEvents();
        return systemusers;
    }

    /**
     * Returns the users whose associated Profile has the given id; an id with no users yields an
     * empty list rather than null.
     */
    public List getSystemUserByProfile(long profile_id)
    {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            result = session.createQuery("from SystemUsers Where Profile.id=" + profile_id).list();
            tx.commit();
        }
        catch (RuntimeException e)
        {
            // Rollback only runs while the transaction is still active; the throw below runs
            // either way, so callers always see the original failure.
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getSystemUserByProfile):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSystemUserByProfile):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
        return result;

    }

    /**
     * Inserts a new user from the given fields. ProfileId is wrapped in a Profile that carries
     * only that id, so the link is made by identifier alone.
     */
    public void createAndStoreEvent(String SystemUserName, String Password, String Address, String PhoneNumber, int ProfileId, int AllInboxMeeting, String signature, String email_address, String email_password)
    {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            SystemUsers TheSystemUser = new SystemUsers();
            TheSystemUser.setSystem_user_name(SystemUserName);
            TheSystemUser.setAddress(Address);
            TheSystemUser.setPassword(Password);
            TheSystemUser.setPhone_number(PhoneNumber);
            TheSystemUser.setAll_inbox_meeting(AllInboxMeeting);
            TheSystemUser.setSignature(signature);
            TheSystemUser.setEmail_address(email_address);
            TheSystemUser.setEmail_password(email_password);//TODO: enc.
            Profile TheProfile = new Profile();
            TheProfile.setId(ProfileId);
            TheSystemUser.setProfile(TheProfile);
            session.save(TheSystemUser);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<!- SystemUserM):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<!- SystemUserM):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }

    }

    /**
     * Loads every SystemUsers entity; used by the static getSystemUsers.
     */
    private List listEvents()
    {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            result = session.createQuery("from SystemUsers").list();
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(listEvents<- SystemUserM):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listEvents<- SystemUserM):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
        return result;

    }

    /**
     * Returns the id of the user whose name and password both match, bound as named parameters.
     * The result is 0 unless exactly one row matches: no match gives 0, and so do two users
     * sharing the same name and password, so callers read 0 as a failed login.
     */
    public long systemUserLogin(String szUserName, String szPassword)
    {

        long szUserID = 0;
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            List result = session.createQuery("from SystemUsers Where system_user_name=:name and password = :password")
                    .setParameter("name", szUserName).setParameter("password", szPassword).list();
            tx.commit();
            SystemUsers TheSystemUser;
            if (result.size() == 1)
            {
                TheSystemUser = (SystemUsers) result.get(0);
                szUserID = TheSystemUser.getId();
            }
            return szUserID;
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(systemUserLogin):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(systemUserLogin):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
    }

    /**
     * Reads the profile id of the user with the given id. The commit goes through
     * session.getTransaction(), which is the same transaction begun above.
     */
    public long getSystemUserProfile(long UserId)
    {

        long Profile_id = 0;
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            List result = session.createQuery("from SystemUsers where id=" + UserId).list();
            session.getTransaction().commit();
            // With no matching user, get(0) throws IndexOutOfBoundsException after the commit; the
            // transaction is no longer active, so the catch skips rollback and just rethrows.
            SystemUsers TheSystemUser = (SystemUsers) result.get(0);
            Profile_id = TheSystemUser.getProfile().getId();
            return Profile_id;
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {(tx).rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getSystemUserProfile):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSystemUserProfile):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
    }

    /**
     * Returns the first user with this id. A missing id throws IndexOutOfBoundsException from
     * get(0) rather than returning null, and because the commit has already happened no rollback
     * is attempted.
     */
    public SystemUsers getSystemUserById(long id)
    {
        Transaction tx = null;
        List result = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            result = session.createQuery("from SystemUsers where id=" + id).list();
            tx.commit();
            return (SystemUsers) result.get(0);
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getSystemUserById):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getSystemUserById):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
    }

    /**
     * Loads the user first through another manager instance, in its own committed transaction,
     * then deletes that loaded object in a second transaction. A missing id fails during the load,
     * before this method's own try block is entered, so its rollback and logging are not reached.
     */
    public void deleteSystemUser(long id)
    {
        SystemUserManager sysmng = new SystemUserManager();
        SystemUsers TheSystemUser = sysmng.getSystemUserById(id);
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            session.delete(TheSystemUser);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(deleteSystemUser):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteSystemUser):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }

    }

    /**
     * Loads the user, then overwrites the name, address, phone, inbox flag, signature, e-mail
     * fields and profile link before update. The lookup runs outside the try, so a missing id
     * propagates from getSystemUserById without this method's logging.
     */
    public void updateSystemUser(long id, String system_user_name, String address, String password, String phone_number, int profile_id, int AllInboxMeeting, String signature, String email_address, String email_password) throws JspException
    {
        SystemUserManager smng = new SystemUserManager();
        SystemUsers TheSystemUser = smng.getSystemUserById(id);
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
            TheSystemUser.setAddress(address);
            // A blank or whitespace-only password, for example "  ", trims to "" and keeps the
            // stored one; any other value replaces it. A null password throws NullPointerException
            // here, inside the active transaction, so it is rolled back and rethrown.
            if (!password.trim().equals(""))
            {
                TheSystemUser.setPassword(password);
            }
            TheSystemUser.setPhone_number(phone_number);
            TheSystemUser.setSystem_user_name(system_user_name);
            TheSystemUser.setAll_inbox_meeting(AllInboxMeeting);
            TheSystemUser.setSignature(signature);
            TheSystemUser.setEmail_address(email_address);
            TheSystemUser.setEmail_password(email_password);//TODO: enc.
            // As on insert, the profile is referenced by a Profile holding only the new id.
            Profile TheProfile = new Profile();
            TheProfile.setId(profile_id);
            TheSystemUser.setProfile(TheProfile);
           
            session.update(TheSystemUser);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateSystemUser):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateSystemUser):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }

    }

    /**
     * Changes only the password of a loaded user. With a blank argument nothing is changed, yet
     * update and commit still run on the unchanged object.
     */
    public void updateSystemUserPassword(long id, String password) throws JspException
    {
        SystemUserManager smng = new SystemUserManager();
        SystemUsers TheSystemUser = smng.getSystemUserById(id);
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try
        {
            tx = session.beginTransaction();
           
            if (!password.trim().equals(""))
            {
                TheSystemUser.setPassword(password);
            }
            
            session.update(TheSystemUser);
            tx.commit();
        }
        catch (RuntimeException e)
        {
            if (tx != null && tx.isActive())
            {
                try
                {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateSystemUserPassword):" + e.toString(), Level.FATAL);
                }
                catch (HibernateException e1)
                {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateSystemUserPassword):" + e1.toString(), Level.FATAL);
                }
            }
            throw e;
        }
    }
}
