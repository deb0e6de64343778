package com.bravedex.Infras.Tests;

// A test program for the thread pool.
public class ThreadPoolTest {
  
/**
 * Queues every task first and only then waits, so the pool's threads, not the caller, run all 3000
 * tasks.
 */
public static void ppp(){
  // The number of tasks to execute.
  int numTasks = 3000;
  // Size of the pool. 
  int numThreads = 45;

  ThreadPool threadPool = new ThreadPool(numThreads);
  // Run numTasks tasks in the created thread pool.
  for (int i = 0; i < numTasks; i++) 
    threadPool.runTask(createTask(i));
  // Wait until all threads are finished.
  threadPool.join();
}
         
// The task body is unavailable, so creating a task always fails.
private static Runnable createTask(final int taskID) {
	throw new Error("Unresolved compilation problem: \n\tThe method GetCustomerEvents(int, String, String, String, String, String, long, long, String, long, String) in the type CustomerManager is not applicable for the arguments (int, String, String, String, String, int, int, String, int)\n");
  }  

}
