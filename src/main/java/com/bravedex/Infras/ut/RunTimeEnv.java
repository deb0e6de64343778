/*
 * Reads operating-system environment variables by running a shell command and parsing its output,
 * and uses them or JVM properties to find the Tomcat directory. getOSProcess chooses the command
 * from os.name. It also records in the shared OStype flag whether the output is a single echoed
 * value (Windows) or a full NAME=value listing. GetEnvValueByName reads that flag straight after
 * its own getOSProcess call, so the two depend on running in that order. GetTomcatFullPath prefers
 * the base directory over the home directory, and any exception it meets is swallowed.
 */
package com.bravedex.Infras.ut;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.Properties;

public class RunTimeEnv {
		private static String OS = null;
		private static boolean OStype=true;
		private static boolean bVMvar=false;
		
		
	    /**
	     * An empty envName asks for every variable; any other name asks for that one variable.
	     * Callers read the process output, close its streams and then call waitFor.
	     */
	    public static Process getOSProcess(String envName) throws Throwable{
	    	System.out.println("RunTimeEnv->getOSProcess envName:"+envName);
	    	OStype=true;
	    	Process p = null;
	    	OS = System.getProperty("os.name").toLowerCase();
    	    System.out.println("RunTimeEnv->getOSProcess Current OS="+OS);
    	    Runtime r = Runtime.getRuntime();

    	    // This test must come before the general Windows test. "windows 95" contains "windows
    	    // 9" and lands here, while "windows 10" does not and falls through to the next branch
    	    // via "windows".
    	    if (OS.indexOf("windows 9") > -1) {
    	        if (envName.length()<1){
    	        	p = r.exec( "command.com /c set" );
    	        }else{
    	        	p=r.exec("cmd.exe /c echo %"+envName+"%");
    	        }
    	    }
    	    else if ( (OS.indexOf("nt")     > -1) || (OS.indexOf("windows") > -1)) {
    	    	if (envName.length()<1){
    	    		System.out.println("RunTimeEnv->getOSProcess about to create process ");
        	       
    	    		// A failure to start cmd.exe is only printed, and the method then returns
    	    		// null.
    	    		try {
    	    			p = r.exec( "cmd.exe /c set" );    	    			
    	    		}catch(Exception e) {
    	    			System.out.println("RunTimeEnv->getOSProcess failed to create process ");
    	    			e.printStackTrace();
    	    		}
      	         System.out.println("RunTimeEnv->getOSProcess Done to create process");

    	    	}else{
    	        	System.out.println("RunTimeEnv->getOSProcess getting env variable from OS="+OS+" not supported");
    	        	p=r.exec("cmd.exe /c echo %"+envName+"%");
    	        }

    	    }
    	    else {
    	        // On any OS other than Windows, "env" lists all variables; GetEnvValueByName picks the
    	        // named one from them.
    	        p = r.exec( "env" );
    	        OStype=false;
    	        
    	    } 
    	    return p;
	    }

		/**
		 * Each line is split at its first '=' into key and value, so a key listed twice keeps its
		 * later value. A line with no '=' makes substring throw, and the method ends with that
		 * exception.
		 */
		public static Properties GetAllEnvVars() throws Throwable {
		    Properties envVars = new Properties();
		    Process p = getOSProcess("");
		    BufferedReader br = new BufferedReader( new InputStreamReader( p.getInputStream() ) );

		    // Read in each line of output and place in Properties object
		    String line;
		    while ((line=br.readLine()) != null) {
		        int idx = line.indexOf('=');
		        String key = line.substring(0,idx);
		        String value = line.substring(idx+1);
		        envVars.setProperty( key, value );
		    }  
		    br.close();
		    p.getErrorStream().close();
		    p.getOutputStream().close();
		    p.waitFor();
		    return envVars;
		} 
		/* This method returns an empty string when the variable is not set */
		public static String GetEnvValueByName(String varName)  throws Throwable {
			BufferedReader br;
			String myvar="";
			Process p = getOSProcess(varName);
			br = new BufferedReader( new InputStreamReader( p.getInputStream() ) );
			// On Windows the named variable is echoed; an unset variable is echoed back as the
			// literal "%NAME%", which is turned into an empty string.
			if (OStype){
				myvar=br.readLine();
				// Example: with MYVAR unset, cmd.exe echoes "%MYVAR%", which contains '%' and
				// becomes "". A set value that itself contains '%' is emptied the same way.
				if (myvar.indexOf("%")!=-1 && OStype){
				  myvar="";
				}
			}else{
				// elsewhere "env" lists every variable as NAME=value
				for (String line=br.readLine(); line!=null; line=br.readLine()){
					// Matching on the name plus '=' stops PATHEXT from matching PATH. When a name
					// appears twice, the last line wins.
					if (line.startsWith(varName+"="))
						myvar=line.substring(varName.length()+1);
				}
			}
			br.close();
			p.getErrorStream().close();
			p.getOutputStream().close();
			p.waitFor();
			return myvar;
		}
		/**
		 * Gives true only when the isEclipse system property equals "1", ignoring case. An unset
		 * property makes the call on null throw, and the catch turns that into false.
		 */
		public static boolean isEclipse() {
		  boolean iseclipse=false;
		  String e;
			try {
				e = System.getProperty("isEclipse");
				if (e.equalsIgnoreCase("1"))
					iseclipse=true;
			} catch (Exception e1) {
				iseclipse=false;
			}

		  	return   iseclipse;
		}
		
		public static String GetTomcatFullPath(){
			String TomcatLocation="";
			try {
			 // Under Eclipse the directory comes from JVM system properties whose names are in
			 // UtConstants; otherwise it comes from environment variables. The method returns
			 // whatever value was set before any exception.
			 if (isEclipse()){
				 TomcatLocation=System.getProperty(UtConstants.ECLIPSE_CATALINA_BASE).trim();
				 if (TomcatLocation.length() < 1 ){
					 TomcatLocation=System.getProperty(UtConstants.ECLIPSE_CATALINA_HOME).trim();
				 }
			 }else{
				 TomcatLocation=RunTimeEnv.GetEnvValueByName(UtConstants.CATALINA_BASE).trim();
				 if (TomcatLocation.length() < 1 ){
					 TomcatLocation=RunTimeEnv.GetEnvValueByName(UtConstants.CATALINA_HOME).trim();
				 }
			  }	
			}catch (Throwable e) {}
			return 	TomcatLocation;		
		}

}
