/*
 * Loads three startup images in array order and keeps only the first one, as the shared
 * background.
 */
package com.ixsara.fmywater;

import javax.microedition.lcdui.Image;

public final class Assets
{
	public static Image background = null;

	public static void loadImages(String[] imgFiles)
	{
		background = unnamed.ImageLoader.loadImage(imgFiles[0]);
		unnamed.ImageLoader.loadImage(imgFiles[1]);
		unnamed.ImageLoader.loadImage(imgFiles[2]);
	}
}
