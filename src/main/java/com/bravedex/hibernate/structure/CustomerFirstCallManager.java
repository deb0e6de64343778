/*
 * Records a customer's first contact and its follow-ups through Hibernate: creating or rewriting a
 * customer together with an event, checking for an existing phone number, storing and rewriting
 * extra details keyed by event ID, and listing events in a date range. Each method takes the
 * session factory's current session, opens a transaction, does its work and commits. On a
 * RuntimeException it rolls back if the transaction is still active, logs at FATAL and rethrows.
 * Related rows are linked through new objects that carry only an ID. Creation saves the customer
 * before the event and the event before the schedule, because each later row needs the ID assigned
 * to the one before it.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.Infras.ut.Lsn;
import com.bravedex.hibernate.City;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.CustomerExtraDetails;
import com.bravedex.hibernate.EventSchedule;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.HowArrived;
import com.bravedex.hibernate.MeetingPurpose;
import com.bravedex.hibernate.Purpose_event;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Criterion;
import org.hibernate.criterion.Expression;

/**
 * Has no fields, so nothing is kept between calls. Any state lives in the current session and in
 * the objects each call builds.
 */
public class CustomerFirstCallManager {

    /**
     * Creates the customer, its first event and, when schedule_date is positive, a scheduled
     * meeting, all in one transaction. Returns the new customer ID, or 0 when the trial limit refuses
     * creation.
     */
    public long createcustomerfirstcall(String first_name, String last_name, String partner_name, 
    		String cell_number_1, String cell_number_2, String home_phone_number, 
    		String email, String street_name, String street_number, 
    		long city, String zip_code, boolean Is_first_Arrival, long date, 
    		long purpose_event, int status, String place, String optional_event_date, 
    		int schedule_purpose_id, long schedule_date, 
    		String schedule_start_time, String schedule_end_time, 
    		int schedule_system_user_id, String schedule_remark, String event_start_time, 
    		String event_end_time, long how_arrived, String event_number, int is_privileged, String customize_avl) {

        // Trial version: no new customers once more than 20 exist
        if (Lsn.isBtrail_version())
        {
            // Loads the full customer list only to count it. No session or transaction from this
            // class is opened yet.
            CustomerManager custmng = new CustomerManager();
            List CustList = custmng.getCustomers();
            // With 20 customers stored, creation goes ahead and makes the 21st. With 21 or more
            // stored, the method returns 0 and writes nothing.
            if (CustList.size() > 20)
                return 0;
        }

        Transaction tx = null;
        Session session = null;
        // The current session comes from the shared factory, so every method here works in
        // whatever session is bound to the calling context.
        session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            // Create a new customer object and set its state to persistent by saving it
            tx = session.beginTransaction();
            Customer theCustomer = new Customer();
            theCustomer.setFirst_name(first_name);
            theCustomer.setPartner_name(partner_name);
            theCustomer.setLast_name(last_name);
            theCustomer.setCell_number_1(cell_number_1);
            theCustomer.setCell_number_2(cell_number_2);
            theCustomer.setHome_Phone_number(home_phone_number);
            theCustomer.setEmail(email);
            theCustomer.setStreet_name(street_name);
            theCustomer.setStreet_number(street_number);
            theCustomer.setZip_code(zip_code);
            theCustomer.setIs_privileged(is_privileged);
            // Integer division by 1000 drops the remainder, so a value of 12,999 is stored as 12.
            theCustomer.setRegistration_date(Util.setDate() / 1000);
            
            // setup City ID //
            City TheCity = new City();
            // The City carries only the given ID, which is all that is needed to point the
            // customer at an existing city row.
            TheCity.setId(city);
            theCustomer.setCity(TheCity);
            //------------- //

            session.save(theCustomer);
            tx.begin();
            //------------//

            long cust_id = theCustomer.getId();

            // Create a new Eventobject and set its state to persistent by saving it
            Events theEvent = new Events();

            // setup Customer ID //
            Customer TheCustomer = new Customer();
            // A new Customer carrying only the ID read back after the save is enough to link the
            // event to the customer just saved.
            TheCustomer.setId(cust_id);
            HowArrived TheHowArrived = new HowArrived();
            // As with the city, only the ID is set, so how_arrived must name an existing row for
            // the link to mean anything.
            TheHowArrived.setId(how_arrived);

            theEvent.setHow_arrive(TheHowArrived);
            theEvent.setCustomer(TheCustomer);
            //------------- //
            theEvent.setEvent_start_time(event_start_time);
            theEvent.setEvent_end_time(event_end_time);
            // The event's system user is taken from schedule_system_user_id, so the event and the
            // optional schedule name the same user.
            theEvent.setSystem_user_id(schedule_system_user_id);
            theEvent.setIs_first_Arrival(Is_first_Arrival);
            theEvent.setDate(date);
            theEvent.setCustomize_avl(customize_avl);
            theEvent.setEvent_number(event_number);

            // setup Event Purpose //
            Purpose_event ThePurposeEvent = new Purpose_event();
            // The event purpose is referenced by ID alone; purpose_event is a different value from
            // schedule_purpose_id, which goes to the schedule.
            ThePurposeEvent.setId(purpose_event);
            theEvent.setPurpose_event(ThePurposeEvent);
            theEvent.setStatus(status);
            // ----------- //
            theEvent.setPlace(place);
            theEvent.setOptional_event_date(optional_event_date);
            session.save(theEvent);
            tx.begin();

            // This ID is read after saving the event and is what ties the schedule row to it.
            long event_id = theEvent.getId();

            // save event third step: Scheduling Meeting


            EventSchedule theEventSchedule = new EventSchedule();

            // setup Event ID //
            Events TheEvent = new Events();
            TheEvent.setId(event_id);
            theEventSchedule.setEvents(TheEvent);
            //------------- //

            // setup Meeting Purpose ID //
            MeetingPurpose TheMeetingPurpose = new MeetingPurpose();
            TheMeetingPurpose.setId(schedule_purpose_id);
            theEventSchedule.setMeetingPurpose(TheMeetingPurpose);
            //------------- //

            theEventSchedule.setSchedule_date(schedule_date);
            theEventSchedule.setStart_time(schedule_start_time);
            theEventSchedule.setEnd_time(schedule_end_time);
            theEventSchedule.setSystem_user_id(schedule_system_user_id);
            theEventSchedule.setRemark(schedule_remark);
            // can save only if date>0:
            if (schedule_date > 0)
                session.save(theEventSchedule);
            // -- //
            tx.commit();

            // Return the saved customer's ID
            return cust_id;

        } catch (RuntimeException e) {
            // The transaction is rolled back while it is still active; the exception is rethrown
            // either way, which holds for every method in this class.
            if (tx != null && tx.isActive()) {
                // The rollback has its own try so that a failure while rolling back is only logged
                // and cannot replace the original exception that is rethrown below.
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createcustomerfirstcall):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {

                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createcustomerfirstcall):" + e1.toString(), Level.FATAL);
                }
            }
            // throw again the first exception
            throw e;
        }

    }

    /**
     * Returns true when any customer has the given number in either cell column. A stored customer
     * with cell_number_2 "555" makes a call with "555" return true. Home phone numbers are not
     * compared.
     */
    public boolean checkCustomerExistByPhoneNumber(String cell_number1) {
        Transaction tx = null;
        Session session = null;
        session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(Customer.class);

            Criterion cell1Match = Expression.eq("cell_number_1", cell_number1);
            Criterion cell2Match = Expression.eq("cell_number_2", cell_number1);

            // The OR makes one query cover both cell columns instead of running two lookups.
            Criterion eitherCellMatch = Expression.or(cell1Match, cell2Match);
            crit.add(eitherCellMatch);
            // All matching rows are loaded even though only whether there is at least one is used.
            List result = crit.list();
            // The commit happens before the size test, so the transaction is closed whichever
            // boolean is returned.
            tx.commit();
            if (result.size() > 0)
                return true;
            else
                return false;

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(checkCustomerExistByPhoneNumber):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {

                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(checkCustomerExistByPhoneNumber):" + e1.toString(), Level.FATAL);
                }

            }
            throw e;
        }

    }

    /**
     * Overwrites the customer's contact fields and rewrites the event with the given ID. Returns
     * true on commit.
     */
    public boolean updatecustomerfirstcall(long cust_id, long event_id, 
    		String first_name, String last_name, String partner_name, String cell_number_1, String cell_number_2, 
    		String home_phone_number, String email, String street_name, String street_number, 
    		long city, String zip_code, boolean Is_first_Arrival, long date, 
    		long purpose_event, int status, String place, String optional_event_date, 
    		String cancel_reason, String cancel_move_to, String event_start_time, String event_end_time, 
    		long how_arrived, 
    		long system_user_handle, String event_number, int is_privileged, String customize_avl) {

        // The customer is fetched through CustomerManager before this method opens its own
        // transaction. The setters below then overwrite the loaded object's fields before it is
        // updated.
        CustomerManager cusmng = new CustomerManager();
        Customer theCustomer = (Customer) cusmng.getCustomer(cust_id);

        Transaction tx = null;
        Session session = null;
        // Get state details of the persistent class
        session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            // Update the existing customer object
            tx = session.beginTransaction();
            // The ID is set back to the same cust_id it was looked up by, so the update targets
            // that row.
            theCustomer.setId(cust_id);
            theCustomer.setFirst_name(first_name);
            theCustomer.setLast_name(last_name);
            theCustomer.setPartner_name(partner_name);
            theCustomer.setCell_number_1(cell_number_1);
            theCustomer.setCell_number_2(cell_number_2);
            theCustomer.setHome_Phone_number(home_phone_number);
            theCustomer.setEmail(email);
            theCustomer.setStreet_name(street_name);
            theCustomer.setStreet_number(street_number);
            theCustomer.setZip_code(zip_code);
            theCustomer.setIs_privileged(is_privileged);

            // setup City ID //
            City TheCity = new City();
            // The city is replaced by a reference holding only the new ID, whatever city the
            // loaded customer had.
            TheCity.setId(city);
            theCustomer.setCity(TheCity);
            //------------- //

            session.update(theCustomer);
            tx.begin();
            //------------//

            // Build the event with the given ID and update it
            Events theEvent = new Events();
            // The event is not loaded. It is built from scratch with the given ID, so its saved
            // state comes only from the setters that follow.
            theEvent.setId(event_id);

            // setup Customer ID //
            Customer TheCustomer = new Customer();
            // The event is linked to cust_id by reference, which moves it to that customer if it
            // belonged to another.
            TheCustomer.setId(cust_id);
            HowArrived TheHowArrived = new HowArrived();
            TheHowArrived.setId(how_arrived);

            theEvent.setHow_arrive(TheHowArrived);
            theEvent.setCustomer(TheCustomer);
            //------------- //
            theEvent.setEvent_start_time(event_start_time);
            theEvent.setEvent_end_time(event_end_time);
            //------------- //
            theEvent.setSystem_user_id(system_user_handle);
            theEvent.setIs_first_Arrival(Is_first_Arrival);
            theEvent.setDate(date);
            theEvent.setCustomize_avl(customize_avl);
            theEvent.setEvent_number(event_number);
            // setup Event Purpose //
            Purpose_event ThePurposeEvent = new Purpose_event();
            ThePurposeEvent.setId(purpose_event);
            theEvent.setPurpose_event(ThePurposeEvent);
            theEvent.setStatus(status);
            // ----------- //
            theEvent.setPlace(place);
            theEvent.setOptional_event_date(optional_event_date);
            // The cancel fields are written only by the update path; creation leaves them unset.
            theEvent.setCancel_move_to(cancel_move_to);
            theEvent.setCancel_reason(cancel_reason);
            session.update(theEvent);

            tx.begin();

            // Both the customer and the event updates are committed together, so a failure in
            // either rolls both back through the handler below.
            tx.commit();
            return true;

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updatecustomerfirstcall):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {

                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updatecustomerfirstcall):" + e1.toString(), Level.FATAL);
                }

            }
            throw e;
        }
    }

    /**
     * Saves a new extra-details row tied to the event by its plain numeric ID rather than by an
     * Events reference. Nothing here checks whether the event already has such a row.
     */
    public void createAndStoreExtraDetail(long event_id, String bride_name, long BridteBrithDate, String groomname, long groomeBrithDate) {
        Transaction tx = null;
        Session session = null;

        // CustomerExtraDetails
        session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();

            CustomerExtraDetails TheCustomerExtraDetails = new CustomerExtraDetails();

            // The event link is a raw long, so no Events object or lookup is involved.
            TheCustomerExtraDetails.setEvent_id(event_id);
            TheCustomerExtraDetails.setBride_birthday(BridteBrithDate);
            TheCustomerExtraDetails.setBride_name(bride_name);
            TheCustomerExtraDetails.setGrome_birthday(groomeBrithDate);
            TheCustomerExtraDetails.setGrome_name(groomname);

            session.save(TheCustomerExtraDetails);
            tx.commit(); 

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreExtraDetail):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {

                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreExtraDetail):" + e1.toString(), Level.FATAL);
                }

            }
            throw e;
        }
    }

    public void updateExtraDetail(long CustExtraDet_ID, long event_id, String bride_name, long BridteBrithDate, String groome_name, long groomeBrithDate) {

        CustomerManager cmng = new CustomerManager();
        // The existing row is found by event_id through CustomerManager before the transaction
        // starts. The fields below are then overwritten on that object and written with update.
        CustomerExtraDetails TheCustomerExtraDetails = cmng.getCustomerExtraDetails(event_id);


        Transaction tx = null;
        Session session = null;
        session = HibernateUtil.getSessionFactory().getCurrentSession();

        try {
            tx = session.beginTransaction();

            // The event ID is set to the same value it was looked up by, so the row stays linked
            // to that event.
            TheCustomerExtraDetails.setEvent_id(event_id);
            TheCustomerExtraDetails.setBride_birthday(BridteBrithDate);
            TheCustomerExtraDetails.setBride_name(bride_name);
            TheCustomerExtraDetails.setGrome_birthday(groomeBrithDate);
            TheCustomerExtraDetails.setGrome_name(groome_name);

            // The update and commit share the transaction opened above, so a failure in either
            // goes to the rollback handler.
            session.update(TheCustomerExtraDetails);
            tx.commit();

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateExtraDetail):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {

                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateExtraDetail):" + e1.toString(), Level.FATAL);
                }

            }
            throw e;
        }

    }

    /**
     * Returns every event whose date falls in the range.
     */
    public List getFirstMeetingDetail(long startDate, long endDate) {
        Transaction tx = null;
        Session session = null;

        // Get state details of the persistent class
        session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {

            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(Events.class);
            // BETWEEN includes both ends, so with startDate 100 and endDate 200, events dated 100
            // and 200 are both returned. If startDate is greater than endDate, no rows match.
            crit.add(Expression.between("date", startDate, endDate));
            List result = crit.list();
            // The list is fetched in full before the commit and then returned after the
            // transaction ends.
            tx.commit();

            return result;

        } catch (RuntimeException e) {
            if (tx != null && tx.isActive()) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getFirstMeetingDetail):" + e.toString(), Level.FATAL);
                } catch (HibernateException e1) {

                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getFirstMeetingDetail):" + e1.toString(), Level.FATAL);
                }

            }
            throw e;
        }
    }
}
