/*
 * Default database connection values: port, database name and password, as string constants.
 */
package com.bravedex.Infras.config;

public interface DbConstants
{

	public static final String DEFAULT_DB_PORT = "5432";

	public static final String DEFAULT_DB_NAME = "pr";

	public static final String DEFAULT_DB_PASSWORD = "<DB_PASSWORD>";

}
