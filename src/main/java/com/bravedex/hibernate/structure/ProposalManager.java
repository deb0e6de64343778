package com.bravedex.hibernate.structure;

import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.Events;
import com.bravedex.hibernate.Items;
import com.bravedex.hibernate.Proposal;
import com.bravedex.hibernate.ProposalItems;
import com.bravedex.hibernate.util.HibernateUtil;

import java.util.List;

import static org.apache.log4j.Level.FATAL;
import org.hibernate.Criteria;
import org.hibernate.HibernateException;
import org.hibernate.Session;
import org.hibernate.Transaction;
import org.hibernate.criterion.Expression;

/**
 * Every method runs its own Hibernate transaction on the current session. On a RuntimeException it
 * rolls back while that transaction is still active, and rethrows the exception in every case,
 * also when it came at or after the commit.
 */
public class ProposalManager {
	
    /**
     * Saves a new proposal for the event with status "new" and empty remarks, and returns the id
     * Hibernate generated for it.
     */
    public long createAndStoreProposal(long event_id){

    	Proposal theProposal = new Proposal();
    	//determine the proposal_number
    	long proposal_num = CounterManager.instance().getProposalNumber();
    	
    	
    	theProposal.setProposal_num(proposal_num);

    	
    	// This Events object carries only the id. It links the proposal to an existing event
    	// without loading that event.
    	Events TheEvent = new Events();
    	TheEvent.setId(event_id);
    	theProposal.setEvents(TheEvent);
    	// Status values are read from the message resources and formatted as numbers, so the
    	// stored code follows configuration rather than a constant here.
    	theProposal.setStatus(Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_NEW")));
    	theProposal.setRemarks("");

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			session.save(theProposal);

            tx.commit();

            // The generated id is available only after save. It is read after commit, so a failure
            // here cannot roll the insert back.
            return theProposal.getid();
        } catch (RuntimeException e) {
        	// The rollback is inside its own try so that a failing rollback is logged and does not
        	// hide the original exception, which is rethrown after it.
        	if (tx!=null && tx.isActive()) {
        		try {
        			tx.rollback();
        			   OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreProposal):"+e.toString(),FATAL);
          		 } catch (HibernateException er1) {
          			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreProposal):"+er1.toString(),FATAL);
          	   }
            
        	}
        	throw e;
        }
    }
    
    
    /**
     * Update the proposal status 
     * @param proposal_id
     * @param event_id
     * @param status
     */
    public void updateProposalStatus(long proposal_id, long event_id, int status){


    	// The proposal is loaded, and that load runs and commits in a transaction of its own, so
    	// the read and the update below are two transactions. A change made between them is
    	// overwritten by this update.
    	ProposalManager pmng = new ProposalManager();
    	// If no proposal has this id, getProposal throws before any transaction is opened.
    	Proposal TheProposal=pmng.getProposal(proposal_id);

    	// This replaces the event link with a reference built from the id alone, so the proposal
    	// can be moved to another event.
    	Events TheEvent = new Events();
    	TheEvent.setId(event_id);
    	TheProposal.setEvents(TheEvent);
    	TheProposal.setStatus(status);

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			// update reattaches the loaded object and writes all its fields, not only the status.
			session.update(TheProposal);

            tx.commit();
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
          		 try {
          			tx.rollback();
           			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposalStatus):"+e.toString(),FATAL);
              		 } catch (HibernateException er1) {
              			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposalStatus):"+er1.toString(),FATAL);
              	   }
        	}
        	throw e;
        }
    }
    
    /**
     * Update the proposal status and remarks 
     * @param proposal_id
     * @param event_id
     * @param status
     */
    public void updateProposal(long proposal_id, long event_id, int status, String remarks){


    	// Same load-then-update pattern as updateProposalStatus: the load and the update are
    	// separate transactions.
    	ProposalManager pmng = new ProposalManager();
    	Proposal TheProposal=pmng.getProposal(proposal_id);

    	Events TheEvent = new Events();
    	TheEvent.setId(event_id);
    	TheProposal.setEvents(TheEvent);
    	TheProposal.setStatus(status);
    	// remarks is stored as given, including null.
    	TheProposal.setRemarks(remarks);

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			session.update(TheProposal);

            tx.commit();
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
       		   try {
      			   tx.rollback();
       			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposal):"+e.toString(),FATAL);
          		 } catch (HibernateException er1) {
          			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposal):"+er1.toString(),FATAL);
          	   }
    
        	}
        	throw e;
        }
    }
    
    /**
     * Update the proposal date 
     * @param proposal_id
     * @param date
     */
    public void updateProposalDate(long proposal_id, long date){


    	// Only the date is changed; the rest of the loaded proposal is written back unchanged.
    	ProposalManager pmng = new ProposalManager();
    	Proposal TheProposal=pmng.getProposal(proposal_id);
    	TheProposal.setDate(date);


		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			session.update(TheProposal);

            tx.commit();
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
       		   try {
      			   tx.rollback();
       			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposalDate):"+e.toString(),FATAL);
          		 } catch (HibernateException er1) {
          			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposalDate):"+er1.toString(),FATAL);
          	   }
        	}
        	throw e;
        }
    }
    
    
    /**
     * Returns the proposals of an event ordered by id
     * @param event_id
     * @return List of proposal object
     */
     public List getEventProposal(long event_id){

    		Transaction tx=null;
    		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
    		List result;
    		try {
     			tx = session.beginTransaction();
     			// The event id is concatenated into the HQL. It is a long, so the query text is
     			// always a plain number. Results are ordered by id ascending.
     			result = session.createQuery("from Proposal Where Events.id="+event_id+" order by id asc").list();
                tx.commit();
                 return result;
            } catch (RuntimeException e) {
            	if (tx!=null && tx.isActive()) {
             		 try {
                			tx.rollback();
             			   OMSLogger.WriteLog("Fail-> HibernateException(getEventProposal):"+e.toString(),FATAL);
                		 } catch (HibernateException er1) {
                			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventProposal):"+er1.toString(),FATAL);
                	   }
                
            	}
            	throw e;
            }
    	   
       }
     /**
      * Returns the proposals dated between startDate and endDate,
      * filtered by istatus (1 contract, 2 optional, 3 contract or optional, otherwise any status)
      * @param startDate
      * @param endDate
      * @param istatus
      * @return List of proposal object
      */
      public List getProposalsBetweenDates(long startDate, long endDate, int istatus){

     		Transaction tx=null;
     		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
     		try {
      			tx = session.beginTransaction();
      			// between is inclusive at both ends, so proposals dated exactly startDate or
      			// endDate are included.
      			Criteria crit = session.createCriteria(Proposal.class);
      			crit.add(Expression.between("date",startDate,endDate));
      			// istatus 1 and 2 each add a single status filter and 3 ORs the two. Any other
      			// value, such as 0, adds no status filter, so every proposal in the date range is
      			// returned.
      			if(istatus==1){
      				crit.add(Expression.eq("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))));	
      			}
      			if(istatus==2){
      				crit.add(Expression.eq("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_OPTIONAL"))));	
      			}
      			
      			if(istatus==3){
      				crit.add(Expression.or(
      						Expression.eq("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))),
      						Expression.eq("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_OPTIONAL")))
      						));	
      			}
      				
      			List result = crit.list();
                
      			tx.commit();
                  return result;
             } catch (RuntimeException e) {
             	if (tx!=null && tx.isActive()) {
              		 try {
                 			tx.rollback();
              			   OMSLogger.WriteLog("Fail-> HibernateException(getProposalsBetweenDates):"+e.toString(),FATAL);
                 		 } catch (HibernateException er1) {
                 			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProposalsBetweenDates):"+er1.toString(),FATAL);
                 	   }
                 
             	}
             	throw e;
             }
     	   
        }
     
     /**
      * Returns the proposals of an event with the given status
      * @param event_id
      * @param status
      * @return List of proposal object
      */
     public List getEventProposalByStatus(long event_id, int status){

    		Transaction tx=null;
    		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
    		try {
     			tx = session.beginTransaction();
     			// status is compared as a number taken straight from the argument, not from a
     			// message resource.
     			List result = session.createQuery("from Proposal Where Events.id="+event_id+" and status="+status).list();
                 tx.commit();
                 return result;
            } catch (RuntimeException e) {
            	if (tx!=null && tx.isActive()) {
             		 try {
                			tx.rollback();
             			   OMSLogger.WriteLog("Fail-> HibernateException(getEventProposalByStatus):"+e.toString(),FATAL);
                		 } catch (HibernateException er1) {
                			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getEventProposalByStatus):"+er1.toString(),FATAL);
                	   }
                
            	}
            	throw e;
            }
    	   
       }
     
     /**
      * Updates the discount, tax amount and total amount of a proposal
      * @param proposal_id
      * @param discount
      * @param tax_amount
      * @param total_amount
      */
      public void updateProposalAmount(long proposal_id, double discount, 	double tax_amount, double total_amount){


     	// These values are stored as given; nothing here recomputes total_amount from the items.
     	ProposalManager pmng = new ProposalManager();
     	Proposal TheProposal=pmng.getProposal(proposal_id);
     	TheProposal.setDiscount(discount);
     	TheProposal.setTax_amount(tax_amount);
     	TheProposal.setTotal_amount(total_amount);
     	
     	
     	
 		Transaction tx=null;
 		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
 		try {
 			tx = session.beginTransaction();
 			session.update(TheProposal);

             tx.commit();
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
         		 try {
            			tx.rollback();
         			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposalAmount):"+e.toString(),FATAL);
            		 } catch (HibernateException er1) {
            			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposalAmount):"+er1.toString(),FATAL);
            	   }
            
        	}
        	throw e;
        }
     }
     
     /**
      * Updates an existing proposal item
      * @param id the proposal item id
      * @return true on success; a failure is thrown
      */
     public boolean updateAndStoreProposalItem(	long id,
    		 									long proposal_id, 
    											long treeItemfather_id,
												long item_id, 
												double amount,
												double discount,
												int quantity,
												double total_amount,
												String remark){

    	// The item is loaded in a separate committed transaction. If the id does not exist,
    	// getProposalItem throws before the transaction below begins.
     	ProposalManager pmng = new ProposalManager();
     	ProposalItems theItem = pmng.getProposalItem(id);

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		 try {
			// The fields are set inside the transaction, but the object was loaded earlier, so
			// update below writes every field of it.
			tx = session.beginTransaction();
			theItem.setProposal_id(proposal_id);
			theItem.setAmount(amount);
			theItem.setDiscount(discount);
			theItem.setQuantity(quantity);
			theItem.setTotal_amount(total_amount);
			theItem.setRemark(remark);
			theItem.setTreeItemfather(treeItemfather_id);
	     	
			// The catalogue item is referenced by id only and is not loaded.
			Items items = new Items();
	     	items.setId(item_id);
	     	theItem.setItems(items);
			session.update(theItem);
            tx.commit();
            return true;
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
         		 try {
            			tx.rollback();
         			   OMSLogger.WriteLog("Fail-> HibernateException(updateAndStoreProposalItem):"+e.toString(),FATAL);
            		 } catch (HibernateException er1) {
            			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateAndStoreProposalItem):"+er1.toString(),FATAL);
            	   }
            
        	}
        	throw e;
        }

     }
     
     /**
      * Creates and stores a new proposal item
      * @param proposal_id
      * @return the id of the new item; a failure is thrown
      */
     public long createAndStoreProposalItem(	long proposal_id, 
    											long treeItemfather_id,
												long item_id, 
												double amount,
												double discount,
												int quantity,
												double total_amount,
												String remark){
        // treeItemfather_id is stored as a plain value, so the parent relationship is not checked
        // here.
        Transaction tx=null;
 		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		 try {
			tx = session.beginTransaction();
			ProposalItems theItem = new ProposalItems();

			theItem.setProposal_id(proposal_id);
			theItem.setAmount(amount);
			theItem.setDiscount(discount);
			theItem.setQuantity(quantity);
			theItem.setTotal_amount(total_amount);
			theItem.setRemark(remark);
			theItem.setTreeItemfather(treeItemfather_id);
	     	
			Items items = new Items();
	     	items.setId(item_id);
	     	theItem.setItems(items);
			session.save(theItem);
            tx.commit();
            // The id is assigned by save and read after commit.
            return theItem.getId();
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
         		 try {
            			tx.rollback();
         			   OMSLogger.WriteLog("Fail-> HibernateException(createAndStoreProposalItem):"+e.toString(),FATAL);
            		 } catch (HibernateException er1) {
            			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(createAndStoreProposalItem):"+er1.toString(),FATAL);
            	   }
            
        	}
        	throw e;
        }

     }
     
     /**
      * Deletes a proposal item
      * @param proposal_id
      * @param proposal_item_id
      * @param item_id
      * @return true on success; a failure is thrown
      */
      public boolean deleteProposalItem(long proposal_id, long proposal_item_id, long item_id){
  		Transaction tx=null;
  		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
          try {
  			tx = session.beginTransaction();
 			// The delete is issued for an object built from the ids alone, so the row is removed
 			// by its id without being loaded first. proposal_id takes no part in selecting the
 			// row.
 			ProposalItems theProposalItem = new ProposalItems();
 			theProposalItem.setId(proposal_item_id);
 	     	Items TheItems = new Items();
 	     	TheItems.setId(item_id);
 	     	theProposalItem.setItems(TheItems);
  			session.delete(theProposalItem);


              tx.commit();
              return true;
         } catch (RuntimeException e) {
         	if (tx!=null && tx.isActive()) {
          		 try {
             			tx.rollback();
          			   OMSLogger.WriteLog("Fail-> HibernateException(deleteProposalItem):"+e.toString(),FATAL);
             		 } catch (HibernateException er1) {
             			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(deleteProposalItem):"+er1.toString(),FATAL);
             	   }
             
         	}
         	throw e;
         }
 	   
    }

     /**
      * Returns the proposal with the given id
      * @param proposal_id
      * @return the proposal object
      */
     public Proposal getProposal(long proposal_id){

    		Transaction tx=null;
    		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
    		List result;
    		try {
     			tx = session.beginTransaction();
     			// The proposal is selected by proposal_id through HQL.
     			result = session.createQuery("from Proposal Where proposal_id="+proposal_id).list();
                tx.commit();
                 // get(0) runs after commit. When no row matches, the IndexOutOfBoundsException
                 // reaches the catch with no active transaction and is rethrown.
                 return (Proposal)result.get(0);
            } catch (RuntimeException e) {
            	if (tx!=null && tx.isActive()) {
             		 try {
                			tx.rollback();
             			   OMSLogger.WriteLog("Fail-> HibernateException(getProposal):"+e.toString(),FATAL);
                		 } catch (HibernateException er1) {
                			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProposal):"+er1.toString(),FATAL);
                	   }
                
            	}
            	throw e;
            }
    	   
       }

     /**
      * Returns the items of a proposal that still have to be handled, ordered by item order
      * @param proposal_id
      * @return List of proposal item object
      */
     public List getProposalOpenItems(long proposal_id){

    		Transaction tx=null;
    		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
    		List result;
    		try {
     			tx = session.beginTransaction();
     			// Open items are those whose catalogue item has ito_be_handle above zero and whose
     			// own i_handle flag is false, ordered by item_order_num. An item drops out of this
     			// list once updateProposalItemHandle sets the flag to true.
     			result = session.createQuery("from ProposalItems Where proposal_id="+proposal_id+" and items.ito_be_handle>0 and i_handle=false order by item_order_num asc").list();
                tx.commit();
                 return result;
            } catch (RuntimeException e) {
            	if (tx!=null && tx.isActive()) {
             		 try {
                			tx.rollback();
             			   OMSLogger.WriteLog("Fail-> HibernateException(getProposalOpenItems):"+e.toString(),FATAL);
                		 } catch (HibernateException er1) {
                			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProposalOpenItems):"+er1.toString(),FATAL);
                	   }
                
            	}
            	throw e;
            }
    	   
       }
    
    /**
     * Returns the proposals with status 3 whose date is before now
     * @return List of proposal object
     */
   public List getOpenContractProposal(){

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		List result;
		try {
 			tx = session.beginTransaction();
 			
 			// Status is the literal 3 here, not a value read from the message resources like the
 			// other status filters. The cut-off is now in seconds (Util.setDate() / 1000), as the
 			// proposal date is stored, with a strict "less than".
 			result = session.createQuery("from Proposal Where status = 3 and date < "+Util.setDate() / 1000).list();
             tx.commit();
             return result;
        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
         		 try {
            			tx.rollback();

            			   // The log tag is getContractProposal, the same tag used by the method
            			   // of that name.
            			   OMSLogger.WriteLog("Fail-> HibernateException(getContractProposal):"+e.toString(),FATAL);
            		 } catch (HibernateException er1) {
            			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getContractProposal):"+er1.toString(),FATAL);
            	   }
            
        	}
        	throw e;
        }
	   
  }
	
    
    /**
     * Returns the items of a proposal ordered by item order
     * @param proposal_id
     * @return List of proposal item object
     */
    public List getProposalItems(long proposal_id){

 		Transaction tx=null;
 		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
 		List result;
 		try {
  			tx = session.beginTransaction();
  			// Items come back in item_order_num order, the value set by
  			// updateProposalItemPosition.
  			result = session.createQuery("from ProposalItems Where proposal_id="+proposal_id+" order by item_order_num asc").list();
              tx.commit();
              return result;
         } catch (RuntimeException e) {
         	if (tx!=null && tx.isActive()) {
          		 try {
             			tx.rollback();
          			   OMSLogger.WriteLog("Fail-> HibernateException(getProposalItems):"+e.toString(),FATAL);
             		 } catch (HibernateException er1) {
             			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProposalItems):"+er1.toString(),FATAL);
             	   }
             
         	}
         	throw e;
         }
 	   
    }

    /**
     * Returns the sum of the total amount of the items of a proposal
     * @param proposal_id
     * @return the summed total amount, 0 for a proposal without items
     */
    public double getTotalAmountOfItemPerProposal(long proposal_id){

		Transaction tx=null;
  		Session session = HibernateUtil.getSessionFactory().getCurrentSession();

  		try {
  			tx = session.beginTransaction();
  			
  			// In HQL, sum over no rows gives a single null: a proposal with no items sums to 0.
  			java.lang.Object TotalAmount = session.createQuery("select sum(total_amount) as Total_amount from ProposalItems Where proposal_id="+proposal_id).list().get(0);
  			tx.commit();
  			if (TotalAmount == null) {
  				return 0;
  			}
	      	// The sum is turned into text and parsed back through Util.formatDB to get a double.
	      	return Util.formatDB("DB",TotalAmount.toString());
      } catch (RuntimeException e) {
      	if (tx!=null && tx.isActive()) {
       		 try {
          			tx.rollback();
       			   OMSLogger.WriteLog("Fail-> HibernateException(getTotalAmountOfItemPerProposal):"+e.toString(),FATAL);
          		 } catch (HibernateException er1) {
          			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTotalAmountOfItemPerProposal):"+er1.toString(),FATAL);
          	   }
          
      	}
      	throw e;
      }
    	   
     }

    /**
     * Returns the sum of the discount of the items of a proposal
     * @param proposal_id
     * @return the summed discount, 0 for a proposal without items
     */
     public double getTotalAmountOfDiscountItemPerProposal(long proposal_id){

  		Transaction tx=null;
  		Session session = HibernateUtil.getSessionFactory().getCurrentSession();

  		try {
  			tx = session.beginTransaction();
  			
  			// Same rule as the total amount: a proposal with no items has no discount.
  			java.lang.Object TotalAmount = session.createQuery("select sum(discount) as discount from ProposalItems Where proposal_id="+proposal_id).list().get(0);
  			tx.commit();
  			if (TotalAmount == null) {
  				return 0;
  			}
	      	return Util.formatDB("DB",TotalAmount.toString());
       } catch (RuntimeException e) {
       	if (tx!=null && tx.isActive()) {
        		 try {
           			tx.rollback();
        			   OMSLogger.WriteLog("Fail-> HibernateException(getTotalAmountOfDiscountItemPerProposal):"+e.toString(),FATAL);
           		 } catch (HibernateException er1) {
           			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getTotalAmountOfDiscountItemPerProposal):"+er1.toString(),FATAL);
           	   }
           
       	}
       	throw e;
       }
     	   
      }

    /**
     * Returns the proposals dated between RequestedDate and RequestedDate + 86400
     * @param RequestedDate
     * @return List of proposal object
     */
     public List getProposalInRequestedDate(long RequestedDate){

    		Transaction tx=null;
    		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
    		List result;
    		try {
     			tx = session.beginTransaction();

    			Criteria crit = session.createCriteria(Proposal.class);
    			// The window covers RequestedDate up to RequestedDate+86400, inclusive at both
    			// ends. For example, 1000 covers 1000 through 87400, so a proposal dated exactly
    			// on the upper bound is also returned for the next start value.
    			crit.add(Expression.between("date",RequestedDate,RequestedDate+86400));
    			result = crit.list();

                tx.commit();
                 return result;
            } catch (RuntimeException e) {
            	if (tx!=null && tx.isActive()) {
             		 try {
                			tx.rollback();
             			   OMSLogger.WriteLog("Fail-> HibernateException(getProposalInRequestedDate):"+e.toString(),FATAL);
                		 } catch (HibernateException er1) {
                			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProposalInRequestedDate):"+er1.toString(),FATAL);
                	   }
                
            	}
            	throw e;
            }
    	   
       }

    
    /**
     * Returns the contract proposals of an event
     * @param event_id
     * @return List of proposal object
     */
    public List getContractProposal(long event_id){

 		Transaction tx=null;
 		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
 		List result;
 		try {
  			tx = session.beginTransaction();

  			Criteria crit = session.createCriteria(Proposal.class);
  			// The criteria path Events.id filters on the linked event's key without joining a
  			// loaded event.
  			crit.add(Expression.eq("Events.id",event_id));
  			crit.add(Expression.eq("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))));
  			
  			result = crit.list();
  			
  			// This commits the same transaction as tx, reached through the session.
  			session.getTransaction().commit();

  			return result;
         } catch (RuntimeException e) {
         	if (tx!=null && tx.isActive()) {
          		 try {
            			tx.rollback();
            			   OMSLogger.WriteLog("Fail-> HibernateException(getContractProposal):"+e.toString(),FATAL);
             		 } catch (HibernateException er1) {
             			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getContractProposal):"+er1.toString(),FATAL);
             	   }
             
         	}
         	throw e;
         }
 	   
    }
    
    /**
     * Returns the first contract proposal of an event
     * @param event_id
     * @return the proposal object
     */
    public Proposal getCustContractProposal(long event_id){

 		Transaction tx=null;
 		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
 		List result;
 		try {
  			tx = session.beginTransaction();

  			Criteria crit = session.createCriteria(Proposal.class);
  			crit.add(Expression.eq("Events.id",event_id));
  			crit.add(Expression.eq("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))));
  			
  			result = crit.list();


  			tx.commit();
  			// Only the first contract proposal is returned, in no defined order. If there is none,
  			// get(0) fails after commit and the error goes to the caller.
  			return (Proposal)result.get(0);
         } catch (RuntimeException e) {
         	if (tx!=null && tx.isActive()) {
          		 try {
            			tx.rollback();
            			   OMSLogger.WriteLog("Fail-> HibernateException(getCustContractProposal):"+e.toString(),FATAL);
             		 } catch (HibernateException er1) {
             			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getCustContractProposal):"+er1.toString(),FATAL);
             	   }
             
         	}
         	throw e;
         }
 	   
    }
    
    /**
     * This function will receive the event_id update all the proposal that are not contract and set the status as delete 
     * @param event_id
     * @return true on success; a failure is thrown
     */
    public boolean setDeleteStatusToNonContractProposal(long event_id){

 		Transaction tx=null;
 		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
 		List result;
 		Proposal TheProposal;
 		try {
  			tx = session.beginTransaction();
  			Criteria crit = session.createCriteria(Proposal.class);
  			crit.add(Expression.eq("Events.id",event_id));
  			// Every proposal of the event whose status is not "contract" is selected, including
  			// ones already marked deleted. Those are simply set to deleted again.
  			crit.add(Expression.ne("status",Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_CONTRACT"))));
  			
  			result = crit.list();
  			// All status changes are written in one transaction, so either every proposal is
  			// marked deleted or, on a failure before commit, none is.
  			for (int i=0;i<result.size();i++){
  				TheProposal = (Proposal)result.get(i);
  				TheProposal.setStatus(Util.formatN("N", Util.getMsg("EVENT_PROPOSAL_STATUS_DELETED")));
  				session.update(TheProposal);
  			}
  			tx.commit();
  			return true;
         } catch (RuntimeException e) {
         	if (tx!=null && tx.isActive()) {
          		 try {
             			tx.rollback();
             			   OMSLogger.WriteLog("Fail-> HibernateException(setDeleteStatusToNonContractProposal):"+e.toString(),FATAL);
             		 } catch (HibernateException er1) {
             			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(setDeleteStatusToNonContractProposal):"+er1.toString(),FATAL);
             	   }
             
         	}
         	throw e;
         }
 	   
    }
    
    /**
	 * update the remark of a proposal
    * @param proposal_id
    * @param remarks
    * @return true on success; a failure is thrown
    */
  public boolean updateRemark(long proposal_id, String remarks){
	  
	  	ProposalManager pmng = new ProposalManager();
	  	// If the id does not exist, getProposal throws before the transaction starts. The
	  	// exception reaches the caller rather than a false return.
	  	Proposal TheProposal = pmng.getProposal(proposal_id);
	  	TheProposal.setRemarks(remarks);

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			session.update(TheProposal);

           tx.commit();

           return true;
       } catch (RuntimeException e) {
       	if (tx!=null && tx.isActive()) {
        		 try {
           			tx.rollback();
        			   OMSLogger.WriteLog("Fail-> HibernateException(updateRemark):"+e.toString(),FATAL);
           		 } catch (HibernateException er1) {
           			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateRemark):"+er1.toString(),FATAL);
           	   }
           
       	}
       	throw e;
       }
	   
  }
  
  

  /**
   * Updates the invoice number of a proposal
   * @param proposal_id
   * @param invoice_num
   */
   public void updateProposalInvoiceNum(long proposal_id, long invoice_num){


   	ProposalManager pmng = new ProposalManager();
   	Proposal TheProposal=pmng.getProposal(proposal_id);
   	// Like the other updates, this loads the proposal and writes it back in separate transactions.
   	TheProposal.setInvoice_num(invoice_num);

		Transaction tx=null;
		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
		try {
			tx = session.beginTransaction();
			session.update(TheProposal);

           tx.commit();
       } catch (RuntimeException e) {
       	if (tx!=null && tx.isActive()) {
        		 try {
           			tx.rollback();
        			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposalInvoiceNum):"+e.toString(),FATAL);
           		 } catch (HibernateException er1) {
           			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposalInvoiceNum):"+er1.toString(),FATAL);
           	   }
           
       	}
       	throw e;
       }
    }
    /**
     * Returns the proposal item with the given id
     * @param ItemProposalId
     * @return the proposal item object
     */
    public ProposalItems getProposalItem(long ItemProposalId){

   		Transaction tx=null;
   		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
     		try {
    			tx = session.beginTransaction();
    			Criteria crit = session.createCriteria(ProposalItems.class);
    			// The criteria look up the item by its id. The result is the first row; when there
    			// is none, get(0) fails after commit and the error goes to the caller.
    			crit.add(Expression.eq("id",ItemProposalId));
    			List result = crit.list();
               tx.commit();
                return (ProposalItems)result.get(0);
           } catch (RuntimeException e) {
           	if (tx!=null && tx.isActive()) {
            		 try {
               			tx.rollback();
            			   OMSLogger.WriteLog("Fail-> HibernateException(getProposalItem):"+e.toString(),FATAL);
               		 } catch (HibernateException er1) {
               			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(getProposalItem):"+er1.toString(),FATAL);
               	   }
               
           	}
           	throw e;
           }
   	   
      }
    /**
     * Sets the handled flag of a proposal item
     * @param ItemProposalId
     * @param i_handle
     */
    public void updateProposalItemHandle(long ItemProposalId, boolean i_handle){

     	ProposalManager pmng = new ProposalManager();
     	// If no item has this id, getProposalItem throws before the transaction begins.
     	ProposalItems TheProposalItems =  pmng.getProposalItem(ItemProposalId);
   		Transaction tx = null;
   		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
     		try {
     			tx = session.beginTransaction();
     			// Setting this to true removes the item from getProposalOpenItems.
     			TheProposalItems.setI_handle(i_handle);
     			session.update(TheProposalItems);
                tx.commit();


        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
         		 try {
            			tx.rollback();
         			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposalItemHandle):"+e.toString(),FATAL);
            		 } catch (HibernateException er1) {
            			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposalItemHandle):"+er1.toString(),FATAL);
            	   }
            
        	}
        	throw e;
        }
     }
    /**
     * Sets the order number of a proposal item
     * @param ItemProposalId
     * @param ItemOrderNum
     */
    public void updateProposalItemPosition(long ItemProposalId, int ItemOrderNum){

     	ProposalManager pmng = new ProposalManager();
     	ProposalItems TheProposalItems =  pmng.getProposalItem(ItemProposalId);
   		Transaction tx = null;
   		Session session = HibernateUtil.getSessionFactory().getCurrentSession();
     		try {
     			tx = session.beginTransaction();
     			// The order number is written as given. Other items are not renumbered, so two
     			// items can share a position.
     			TheProposalItems.setItem_order_num(ItemOrderNum);
     			session.update(TheProposalItems);
                tx.commit();

        } catch (RuntimeException e) {
        	if (tx!=null && tx.isActive()) {
         		 try {
            			tx.rollback();
         			   OMSLogger.WriteLog("Fail-> HibernateException(updateProposalItemPosition):"+e.toString(),FATAL);
            		 } catch (HibernateException er1) {
            			 OMSLogger.WriteLog("Fail-> second fail, rollback -HibernateException(updateProposalItemPosition):"+er1.toString(),FATAL);
            	   }
            
        	}
        	throw e;
        }
     }
    
}
