/*
 * Checked exception with an optional message; both constructors only delegate to Exception.
 */
package com.bravedex.Infras.interfaces.sms.ViaJava;

public class SerialConnectionException extends Exception{

    public SerialConnectionException(String cause) {
        super(cause);
    }
    public SerialConnectionException() {
        super();
    }

}
