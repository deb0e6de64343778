/*
 * Declares a static method with the class's own name whose body is empty.
 */
package com.bravedex.Infras.db.queryhandler;

public class selectformtest {
    public static void selectformtest() {
        }
}
