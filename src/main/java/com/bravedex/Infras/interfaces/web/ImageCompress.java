/*
 * Checks an image file against a size limit, re-encodes it at falling quality until the encoding
 * fits a second limit, then writes a width-scaled copy to a configured folder. All limits, the
 * folder and the output format are static fields read once from the DEFAULT_CONF_NAME bundle when
 * the class loads. Compress checks the file's size and decodes it, then calls DoCompress once per
 * quality step. DoCompress encodes in memory to measure the result and, at the first quality that
 * fits, resizes through resize and writes the file. The trial size is measured on the image before
 * resizing.
 */
package com.bravedex.Infras.interfaces.web;

import com.bravedex.Infras.config.ConfConstants;
import com.bravedex.Infras.logger.OMSLogger;

import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.util.Iterator;
import java.util.Locale;
import java.util.ResourceBundle;

import javax.imageio.IIOImage;
import javax.imageio.ImageIO;
import javax.imageio.ImageWriteParam;
import javax.imageio.ImageWriter;
import javax.imageio.stream.FileImageOutputStream;
import javax.imageio.stream.ImageOutputStream;

import org.apache.log4j.Level;

public class ImageCompress implements ConfConstants
{
	/**
	 * Bundle keys are read at class initialisation, so a missing key throws
	 * MissingResourceException then and the class fails to load; changes to the bundle are not
	 * seen until restart.
	 */
	public static int ImageMaxSize = Env.formatN("N",ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString("max_file_size_kb")); 
	public static String DestinationFolder = ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString("destination_folder");
	public static String OutputFilesType = ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString("output_file_type");
	public static int OutputFilesWidth = Env.formatN("N",ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString("output_file_width"));
	public static int InputImageMaxSizeKB = Env.formatN("N",ResourceBundle.getBundle(DEFAULT_CONF_NAME, Locale.ENGLISH).getString("input_image_max_size_kb"));
    
	
	public static boolean Compress(String ImageFile) throws IOException 
	{ 

		File file = new File(ImageFile);
	    String FileName = file.getName();
	    long ByteSize = file.length();
	    // Integer division truncates, so a 1,023-byte file counts as 0 KB and a 2,047-byte file as
	    // 1 KB; the limit check rejects only when the whole-KB value exceeds it.
	    long kbSize = (ByteSize / 1024);
	    
	    if(kbSize > InputImageMaxSizeKB)
	    {
	    	OMSLogger.WriteLog("Image file is bigger then allow, Original size:" + FileName+ "=" + kbSize + "KB, Max allow size=" + InputImageMaxSizeKB, Level.INFO); 
	    	return false;	
	    }
	    else
	    {
	    	OMSLogger.WriteLog("Before Compress Image, Original size:" + FileName+ "=" + kbSize + "KB", Level.INFO);
	    }
	    
		// ImageIO.read returns null when no installed reader recognises the format, which is
		// reported as a plain false with no log entry.
		BufferedImage image = ImageIO.read(new File(ImageFile)); 
		if (image == null)
		{
			return false;
		}
		
		// Tries quality 0.9 first and lowers it by 0.1 each round, stopping at the first quality
		// whose trial encoding fits; false means even the lowest quality was too large.
		for (float TempQuality = 0.9f; TempQuality > 0; TempQuality -= 0.1f) 
		{ 
			if(DoCompress(FileName,image,TempQuality))
			{
				return true;
			}
	    }
		return false;
	}
	
	private static boolean DoCompress(String FileName,BufferedImage image, float TempQuality) throws IOException
	{
        // The first writer registered for the configured suffix is used, and a fresh writer is
        // fetched on every quality step.
        Iterator<ImageWriter> it = ImageIO.getImageWritersBySuffix(OutputFilesType); 
        if (!it.hasNext()) { 
            throw new IllegalStateException("No writers found"); 
        } 
        
        ImageWriter writer = it.next(); 
        ImageWriteParam param = writer.getDefaultWriteParam(); 
        // Explicit mode is needed for setCompressionQuality to take effect; a writer that cannot
        // compress throws UnsupportedOperationException here.
        param.setCompressionMode(ImageWriteParam.MODE_EXPLICIT); 

        param.setCompressionQuality(TempQuality); 

        ByteArrayOutputStream bos= new ByteArrayOutputStream(32768);
        ImageOutputStream ios = ImageIO.createImageOutputStream(bos); 
        writer.setOutput(ios); 
        writer.write(null, new IIOImage(image, null, null), param); 

        ios.flush(); 
        ios.close();

        // Trial size in whole KB, truncated: 40,959 bytes gives 39. Because the test is strict, a
        // result of exactly ImageMaxSize KB is too large.
        int size = bos.toByteArray().length/1024;
        if(size < ImageMaxSize)
        {
        	// The output name is the input name up to its first dot plus the configured type, so
        	// "photo.v2.png" with type jpg becomes "photo.jpg" in DestinationFolder.
        	File file = new File(DestinationFolder + File.separator + FileName.split("\\.")[0] + "." + OutputFilesType); 
            FileImageOutputStream output = new FileImageOutputStream(file);  
            writer.setOutput(output); 
            
            /////Resize the image
            image = resize(image);
            
            // The same writer and param are reused, so the saved file is encoded at the quality
            // that passed the trial.
            writer.write(null, new IIOImage(image, null, null), param);
            
            output.flush(); 
            output.close();
            writer.dispose();
            OMSLogger.WriteLog("Image " + FileName + " was created in size " + size + " KB", Level.INFO);
            
            return true;
        }
        
        // The writer is released on the failing path too, before the caller tries the next
        // quality.
        writer.dispose();
        return false;
	}
	
	/**
	 * Scales to the configured width and derives the height from the aspect ratio: 1600x1200 with
	 * width 800 gives 800x600. Images narrower than the target are enlarged.
	 */
	private static BufferedImage resize(BufferedImage image) 
	{ 
		
		int RealWidthSize = image.getWidth();
		int RealHeightSize = image.getHeight();
		
	    // Keep the aspect ratio of the original image
	    int height = (int) ((long) RealHeightSize * OutputFilesWidth / RealWidthSize);
	    
	    // TYPE_INT_RGB has no alpha channel, so transparent areas are drawn over the new image's
	    // initial black pixels.
	    BufferedImage resizedImage = new BufferedImage(OutputFilesWidth, height, BufferedImage.TYPE_INT_RGB); 
	    Graphics2D g = resizedImage.createGraphics(); 
	    g.drawImage(image, 0, 0, OutputFilesWidth, height, null); 
	    g.dispose(); 
	    
	    return resizedImage; 
    } 
}
