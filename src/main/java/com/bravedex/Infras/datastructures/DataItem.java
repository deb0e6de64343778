/*
 * A Hashtable whose items compare by their first enumerated key: getKeybyIndex walks keys() to the
 * i-th String key, and compareTo compares two items' keys at index 0.
 */
package com.bravedex.Infras.datastructures;

import java.util.Enumeration;
import java.util.Hashtable;

public class DataItem extends Hashtable implements Comparable{
    
    /**
     * Returns null when i is negative or not below size; Hashtable key order is unspecified, so
     * index 0 is whichever key enumerates first.
     */
    public String getKeybyIndex(int i){
        Enumeration en = super.keys();
        String elem   = null;
        String arrayElem   = null;
        int j=0;
        
        while (en.hasMoreElements())
        {
            elem = (String) en.nextElement();
            if( i==j){
                arrayElem = elem;
                break;
            }
            j++;
        }
        return arrayElem;
    }
    
    /**
     * Both items need at least one key, or the null key makes this throw NullPointerException.
     */
    public int compareTo(Object obj){
        return this.getKeybyIndex(0).compareTo(((DataItem) obj).getKeybyIndex(0));
    }
    
}
