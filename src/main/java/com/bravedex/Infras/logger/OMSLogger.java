/*
 * A log4j Logger subclass used through static WriteLog methods. Each call fetches the "Eos" logger
 * through OMSLoggerFactory, so log4j builds an OMSLogger for that name. If the root logger still
 * has no appenders at that point, log4j is configured from the Properties held by OMSLoggerConfig.
 * log4j caches loggers by name, so the cast to OMSLogger holds only if "Eos" was first created
 * through this factory; otherwise it throws ClassCastException.
 */
package com.bravedex.Infras.logger;

import java.util.Hashtable;
import java.util.Iterator;
import java.util.Properties;

import org.apache.log4j.Level;
import org.apache.log4j.Logger;
import org.apache.log4j.PropertyConfigurator;
import org.apache.log4j.helpers.NullEnumeration;

public class OMSLogger extends Logger
{
	static String clsName = OMSLogger.class.getName() + ".";
	
	protected OMSLogger(String name)
	{
		super(name);
	}
	 
	private static OMSLoggerFactory lbLoggerFactory = new OMSLoggerFactory();
	private static OMSLogger eoslogger = null;

	public static final String LOGGER_FACTORY_KEY = "log4j.loggerFactory";

	/**
	 * log4j returns a NullEnumeration when the root logger has no appenders, so true means some
	 * appender is already attached.
	 */
	private static boolean Log4jListener(Logger lgr) {
		boolean bReturn = false;
		Logger rootCat = (Logger) Logger.getRoot();
		if (!(rootCat.getAllAppenders() instanceof NullEnumeration)) {
			bReturn = true;
			return bReturn;
		} else {
			return bReturn;
		}
	}

	private static void setLogger(String name)
 	{
		eoslogger = (OMSLogger) Logger.getLogger(name, lbLoggerFactory);

		if(!Log4jListener(eoslogger))
		 {
			// Configuration happens on the first write, and again on any later write while the
			// root logger still has no appenders.
			Properties prop = OMSLoggerConfig.getInstance().getProperties();
			PropertyConfigurator.configure(prop);
		 }
 	}
 
	public static void WriteLog(String msg,Level lvl)
	{ 
		setLogger("Eos");
		eoslogger.log(lvl, msg);
	}
	
	public static void WriteLog(String ClassMethodName,Object[] objs,Level lvl)
	{
		setLogger("Eos");
		String ObjType = null;
		String ObjValue = null;
		eoslogger.log(lvl, ClassMethodName);
		String printLog = "\n";
		// Each element adds a tab-indented "Type:value" line: {5, "a"} yields lines "Integer:5"
		// and "String:a". A null element or a null array throws NullPointerException.
		for(int i=0;i<objs.length;i++)
		{
			ObjType = objs[i].getClass().getSimpleName();
			ObjValue = objs[i].toString();
			printLog=printLog+"\t\t"+ObjType+":"+ObjValue+"\n";
		}
		eoslogger.log(lvl,printLog);
	}
	
	public static void WriteLog(String ClassMethodName,Hashtable hash,Level lvl)
	{
		setLogger("Eos");
		String ObjType = null;
		String ObjValue = null;
		eoslogger.log(lvl, ClassMethodName);
		Iterator iterator = hash.keySet().iterator();  
		while(iterator.hasNext()){  
		   // Keys are cast to String, so any other key type throws ClassCastException; lines
		   // follow Hashtable iteration order, not insertion order.
		   String key = (String) iterator.next();  

		   eoslogger.log(lvl,"\t\tKey:"+key+" , Value:"+hash.get(key));  

		}
	}

	public static void WriteLog(String msg)
	{
		setLogger("Eos");
		// Emits the message at all five levels; which of them appear depends on the configured
		// threshold.
		eoslogger.debug(msg);
		eoslogger.info(msg);
		eoslogger.warn(msg);
		eoslogger.error(msg);
		eoslogger.fatal(msg);
	}
	
	private static String getClassName()
	{
		boolean flag = false;
		int i = 0;
		String value =  null;
		while(i<Thread.currentThread().getStackTrace().length && flag == false)
		{
			String clsName = (Thread.currentThread().getStackTrace())[i].getClassName(); 
			if(!(clsName.equalsIgnoreCase("com.bravedex.Infras.logger.OMSLogger")))
			{
				flag  = true;
				value = clsName;
			}
			i++;
		}
		return value;
	}
}
