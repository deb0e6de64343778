/*
 * Stores, updates and searches customers, customer events, customer extra details and
 * place-customer rows through Hibernate. Each public method takes the current session from
 * HibernateUtil's session factory and runs one save, update, HQL query or Criteria query inside
 * the transaction wrapper described on the class. The methods share no fields, so they can be
 * called in any order. getCustomers passes through to the static listCustomers, which builds its
 * HQL from positional arguments. Most search methods treat an empty string or a number of zero or
 * below as "no filter", and match strings as substrings by wrapping them in %.
 */
package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.City;
import com.bravedex.hibernate.Customer;
import com.bravedex.hibernate.CustomerEvent;
import com.bravedex.hibernate.CustomerExtraDetails;
import com.bravedex.hibernate.place_customer;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import org.apache.log4j.Level;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Query;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;
import org.hibernate.criterion.Order;

/**
 * Every method here opens its own transaction on the current session and commits before returning.
 * If a RuntimeException occurs while that transaction is still active, it is rolled back and logged
 * at FATAL. The exception is rethrown in every case, except in listCustomers: there a failure after
 * commit, or before the transaction began, is swallowed and null is returned.
 */
public class CustomerManager {

    public CustomerManager() {}
   
    /**
     * Inserts a new Customer built from the arguments. city is stored as a City object holding
     * only its id, so the customer refers to a city by key. Returns true after commit; any failure
     * is rethrown, so false is never returned.
     */
    public boolean createAndStoreEvent(String first_name, String last_name, String cell_number_1, String cell_number_2,
    		String home_phone, String email,String street,String street_num,long city,String zip_code) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Customer theCustomer = new Customer();
            theCustomer.setFirst_name(first_name);
            theCustomer.setLast_name(last_name);
            theCustomer.setCell_number_1(cell_number_1);
            theCustomer.setCell_number_2(cell_number_2);
            theCustomer.setHome_Phone_number(home_phone);
            theCustomer.setEmail(email);
            theCustomer.setStreet_name(street);
            theCustomer.setStreet_number(street_num);
            City TheCity=new City();
            TheCity.setId(city);
            theCustomer.setCity(TheCity);
            theCustomer.setZip_code(zip_code);
            session.save(theCustomer);

            tx.commit();
            return true;
        } catch (RuntimeException e) {
            // Rollback is tried only while the transaction is still active. If the rollback itself
            // throws HibernateException, that error is logged and the original exception e is
            // still the one rethrown below.
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreEvent<customerManager):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreEvent<-customerManager):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
    }

    /**
     * listCustomers is static, so the new instance adds nothing. With no arguments its loop adds
     * no where clause, so this returns every Customer row, in no requested order.
     */
    public List getCustomers() {
        CustomerManager myCustomerManager = new CustomerManager();
        List customers = myCustomerManager.listCustomers();
        return customers;
    }
    
    /**
     * searchBy selects the filter: "1" matches first or last name, "2" either cell number and "3"
     * Id_number, each as a substring. Any other value adds no filter and lists all customers. A
     * null searchBy throws NullPointerException inside the transaction, which is then rolled back
     * and rethrown.
     */
    public List getCustomersByParams(String searchBy,String searchParam) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit= session.createCriteria(Customer.class);
            if ((searchBy).equals("1"))
            {
            	// Example: searchParam "ab" gives the pattern "%ab%", which matches any customer
            	// whose first or last name contains ab.
            	crit.add(Expression.or(Expression.like("first_name", "%"+searchParam+"%"), Expression.like("last_name","%"+searchParam+"%")));
            }
            if ((searchBy).equals("2"))
            {
            	crit.add(Expression.or(Expression.like("cell_number_1", "%"+searchParam+"%"), Expression.like("cell_number_2","%"+searchParam+"%")));
            }
            if ((searchBy).equals("3"))
            {
            	crit.add(Expression.like("Id_number", "%"+searchParam+"%"));
            }

            // The sort is first_name ascending whatever filter was chosen.
            crit.addOrder(Order.asc("first_name"));
            List result = crit.list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomersByParams):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomersByParams):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
    }
    
    /**
     * Loads one Customer by appending id to the HQL as a long literal. The return type is Object,
     * so callers must cast.
     */
    public Object getCustomer(long id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            // A missing id gives an empty list, and get(0) then throws
            // IndexOutOfBoundsException after commit.
            List result=session.createQuery("from Customer where id = "+id).list();
            tx.commit();
            return result.get(0);
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomer):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomer):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
    }
    
    
    /**
     * Overwrites the stored row with this id from a new Customer holding the given values, without
     * loading the row first. session.update attaches this object, so the values passed here
     * replace what was stored. As in createAndStoreEvent, the city is set only by its id.
     */
    public boolean updateCustomer(long id,String first_name, String last_name, String cell_number_1, String cell_number_2,
    		String home_phone, String email,String street,String street_num,long city,String zip_code) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Customer theCustomer = new Customer();
            theCustomer.setId(id);
            theCustomer.setFirst_name(first_name);
            theCustomer.setLast_name(last_name);
            theCustomer.setCell_number_1(cell_number_1);
            theCustomer.setCell_number_2(cell_number_2);
            theCustomer.setHome_Phone_number(home_phone);
            theCustomer.setEmail(email);
            theCustomer.setStreet_name(street);
            theCustomer.setStreet_number(street_num);
            City TheCity=new City();
            TheCity.setId(city);
            theCustomer.setCity(TheCity);
            theCustomer.setZip_code(zip_code);
            session.update(theCustomer);
            tx.commit();
            return true;
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(updateCustomer):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateCustomer):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
    }
    
    /**
     * Returns every Customer joined to its Events through the Customer association on Events.
     * Because two entities are named in the from clause, each list element is an Object[] holding
     * the Customer and the Events row.
     */
    public List getCustomersByCrit(String first_name, String last_name, String cell_number_1,String home_phone,String event_status,String event_date) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            StringBuilder searchcustomer = new StringBuilder();
             searchcustomer.append("from Customer c ,Events e ");
             searchcustomer.append("where c.id = e.Customer.id");
            List result=session.createQuery(searchcustomer.toString()).list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomersByCrit):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomersByCrit):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
    }
    
     // args are matched by position to the property names in ArrName; empty values are skipped
     public static List listCustomers(String... args){
        
         // Records whether " where " has been written, so the first non-empty filter gets where
         // and each later one gets and.
         boolean bwhere=false;
         // Position i in args is paired with ArrName[i], so at most 11 arguments may be passed; a
         // 12th makes ArrName[i] throw ArrayIndexOutOfBoundsException. str(...) turns the numeric
         // City.id and id into text so that like can match them.
         String[] ArrName = new String[]{"first_name","last_name","cell_number_1","cell_number_2","home_Phone_number",
        		 						 "email","street","street_num","str(City.id)","zip_code","str(id)"};
         Transaction tx = null;
         Session session = HibernateUtil.getSessionFactory().getCurrentSession();
         try {
             tx = session.beginTransaction();
             StringBuilder searchcustomer = new StringBuilder();
              searchcustomer.append("from Customer");
              for (int i=0;i < args.length;i++)
              { 
            	  // A null argument makes toString throw NullPointerException, which the catch
            	  // below rolls back and rethrows.
            	  if (!args[i].toString().equals(""))
            	  {
            		  if (!bwhere) {
                          searchcustomer.append(" where ");
                          bwhere = true;
                      } else {
                          searchcustomer.append(" and ");
                      }
                      // the value is bound as a named parameter
                      searchcustomer.append(ArrName[i]+" like :p"+i+" ");
            	  }
              }      
             // Example: args ("Dan", "", "050") builds "from Customer where first_name like :p0
             // and cell_number_1 like :p2 ". p0 is then bound to "%Dan%" and p2 to "%050%".
             Query query = session.createQuery(searchcustomer.toString());
             // This loop must skip the same empty arguments as the first loop. Setting a name that
             // has no :p placeholder in the query fails, and a placeholder left unbound fails at
             // list().
             for (int i=0;i < args.length;i++)
             {
                 if (!args[i].toString().equals(""))
                 {
                     query.setString("p"+i, "%"+args[i]+"%");
                 }
             }
             List result=query.list();
             tx.commit();
             return result;
         } catch (RuntimeException e) {
             if ((tx != null) && (tx.isActive())) {
                 try {
                     tx.rollback();
                     OMSLogger.WriteLog("Fail-> HibernateException(listCustomers):" + e.toString(), org.apache.log4j.Level.FATAL);
                 } catch (HibernateException e1) {
                     OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(listCustomers):" + e1.toString(), org.apache.log4j.Level.FATAL);
                 }
                 throw e;
             }
        }
             return null;
     }
     
    /**
     * Returns the first CustomerExtraDetails row for the event id. When no row exists it returns a
     * new, empty instance, so the lookup itself never returns null.
     */
    public CustomerExtraDetails getCustomerExtraDetails(long event_id) {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            List result=session.createQuery("from CustomerExtraDetails where event_id = "+event_id).list();
            tx.commit();
            if (result.size() > 0)
            {
            	return (CustomerExtraDetails)result.get(0);
            }
            else
            {
            	return new CustomerExtraDetails();
            }
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getCustomerExtraDetails):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustomerExtraDetails):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
            
        }
    }
    
    
    /**
     * Lists the CustomerEvent rows for system_user, ordered by cust_id. An event_status above zero
     * excludes that status rather than selecting it. A days value above zero keeps only rows whose
     * registration_date lies between low_date and Util.setDate(), both bounds inclusive.
     */
    public List GetCustomerEventsBySystemUser(long system_user,long event_status,int days)
    {
    	 Transaction tx = null;
    	 Session session = HibernateUtil.getSessionFactory().getCurrentSession();
         try {
             tx = session.beginTransaction();
             Criteria crit= session.createCriteria(CustomerEvent.class);
             // Computed on every call, but only read by the days filter below.
             long low_date=Util.GetDateReduceElement(Util.setDate()/1000, 0, 0, days, 0, 0, 0);
             if (event_status > 0)
	           	  {
            	 			crit.add(Expression.not(Expression.eq("status", event_status)));
                     }
             if (days > 0)
        	 {
        		  crit.add(Expression.between("registration_date",low_date,Util.setDate()));
        	 }
             
             crit.add(Expression.eq("system_user_id", system_user));
             crit.addOrder(Order.asc("cust_id"));
             List result = crit.list();
             tx.commit();
             return result;
         } catch (RuntimeException e) {
             if ((tx != null) && (tx.isActive())) {
                 try {
                     tx.rollback();
                     OMSLogger.WriteLog("Fail-> HibernateException(GetCustomerEventsBySystemUser):" + e.toString(), org.apache.log4j.Level.FATAL);
                 } catch (HibernateException e1) {
                     OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(GetCustomerEventsBySystemUser):" + e1.toString(), org.apache.log4j.Level.FATAL);
                 }
             }
             throw e;
         }
     
    }
    
    
    /**
     * Pages through CustomerEvent rows 20 at a time, ordered by closed_date. Each string filter is
     * a substring match and is skipped when empty; a null string throws NullPointerException
     * inside the transaction. The long filters are exact matches, applied only when above zero.
     */
    public List GetCustomerEvents(int pageNumber,String first_name, String last_name, String partner_name,String cell_number_1, 
    		String home_phone, long event_status,long event_date,String city_name,long system_user_id,String event_number)
    { 
    	int pageSize = 20;
   	 Transaction tx = null;
   	 Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit= session.createCriteria(CustomerEvent.class);
            if (!first_name.equals(""))
            {
            	crit.add(Expression.like("first_name", "%"+first_name+"%"));
            }
            
            if (!last_name.equals(""))
            {
            	crit.add(Expression.like("last_name", "%"+last_name+"%"));
            }
            
            if (!partner_name.equals(""))
            {
            	crit.add(Expression.like("partner_name", "%"+partner_name+"%"));
            }
            
            if (!event_number.equals(""))
            {
            	crit.add(Expression.like("event_number", "%"+event_number+"%"));
            }
            if (!home_phone.equals(""))
            {
            	crit.add(Expression.like("home_Phone_number", "%"+home_phone+"%"));
            }
            if (!city_name.equals(""))
            {
            	crit.add(Expression.like("city_name", "%"+city_name+"%"));
            }
            if (!cell_number_1.equals(""))
            {
            	// The single cell_number_1 argument is matched against both cell number fields, so
            	// a number stored in either one is found.
            	crit.add(Expression.or(Expression.like("cell_number_1", "%"+cell_number_1+"%"), Expression.like("cell_number_2","%"+cell_number_1+"%")));
            }
            if (system_user_id > 0)
            {
            	crit.add(Expression.eq("system_user_id", system_user_id));
            }
            
            if (event_status > 0)
            {
            	crit.add(Expression.eq("status", event_status));
            }
            
            if (event_date > 0)
            {
            	// event_date must equal closed_date exactly; it is not treated as a day range.
            	crit.add(Expression.eq("closed_date", event_date));
            }
            
            crit.addOrder(Order.asc("closed_date"));
            // pageNumber is 1-based. Page 1 starts at offset 0 and page 3 at (3 - 1) * 20 = 40,
            // giving at most entries 40 to 59. pageNumber must be at least 1, because 0 would give
            // a negative offset.
            crit.setFirstResult((pageNumber - 1) * pageSize);
            crit.setMaxResults(pageSize);
            List result = crit.list();
            tx.commit();
            return result;
        } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(GetCustomerEvents):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(GetCustomerEvents):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
			
    	
    }
   
    /**
     * Lists place_customer rows for one place whose date_updated lies between start_date and
     * end_date, inclusive. Any EventStatus_id other than 3 adds no further filter.
     */
    public List getPlaceCustomerBetweenDateStatusForPlace(long Place_id,long start_date,long end_date,long EventStatus_id)
    {
        Transaction tx = null;
        Session session = HibernateUtil.getSessionFactory().getCurrentSession();
        try {
            tx = session.beginTransaction();
            Criteria crit = session.createCriteria(place_customer.class);
            crit.add(Expression.between("date_updated", start_date, end_date));
            crit.add(Expression.eq("Place.id",Place_id));
            // status 3: only rows where this place was the selected one
            if (EventStatus_id == 3)
            {
            	crit.add(Expression.eq("selectedPlace", 1));
            }
            List result = crit.list();
            tx.commit();
            return result;
       } catch (RuntimeException e) {
            if ((tx != null) && (tx.isActive())) {
                try {
                    tx.rollback();
                    OMSLogger.WriteLog("Fail-> HibernateException(getPlaceCustomerBetweenDateStatusForPlace):" + e.toString(), org.apache.log4j.Level.FATAL);
                } catch (HibernateException e1) {
                    OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getPlaceCustomerBetweenDateStatusForPlace):" + e1.toString(), org.apache.log4j.Level.FATAL);
                }
            }
            throw e;
        }
    }
}
