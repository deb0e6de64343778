/*
 * Opens the named file as a FileInputStream and returns it wrapped in a DataInputStream.
 */
package com.bravedex.Infras.config;

import java.io.DataInputStream;
import java.io.FileInputStream;
import java.io.FileNotFoundException;

public class TextFileReader {
	public static DataInputStream OpenTextFile(String file)
	{
		FileInputStream fstream=null;
		try {
			fstream = new FileInputStream(file);

		} catch (FileNotFoundException e) {
		}
 
		// Wrap the input stream in a DataInputStream
		return new DataInputStream(fstream);
		}

}
