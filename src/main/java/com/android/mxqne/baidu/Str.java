/*
 * Renders text into ARGB pixel arrays for native code, using one shared TextPaint. Each draw call
 * sets the paint's size and color and stores the bitmap size in width and height. GetW and GetH
 * report that size, so read them after a draw and before the next one.
 */
package com.android.mxqne.baidu;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

public class Str {
	TextPaint paint;
	int Len;
	int width;
	int height;
	String text;
	
    public Str()
    {
		paint = new TextPaint();
		paint.setTypeface(Typeface.SANS_SERIF);
        paint.setColor(Color.WHITE);
        paint.setFakeBoldText(true);
        paint.setAntiAlias(true);
        paint.setTextSize(16);
    }
	
	/**
	 * The bitmap size depends on w and h. With only w set, text wraps to w and the height comes
	 * from the layout. With both set, the size is fixed. Otherwise the width is text size times
	 * character count, so size 20 with 5 characters gives 100. Exceptions are printed, and the
	 * returned array is whatever was allocated, or null.
	 */
	public int[] DrawStr(int size, String text, int w, int h){
		int[] m_pImageData = null;
		paint.setColor(Color.WHITE);
		StaticLayout layout;
		try {
			Len = text.length();
			paint.setTextSize(size);
			if(w>0 && h==0){
				layout = new StaticLayout(text, paint,w,Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
				width = layout.getWidth();
				height = layout.getHeight();	
			}else if(w>0 && h>0){
				width = w;
				height = h;
				layout = new StaticLayout(text, paint,width,Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
			}else{
				width = (int)( paint.getTextSize()* Len);
				layout = new StaticLayout(text, paint,width,Layout.Alignment.ALIGN_NORMAL,1.0F,0.0F,false);
				width = layout.getWidth();
				height = layout.getHeight();	
			}
			
			m_pImageData = new int[width * height];
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bitmap);
			layout.draw(canvas);
			bitmap.getPixels(m_pImageData, 0, width, 0, 0, width, height);
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m_pImageData;
	}
	
	public int[] DrawChar(int nWidth, int nHeight, int nSize,int color, String str) {
		width = nWidth;
		height = nHeight;
		int[] m_pImageData = null;
		// For example, 0xFF102030 becomes 0xFF302010 before it is set on the paint.
		int alpha = color >> 24 & 0xFF;
		
		int red = color >> 16 & 0xFF;
		int green = color >> 8 & 0xFF;
		int blue = color & 0xFF;
		// swap the red and blue channels
		color = ((alpha << 24) | (blue << 16) | (green << 8) | (red & 0xFF));
		Canvas canvas;
		try {
			paint.setTextSize(nSize);
			paint.setColor(color);
			Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			canvas = new Canvas(bitmap);
			// The baseline sits 3.5 pixels above the bottom, or 18 for bitmaps at least 65 tall; a
			// bitmap 32 tall draws at y 28.5.
			float y = 3.5F;
			if(height>=65){
				y = 18.0F;
			}
			canvas.drawText(str,0,(height-y),paint);
			m_pImageData = new int[width * height];
			bitmap.getPixels(m_pImageData, 0, width, 0, 0, width, height);
			bitmap.recycle();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return m_pImageData;
	}
	/**
	 * Returns only the first character's advance, truncated; an empty str makes w[0] throw.
	 */
	public int GetFontW(int FW, String str){
		paint.setTextSize(FW);
		float[] w = new float[str.length()];
		paint.getTextWidths(str, w);
		return (int)(w[0]);
	}
	public int GetW() {
		return width;
	}

	public int GetH() {
		return height;
	}
	
}
