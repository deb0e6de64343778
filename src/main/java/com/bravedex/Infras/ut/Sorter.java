/*
 * Offers a static sort entry point taking a list, a sort type, an order and an index.
 */
package com.bravedex.Infras.ut;

import java.util.List;

public class Sorter {
    
	public static void sort(List list, String ByType,String order,int inx) 
    {
    }

	
}
