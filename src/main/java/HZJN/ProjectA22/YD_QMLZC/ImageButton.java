/*
 * A touch button drawn from two bitmaps, one for released and one for pressed. setMotionEvent
 * turns touches into isDown and isUp, and paint draws the matching image. paint then turns a
 * completed release into isOver, which stays set for callers to check.
 */
package HZJN.ProjectA22.YD_QMLZC;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.android.engine.tools.Render;

public class ImageButton {
	public Bitmap imgUp;
	public Bitmap imgDown;
	
	public int Id;
	

	private int x;
	private int y;
	private int anchor;

	public boolean isDown;
	public boolean isUp;
	public boolean isOver;
	private boolean isClick = true;

	private boolean isVisible;

	public ImageButton(int _id, Bitmap img1, Bitmap img2, int _x, int _y,
			int _anchor, boolean _isVisible) {
		isVisible = _isVisible;

		Id = _id;

		imgUp = img1;
		imgDown = img2;

		x = _x;
		y = _y;

		anchor = _anchor;

	}

	public void paint(Canvas g) {
		if (isVisible) {
			if (isDown)
				Render.drawImage(g, imgDown, x, y, anchor);
			else
				Render.drawImage(g, imgUp, x, y, anchor);

		}

		// A release inside the button becomes isOver on the next paint call, so a click shows up
		// only after the button is painted again.
		if (isUp&&!isDown) {
			isUp = false;
			isOver = true;
		}

	}

	public void setMotionEvent(MotionEvent event) {
		// Touch coordinates are divided by the canvas scale to get game coordinates, and the hit
		// box runs from x,y over imgUp's width and height.
		if (isVisible && isClick) {
			if (event.getAction() == MotionEvent.ACTION_DOWN) {
				if ((event.getX()/_Project.instance.canvas.scaleWidth >= x && event.getX()/_Project.instance.canvas.scaleWidth <= (x + (imgUp.getWidth())) && (event.getY()/_Project.instance.canvas.scaleHeight >= y && event
						.getY()/_Project.instance.canvas.scaleHeight <= (y + (imgUp.getHeight()))))) {
					isUp = false;
					isDown = true;
				}
			} else if (event.getAction() == MotionEvent.ACTION_UP) {
				// A release counts only inside the box and after a press began there. Any other
				// action outside the box, such as a move, clears isDown, so sliding off cancels
				// the press.
				if ((event.getX()/_Project.instance.canvas.scaleWidth >= x && event.getX()/_Project.instance.canvas.scaleWidth <= (x + (imgUp.getWidth())) && (event.getY()/_Project.instance.canvas.scaleHeight >= y && event
						.getY()/_Project.instance.canvas.scaleHeight <= (y + (imgUp.getHeight()))))
						&& isDown) {
					isUp = true;
					isDown = false;

				}
			} else if ((event.getX()/_Project.instance.canvas.scaleWidth >= x && event.getX()/_Project.instance.canvas.scaleWidth <= (x + (imgUp.getWidth())) && (event.getY()/_Project.instance.canvas.scaleHeight >= y && event
					.getY()/_Project.instance.canvas.scaleHeight <= (y + (imgUp.getHeight())))))
				;
			else
				isDown = false;
		}
	}

	public void setVisible(boolean _value) {
		isVisible = _value;
	}

	public void setClick(boolean _value) {
		isClick = _value;
	}

}
