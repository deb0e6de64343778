/*
 * String constants shared by implementing classes: run-environment and Catalina base and home
 * names in upper-case and dotted forms, a JDBC driver class name, and tuple and holder type names.
 * Interface fields are implicitly public, static and final, so each is a compile-time constant
 * inlined where used.
 */
package com.bravedex.Infras.ut;

public interface UtConstants {
	final String IS_ECLIPSE = "IsEclipse";
	final String CATALINA_BASE = "CATALINA_BASE";
	final String CATALINA_HOME = "CATALINA_HOME";
	final String ECLIPSE_CATALINA_BASE = "catalina.base";
	final String ECLIPSE_CATALINA_HOME = "catalina.home";
	final String ORACLE_DRIVER = "oracle.jdbc.driver.OracleDriver";	
	final String TUPLE_ITEM ="TupleItem";
	final String OID = "OID";
	final String OID_HOLDER = "OIDHolder";
	final String TUPLE_LIST_HOLDER = "TupleListHolder";
	final String TUPLE_HOLDER = "TupleHolder";
	final String STRING_HOLDER = "StringHolder";
	final String INT_HOLDER = "IntHolder";
	final String DOUBLE_HOLDER = "DoubleHolder";
	final String BOOLEAN_HOLDER = "BooleanHolder";
	final String SHORT_HOLDER = "ShortHolder";
	final String LONG_HOLDER = "LongHolder";
	final String VARIABLE ="Variable";
	final String DOF_TUPLE_LIST = "DofTupleList";
	final String RUN_ENV = "RUN_ENV";
}
