/*
 * Names shared by the configuration classes: the default bundle name, the file suffix and the
 * property keys under which the conf file name, its location and group data are kept.
 */
package com.bravedex.Infras.config;

public interface ConfConstants{

    public static final String DEFAULT_CONF_NAME="conf";
    public static final String CONF_FILE_NAME_KEY="conf_file_name";
    public static final String CONF_FILE_LOCATION_KEY="config.location";
    public static final String FULL_PATH_CONF_LOCATION="full_path_conf_location";
    /**
     * Key whose presence in ConfHolder marks the conf location as already resolved.
     */
    public static final String FINAL_PATH_CONF_LOCATION="final_path_conf_location";
    public static final String GLOBAL_INVOICE_NAME="global_invoice_path";
    public static final String GLOBAL_VAR_NAME="global_var_name";
    public static final String CONF_FILE_SUFFIX=".properties";
    public static final String CONFHOLDER_INDICATOR="confholder_indicator";
    /**
     * Six characters, which PropConfig cuts off the front of a VBORB key.
     */
    public static final String ORB_TYPE_VBORB_PREFIX="vborb.";
    
}
