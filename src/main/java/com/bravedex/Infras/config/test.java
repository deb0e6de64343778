/*
 * Prints a fixed int array, sorts it in place into descending order, then prints it again.
 */
package com.bravedex.Infras.config;

public class test
{
	
	public static void main(String[] args)
	{

		int[] array = {12,9,4,99,120,1,3,10};
	
		int i;

		for(i = 0 ;i<array.length;i++)
		System.out.print(array[i]+ "  ");

		insertion_srt(array,array.length);

		System.out.print("Values after the sort:\n");

		for(i = 0; i<array.length;i++)
		System.out.print(array[i]+"  ");

		System.out.println();

		System.out.println("PAUSE");


	}


	public static void insertion_srt(int array[], int n)
	{

		for (int i = n - 2; i >= 0; i--) 
		{
			int j = i;
			int B = array[i];
			// Each larger element to the right of B moves one slot left, so larger values end up
			// first: {1,3} becomes {3,1}.
			while ((j < n - 1) && (array[j + 1] > B)) 
			{
				array[j] = array[j + 1];
				j++;

            } 
			array[j] = B;

        } 


	} 
 

}
