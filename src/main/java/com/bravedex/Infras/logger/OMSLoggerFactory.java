/*
 * log4j factory that makes new loggers OMSLogger instances, which OMSLogger's cast needs.
 */
package com.bravedex.Infras.logger;

import org.apache.log4j.Logger;
import org.apache.log4j.spi.LoggerFactory;

public class OMSLoggerFactory implements LoggerFactory
{
	public Logger makeNewLoggerInstance(String name)
	{
		return new OMSLogger(name);
	}
}
