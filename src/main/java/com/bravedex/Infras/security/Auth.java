package com.bravedex.Infras.security;

import com.bravedex.Infras.interfaces.web.Util;

import java.io.IOException;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

/*************************************************************************
 *
 * File Name:    Auth.java
 * Type:         Java
 * Description:  Java Class "Auth".
 *************************************************************************/

public class Auth {

	/**
	 * Process-wide flag shared by every request; once set to true, every later call to
	 * Authorization redirects to the trial expired page.
	 */
	private static boolean trail_pass_ind=false;
	/*************************************************************
	 *  Redirects to the trial expired page when the trial has
	 *  passed.
	 *  When no user is logged in (szUserID == 0), the requested
	 *  page and its parameters are saved in the session and the
	 *  user is redirected to the access page.
	 *  When called from a popup, redirects to the saved page
	 *  and returns it.
	 ************************************************************/
	public static String Authorization(HttpServletRequest request,HttpServletResponse response) {
      if (trail_pass_ind) {
    	  try {
				response.sendRedirect(Util.getPath()+"Include/Generic/TrailExpierd.jsp");
			} catch (IOException e1) {
				e1.printStackTrace();
			}
          return "";
      }
	  // A stored user id of 0 is treated as no logged-in user.
	  long szUserID = Util.formatL("L",Util.formatS("S",request.getSession().getAttribute("szUserID")));
	   String szPath = "";
	   String params = "";
	   if(szUserID == 0){
	      // The requested URI and parameters are stored before redirecting, so the popup branch
	      // can later send the user back to them.
	      request.getSession().setAttribute("szPath", request.getRequestURI());
	      SaveURLParameters(request,request.getSession());
	      try {
				response.sendRedirect(Util.getPath()+"Include/Generic/AccessSystem.jsp");
				  return "";
			} catch (IOException e) {
				e.printStackTrace();
			}
	      return "";
	   }
	   // Read from the request attributes, not the session, so the popup return is triggered only
	   // for the request that sets it.
	   int bFromPopup = Util.formatN("N",Util.formatS("S",request.getAttribute("bFromPopup")));
	   if(bFromPopup == 1){
		   	szPath = Util.formatS("S",request.getSession().getAttribute("szPath"));
			params = Util.formatS("S",request.getSession().getAttribute("params"));
		      try {
					response.sendRedirect(szPath+params);
				} catch (IOException e) {
					e.printStackTrace();
				}
		      
	   }
	   else{
		   szPath = "";
		   params = "";
	   }
	   return szPath+params;
	}
	/************************************************************
	 *  This method saves the url parameters that were
	 *  attached to the requested url in the session.
	 ************************************************************/
	private static void SaveURLParameters(HttpServletRequest request,HttpSession session){
	  // Builds a query string in the form "?a=1&b=2" from this request's parameters alone and stores
	  // it in the session under "params". When the request has no parameters, the stored value is
	  // left unchanged.
	  int NumParams = Util.getParamsCount(request);
	  String Params = "";
	  for ( int i=0; NumParams > i; i++ ) {
	  	String ParamName = Util.getParamName(request,i);
	  	String ParamValue = Util.getParam(request,ParamName).toString();
	  	if(Params == ""){
	  	  Params = "?"+ParamName+"="+ParamValue;
	  	}
	  	else{
	  	  Params += "&"+ParamName+"="+ParamValue;
	  	}
	  	// The session value is rewritten after each parameter is appended.
	  	request.getSession().setAttribute("params",Params);
	  }
	}
	public static boolean isTrail_pass_ind() {
		return trail_pass_ind;
	}
	public static void setTrail_pass_ind(boolean trail_pass_ind) {
		Auth.trail_pass_ind = trail_pass_ind;
	}
	
	
}
