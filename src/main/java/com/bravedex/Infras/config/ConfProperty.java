/*
 * Names the configuration property keys and exposes the shared indicator constant from
 * ConfConstants.
 */
package com.bravedex.Infras.config;

public enum ConfProperty implements ConfConstants {
	number_of_nss, number_of_connections, client_orb, ns_1, ns_2, ior_1, ior_2, servantSuffixList, version;

	public static String getIndicator() {
		return ConfConstants.CONFHOLDER_INDICATOR;

	}

}
