/*
 * JSP tag that shows page content based on the logged-in user's permissions for one module. It
 * caches eight boolean flags in the session, one per behavior code 1 to 8. The flags are rebuilt
 * from the user's profile only when the session user or the tag's module changes. doStartTag then
 * includes the body or writes the is text, depending on span, when the flag chosen by bnumber is
 * true. A config switch read once at class load can instead grant every flag except supervisior.
 */
package com.bravedex.Infras.interfaces.WebAppendix.Servlets;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.config.Config;
import com.bravedex.Infras.interfaces.web.Util;
import com.bravedex.Infras.logger.OMSLogger;
import com.bravedex.hibernate.ModuleBehavior;
import com.bravedex.hibernate.structure.ModuleBehaviorManager;
import com.bravedex.hibernate.structure.SystemUserManager;

import java.io.IOException;
import java.util.List;

import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspTagException;
import javax.servlet.jsp.tagext.Tag;
import javax.servlet.jsp.tagext.TagSupport;

import org.apache.log4j.Level;

/**
 * Tag that shows its content or writes its "is" text only when the session
 * user's profile has the behavior selected by bnumber for the given module.
 */
public class BehaviorTag extends TagSupport {

	/**
	 * Text written when span is not 1 and the chosen flag is true; when empty it becomes "button",
	 * except that bnumber 1 then writes nothing.
	 */
	private String is = "";
	/**
	 * Module whose behaviors are loaded; 0 skips the rebuild on a module change.
	 */
	private int module;
	/**
	 * Behavior code from 1 to 8 choosing which session flag controls this tag; other values match
	 * no flag.
	 */
	private int bnumber;
	/**
	 * 0 turns permission checks off and grants every flag but supervisior.
	 */
	static int Auth_Button_Work = (Util.formatN("N",Config.ReadFromBundle(
			ConfConstants.DEFAULT_CONF_NAME, "behavior_button_work", "")));
	/**
	 * 1 means include or skip the body; any other value means write is to the output.
	 */
	private int span=0;
	
	public String getIs() {
		return is;
	}
	
	public void setIs(String is) {
		this.is = is;
	}
	

	/**
	 * Resolves the user's profile ID, then rebuilds the flags for that profile and the current
	 * module.
	 */
	public void GetProfile(HttpSession session,long UserId){
		SystemUserManager smng=new SystemUserManager();
		long profile_id=smng.getSystemUserProfile(UserId);
		GetModuleBehavior(session,profile_id);
		
	}
	/**
	 * All eight flags are reset to false first so no permission carries over from an earlier user
	 * or module. Each flag whose code appears among the profile's behaviors for module is then set
	 * to true; codes outside 1 to 8 are ignored and duplicates are harmless.
	 */
	public void GetModuleBehavior(HttpSession session,long profile_id){
		session.setAttribute("create_ind" , false);
		session.setAttribute("update_ind" , false);
		session.setAttribute("close_ind" , false);
		session.setAttribute("goback_ind" , false);
		session.setAttribute("select_ind" , false);
		session.setAttribute("delete_ind" , false);
		session.setAttribute("print_ind" , false);
		session.setAttribute("supervisior" , false);

		ModuleBehaviorManager mbmng=new ModuleBehaviorManager();
		List moduleBehavior=mbmng.getBehaviors(profile_id,module);
		ModuleBehavior TheModuleBehavior;
		for (int i = 0; i < moduleBehavior.size(); i++){
			TheModuleBehavior=(ModuleBehavior)moduleBehavior.get(i);
			int behavior=TheModuleBehavior.getBehavior();
			
		     if(behavior==1)session.setAttribute("create_ind" , true);
		     if(behavior==2)session.setAttribute("update_ind" , true);
		     if(behavior==3)session.setAttribute("close_ind" , true);
		     if(behavior==4)session.setAttribute("goback_ind" , true);
		     if(behavior==5)session.setAttribute("select_ind" , true);
		     if(behavior==6)session.setAttribute("delete_ind" , true);
		     if(behavior==7)session.setAttribute("print_ind" , true);
		     if(behavior==8)session.setAttribute("supervisior" , true);
		}
	}
	
	public int getSpan() {
		return span;
	}
	public void setSpan(int span) {
		this.span = span;
	}
	public int doStartTag() throws JspTagException {
		
		HttpSession session = pageContext.getSession();
		// Without a logged-in user (ID 0), the tag skips its body and the page continues.
		long UserID=Util.formatL("L", Util.formatS("S", session.getAttribute("szUserID")));
		if(UserID==0){
			return Tag.SKIP_BODY;
		}
			

		int ModuleIDAuthTag=Util.formatN("N",session.getAttribute("iModuleIDAuthTag"));
		if(Auth_Button_Work == 0){
			
		     session.setAttribute("create_ind" , true);
		     session.setAttribute("update_ind" , true);
		     session.setAttribute("close_ind" , true);
		     session.setAttribute("goback_ind" , true);
		     session.setAttribute("select_ind" , true);
		     session.setAttribute("delete_ind" , true);
		     session.setAttribute("print_ind" , true);
		     session.setAttribute("supervisior" , false);
		}
		else
		{
		   
			// szUserAuthTag records the user the flags were built for; a null is replaced by an
			// empty value before conversion.
			if(session.getAttribute("szUserAuthTag")==null)
			  session.setAttribute("szUserAuthTag" , "");
		  	long szUserAuthTag=Util.formatL("L", Util.formatS("S", session.getAttribute("szUserAuthTag")));
		  	 // A different user, such as after a new login, rebuilds the flags and is recorded, so
		  	 // later tags for the same user skip the lookup.
		  	 if(szUserAuthTag!=UserID)
		     {	
		    	 OMSLogger.WriteLog("UI Info -> System User has been set to "+UserID, Level.DEBUG);
		    	 GetProfile(session,UserID);
		    	 session.setAttribute("szUserAuthTag" , UserID);
		   
		     }
		  	// A tag naming another non-zero module stores that module and rebuilds the flags; for
		  	// example, flags built for module 3 are rebuilt when a tag with module 5 runs.
		  	if(ModuleIDAuthTag!=module && module!=0)
			 {
         		
				Util.SetSessionParam(session, "iModuleIDAuthTag", Util.formatS("S", module));
				GetProfile(session,UserID);
			
				   
			 }
		
			
		
			    
		} 
		
		
		// Body mode: the body is included only when the flag picked by bnumber is true, otherwise
		// skipped; any exception while reading the flags becomes a JspTagException.
		if(span==1)
		{
			try{
				if(bnumber==1 && Util.formatB("B",Util.formatS("S",session.getAttribute("create_ind"))))
						return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==2 && Util.formatB("B",Util.formatS("S",session.getAttribute("update_ind"))))
						return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==3 && Util.formatB("B",Util.formatS("S",session.getAttribute("close_ind"))))
						return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==4 && Util.formatB("B",Util.formatS("S",session.getAttribute("goback_ind"))))
						return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==5 && Util.formatB("B",Util.formatS("S",session.getAttribute("select_ind"))))
						return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==6 && Util.formatB("B",Util.formatS("S",session.getAttribute("delete_ind"))))
						return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==7 && Util.formatB("B",Util.formatS("S",session.getAttribute("print_ind"))))
				   return Tag.EVAL_BODY_INCLUDE;
				if(bnumber==8 && Util.formatB("B",Util.formatS("S",session.getAttribute("supervisior"))))
					   return Tag.EVAL_BODY_INCLUDE;
		    return Tag.SKIP_BODY;
			}
			catch(Exception e) {
			        throw new JspTagException("IO Error: " + e.getMessage());
			}
		}
		else
		{
	
			// With bnumber 1 and no text, nothing is written and the page continues.
			if (bnumber == 1 && is.equals(""))
				return Tag.EVAL_PAGE;
			// The default is stored in the field, so it stays set for later calls on this tag
			// instance.
			if (is.equals(""))
				is = "button";
	
			try {
				// Writes is when the flag for bnumber is true; for example, bnumber 6 with
				// delete_ind true and is empty writes "button".
				if(bnumber==1 && Util.formatB("B",Util.formatS("S",session.getAttribute("create_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==2 && Util.formatB("B",Util.formatS("S",session.getAttribute("update_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==3 && Util.formatB("B",Util.formatS("S",session.getAttribute("close_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==4 && Util.formatB("B",Util.formatS("S",session.getAttribute("goback_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==5 && Util.formatB("B",Util.formatS("S",session.getAttribute("select_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==6 && Util.formatB("B",Util.formatS("S",session.getAttribute("delete_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==7 && Util.formatB("B",Util.formatS("S",session.getAttribute("print_ind"))))
						pageContext.getOut().write(is);
				if(bnumber==8 && Util.formatB("B",Util.formatS("S",session.getAttribute("supervisior"))))
						pageContext.getOut().write(is);
	
		    // Reached whether or not anything was written; only an IOException from the writer
		    // becomes a JspTagException.
		    return Tag.EVAL_PAGE;
			} catch (IOException e) {
		        throw new JspTagException("IO Error: " + e.getMessage());
			}
		}
	}
	
	/**
	 * Replaces the session's stored module with "0", so the next tag compares its own module
	 * against that value and rebuilds the flags when they differ.
	 */
	public static void RefreshData(HttpSession session)
	{
		session.setAttribute("iModuleIDAuthTag" , "0");
	}
	public int getModule() {
		return module;
	}

	public void setModule(int module) {
		this.module = module;
	}

	/**
	 * Does nothing.
	 */
	public static void setReseller(boolean reseller) {

	}

	/**
	 * @return Returns the bnumber.
	 */
	public int getBnumber() {
		return bnumber;
	}
	/**
	 * @param bnumber The bnumber to set.
	 */
	public void setBnumber(int bnumber) {
		this.bnumber = bnumber;
	}

	
	

}
