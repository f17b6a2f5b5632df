/*
 * Supplies bitmaps to the engine's sprite player by mapping a sprite file name and an image id to
 * an image path. The image is loaded through Util.loadImage, and a horizontally mirrored copy is
 * added when needed. getInstance hands out one shared instance. The returned array always has two
 * slots: slot 0 holds the plain image, and slot 1 holds the mirror or stays null. Sprite names or
 * ids not listed here get no path assigned.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.graphics.Bitmap;
import android.graphics.Matrix;

import com.android.engine.cgplayer.MSpriteImageLoader;
import com.android.engine.tools.Util;

public class ResourceLoader implements MSpriteImageLoader {
	static private ResourceLoader resourceLoader = null;
	
//	构造函数
	private ResourceLoader(){
		
	}
	
//	用以获得唯一的ResourceLoader实例
	static public ResourceLoader getInstance(){
		// Created on the first call; later calls return the same object.
		if (resourceLoader == null){
			resourceLoader = new ResourceLoader();
		}
		
		return resourceLoader;
	}
	
//	模拟加载图片 文件名
	public Bitmap[] loadImage(String spriteName, int imageId, int orientationUsedInStudio){
		
//		The format you need to load a sprite  = spriteName/fileName_index
		
		Matrix mMatrix;
		
		// Slot 1 stays null unless a mirrored copy is made below.
		Bitmap[] images = new Bitmap[2];
		
		String imageName = "";
		boolean doYouNeedFlippedSpriteInYourgame = false;
		
		if (spriteName.equals("logo/logo.anu")) {
			doYouNeedFlippedSpriteInYourgame = false;
			if (imageId == 0) {
				imageName = "logo/logo_00";
			}
			else if (imageId == 1) {
				imageName = "logo/logo_01";
			}
			else if (imageId == 2) {
				imageName = "logo/logo_02";
			}
			else if (imageId == 3) {
				imageName = "logo/logo_03";
			}
			else if (imageId == 4) {
				imageName = "logo/logo_04";
			}
			else if (imageId == 5) {
				imageName = "logo/logo_05";
			}
			else if (imageId == 6) {
				imageName = "logo/logo_06";
			}
			else if (imageId == 7) {
				imageName = "logo/logo_07";
			}
			else if (imageId == 8) {
				imageName = "logo/logo_08";
			}
		}
		else if (spriteName.equals("cg1/cg1.anu")) {
			doYouNeedFlippedSpriteInYourgame = false;
			if (imageId == 0) {
				imageName = "cg2/013";
			}
			else if (imageId == 1) {
				imageName = "cg1/022";
			}
			else if (imageId == 2) {
				imageName = "cg1/025";
			}
			else if (imageId == 3) {
				imageName = "cg1/032";
			}
			else if (imageId == 4) {
				imageName = "cg1/033";
			}
		}
		else if (spriteName.equals("cg2/cg2.anu")) {
			doYouNeedFlippedSpriteInYourgame = false;
			if (imageId == 0) {
				imageName = "cg2/009";
			}
			else if (imageId == 1) {
				imageName = "cg2/011";
			}
			else if (imageId == 2) {
				imageName = "cg2/013";
			}
			else if (imageId == 3) {
				imageName = "cg2/014";
			}
			else if (imageId == 4) {
				imageName = "cg2/023";
			}
			else if (imageId == 5) {
				imageName = "cg2/026";
			}
			else if (imageId == 6) {
				imageName = "cg2/027";
			}
			else if (imageId == 7) {
				imageName = "cg2/030";
			}
			else if (imageId == 8) {
				imageName = "cg2/040";
			}
			else if (imageId == 9) {
				imageName = "cg2/021";
			}
			else if (imageId == 10) {
				imageName = "cg2/010";
			}
		}
		
		// Uses the single-argument overload, which returns null when loading fails.
		images[0] = loadImage(imageName);
		
//		Bitmap must be a horizontal flip if needed
		if (orientationUsedInStudio == 1 ||
				orientationUsedInStudio == 3 ||
				doYouNeedFlippedSpriteInYourgame) {
			mMatrix=new Matrix();
			Matrix temp=new Matrix();
			// This matrix negates x, so the copy is flipped left to right at the same size; a
			// pixel at the left edge ends up at the right edge.
			temp.setValues(new float[] { -1, 0, 0, 0, 1, 0, 0, 0, 1 });
			mMatrix.postConcat(temp);
			images[1]=Bitmap.createBitmap(images[0],0,0,images[0].getWidth(), images[0].getHeight(),   mMatrix, true);
		}
		
		return images;
	}
	
//	模拟读取图片 file path
	static public Bitmap loadImage(String name){
		Bitmap bitmap=null;
		try {
			// Any exception is caught below, a message is printed and null is returned, so callers
			// must handle a null bitmap.
			bitmap=Util.loadImage(name);
		} catch (Exception e) {
			System.out.println("Error loading Image " + name);
			bitmap = null;
		}
		
		return bitmap;
	}
	
//	适用于两种资源文件格式的分块加载 
//	现在此函数无效
	public Bitmap[] loadImageClip(String spriteName, int imageId, int imageIndex, int x, int y, int w, int h){
		// Always returns null.
		return null;
	}
}
