/*
 * An exception carrying a numeric reason code, with static helpers that render any exception's
 * stack trace as a string.
 */
package com.bravedex.Infras.ut;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

public class OmsCoreException extends Exception {
    public static final int GENERAL_FAILURE	= 0;
    public static final int LOGGER_FAILURE = 1;
    public static final int TUPPLE_FAILURE = 2;
    public static final int COMM_FAILURE = 3;
    /**
     * Stays 0, equal to GENERAL_FAILURE, when the no-argument constructor is used.
     */
    private int m_errorReason ;
    
    public OmsCoreException() {
		super();
	}
	
    public OmsCoreException(String s	, int reason ) {
		super(s);
		m_errorReason=reason;
	}
	
    public int getReason(){
    	return m_errorReason;
    }
    
    
	/**
	 * Prints the trace to standard error and also returns it as text.
	 */
	public static String toStringAndConsoleException(Exception e){
		e.printStackTrace();
		return ByteArrayToString(e);	
	}
	
	public static String toStringAndConsoleException(Throwable e){
		e.printStackTrace();
		return ByteArrayToString(e);
	}
	
	/**
	 * Same text as above but without console output.
	 */
	public static String toStringException(Exception e){		
		return ByteArrayToString(e);	
	}
	
	/**
	 * Captures the trace in memory; the leading newline starts it on its own line when appended to
	 * a message.
	 */
	private static String ByteArrayToString(Throwable e){
		ByteArrayOutputStream aByteArrayOutputStream= new ByteArrayOutputStream();
		PrintStream aPrintStream= new PrintStream(aByteArrayOutputStream);
		e.printStackTrace(aPrintStream);
		return new StringBuilder("\n").append(aByteArrayOutputStream.toString()).toString();
	}
	/**
	 * Exception arguments pick this more specific overload; the output is identical.
	 */
	private static String ByteArrayToString(Exception e){
		ByteArrayOutputStream aByteArrayOutputStream= new ByteArrayOutputStream();
		PrintStream aPrintStream= new PrintStream(aByteArrayOutputStream);
		e.printStackTrace(aPrintStream);
		return new StringBuilder("\n").append(aByteArrayOutputStream.toString()).toString();
	}
	
	
}
