/*
 * Hands out a raw Comparator by wrapping the given order string in a new CompList on each call.
 */
package com.bravedex.Infras.datastructures;

import java.util.Comparator;

public class ComperatorFactory {
    /**
     * Constructor of the object.
     */
    public ComperatorFactory()
    {
    }
    public static Comparator getComparator(String order)
    {
        return new CompList(order);
    }

}
