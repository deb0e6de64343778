package com.bravedex.Infras.Tests;

// A sample task to test the thread pool; it does no work.
public class Task implements Runnable {
    /**
     * The empty body makes each task end as soon as a pool thread picks it up.
     */
    public void run()  {
    }
}
