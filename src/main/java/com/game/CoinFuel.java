/*
 * Draws a coin or fuel pickup that slides down the screen while growing. The constructor loads
 * both images, keeps unscaled copies in temp and sets the starting x from the lane. Each doPaint
 * draws the sprite chosen by imgNo at the current size and position, then update changes both for
 * the next frame.
 */
package com.game;

import com.selneVia.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class CoinFuel {
	MainGameCanvas canvas;
	int xCord;
	int yCord;
	int indexNumber;
	int imgNo;
	Image[] img;
	Image[] temp;
	Sprite[] sprite;
	/**
	 * coin and fuel are indices into img, temp and sprite, and imgNo must be one of them.
	 */
	int coin = 0;
	int fuel = 1;
	int w;
	int h;
	boolean coinCollide;
	boolean fuelCollide;
	int counter;
	int dataCounter;

	public CoinFuel(MainGameCanvas canvas, int xCord, int yCord,
			int indexNumber, int imgNo) {
		this.canvas = canvas;
		this.xCord = xCord;
		this.yCord = yCord;
		this.indexNumber = indexNumber;
		this.imgNo = imgNo;
		img = new Image[2];
		temp = new Image[2];
		try {
			img[coin] = Image.createImage("/res/game/coin.png");
			img[fuel] = Image.createImage("/res/game/fuel.png");
			temp[coin] = img[coin];
			temp[fuel] = img[fuel];
		} catch (Exception e) {
			e.printStackTrace();
		}

		// The starting size is 3% of the canvas width by 5% of its height, and w and h then hold
		// the growing size.
		img[coin] = CommanFunctions.scale(img[coin], canvas.WW * 3 / 100,
				canvas.HH * 5 / 100);
		img[fuel] = CommanFunctions.scale(img[fuel], canvas.WW * 3 / 100,
				canvas.HH * 5 / 100);
		w = img[coin].getWidth();
		h = img[coin].getHeight();
		sprite = new Sprite[] { new Sprite(img[coin]), new Sprite(img[fuel]) };
		setPos();
	}

	// Starting x position depends on the lane index
	public void setPos() {
		// On a 240-pixel-wide canvas, lanes 0, 1 and 2 start at x 100, 110 and 120; any other
		// index keeps the constructor's xCord.
		if (indexNumber == 0) {
			xCord = (42 * canvas.WW) / 100;
		} else if (indexNumber == 1) {
			xCord = (46 * canvas.WW) / 100;
		} else if (indexNumber == 2) {
			xCord = (canvas.WW) / 2;
		}

	}

	public void doPaint(Graphics g) {
		// The image is scaled from the untouched temp copy each frame rather than from the
		// previous frame's result.
		img[imgNo] = CommanFunctions.scale(temp[imgNo], w, h);
		sprite[imgNo].setImage(img[imgNo], img[imgNo].getWidth(),
				img[imgNo].getHeight());
		sprite[imgNo].setRefPixelPosition(xCord, yCord);
		sprite[imgNo].paint(g);
		update();
	}

	private void update() {
		// Grow the item by one pixel every second frame
		counter++;
		if(counter == 2){
			w++;
			h++;
			counter = 0;
		}

		// Side lanes drift outwards, the middle lane stays straight
		if (indexNumber == 0) {
			xCord--;
		} else if (indexNumber == 1) {

		} else if (indexNumber == 2) {
			xCord++;
		}
		yCord += canvas.speed;
	}
}
