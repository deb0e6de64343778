/*
 * Holds a private list of DataItem objects and an int index starting at zero.
 */
package com.bravedex.Infras.datastructures;

import java.util.ArrayList;
import java.util.List;

public class DataItemList{
    private List<DataItem> theDataItem = new ArrayList<DataItem>();
    private int    vercIndex = 0;
}
