/*
 * Checks ImageCompress.Compress on PNG files drawn here. A smooth gradient must become a smaller
 * JPEG of the configured width in the destination folder. A file over the input limit, non-image
 * bytes, and noise that no quality shrinks enough must all be refused, with no output left behind.
 */
package com.bravedex.Infras.interfaces.web;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.util.Random;

import javax.imageio.ImageIO;

import org.junit.BeforeClass;
import org.junit.Test;

public class ImageCompressTest {

	@BeforeClass
	public static void destinationFolderExists() {
		// Compress writes into DestinationFolder, which has to exist before any test runs.
		new File(ImageCompress.DestinationFolder).mkdirs();
	}

	/** A png of the given size: a smooth picture, or noise that no JPEG quality makes small. */
	private static File image(int width, int height, boolean noise) throws Exception {
		BufferedImage img = new BufferedImage(width, height, BufferedImage.TYPE_INT_RGB);
		// A fixed seed gives the same noise on every run, so the sizes compared with
		// InputImageMaxSizeKB do not change.
		Random random = new Random(7);
		for (int x = 0; x < width; x++) {
			for (int y = 0; y < height; y++) {
				// In the smooth case red grows with x and green with y from 0 to 254, and blue
				// stays at 90.
				img.setRGB(x, y, noise ? random.nextInt() : (x * 255 / width) << 16 | (y * 255 / height) << 8 | 90);
			}
		}
		// The suffix puts a dot inside the name, and the output name keeps only the part before
		// the first dot.
		File file = File.createTempFile("hall", ".photo.png");
		file.deleteOnExit();
		ImageIO.write(img, "png", file);
		return file;
	}

	@Test
	public void writesASmallerJpegOfTheConfiguredWidth() throws Exception {
		File in = image(1600, 1200, false);
		File cache = Files.createTempDirectory("cache").toFile();
		cache.deleteOnExit();
		// A fresh cache folder shows any cache file ImageIO writes; null afterwards returns
		// ImageIO to its default.
		ImageIO.setCacheDirectory(cache);
		try {
			assertTrue(ImageCompress.Compress(in.getPath()));
		} finally {
			ImageIO.setCacheDirectory(null);
		}
		// the in-memory pass leaves no cache file behind
		assertEquals(0, cache.list().length);

		// the name up to the first dot, with the configured type
		File out = new File(ImageCompress.DestinationFolder, in.getName().split("\\.")[0] + ".jpg");
		out.deleteOnExit();
		BufferedImage written = ImageIO.read(out);
		// 1600 by 1200 scaled to 800 wide keeps the 4:3 ratio, so the result is 600 high.
		assertEquals(800, written.getWidth());
		assertEquals(600, written.getHeight());
		assertTrue(out.length() < in.length());
	}

	@Test
	public void refusesAnInputOverTheLimitNotAnImageOrThatCannotBeMadeSmallEnough() throws Exception {
		File big = image(2000, 1000, true);
		// Random pixels give PNG data that barely compresses, so 2000 by 1000 is above the input
		// limit.
		assertTrue(big.length() / 1024 > ImageCompress.InputImageMaxSizeKB);
		assertFalse(ImageCompress.Compress(big.getPath()));

		File text = File.createTempFile("notes", ".png");
		text.deleteOnExit();
		Files.write(text.toPath(), "not an image".getBytes("US-ASCII"));
		assertFalse(ImageCompress.Compress(text.getPath()));

		File noisy = image(1200, 1000, true);
		// At 1200 by 1000 the noise passes the input limit but still cannot be made small enough.
		assertTrue(noisy.length() / 1024 <= ImageCompress.InputImageMaxSizeKB);
		assertFalse(ImageCompress.Compress(noisy.getPath()));
		assertFalse(new File(ImageCompress.DestinationFolder, noisy.getName().split("\\.")[0] + ".jpg").exists());
	}
}
