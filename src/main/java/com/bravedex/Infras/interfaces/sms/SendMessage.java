/*
 * Sends one SMS through the smslib service singleton: doIt registers an HTTP gateway, starts the
 * service, sends a fixed message, prints it, then stops the service.
 */
package com.bravedex.Infras.interfaces.sms;

import org.smslib.OutboundMessage;
import org.smslib.Service;
import org.smslib.http.BulkSmsHTTPGateway;

public class SendMessage
{
	  public SendMessage()
	  {
	  }
	  public void doIt() throws Exception
	  {
	    OutboundMessage msg;
	    Service.getInstance().addGateway(new BulkSmsHTTPGateway("my-bulksms-http-gateway-id","BulkSmsHTTPGateway","YOUR_USERNAME","YOUR_PASSWORD"));
	    // The service must be started after the gateway is added and before any message is sent.
	    Service.getInstance().startService();
	    msg = new OutboundMessage("+15550100000", "Hello World!");
	    Service.getInstance().sendMessage(msg);
	    System.out.println(msg);
	    Service.getInstance().stopService();
	  }
	  public static void main(String[] args)
	  {
	          SendMessage obj = new SendMessage();
	  }
}
