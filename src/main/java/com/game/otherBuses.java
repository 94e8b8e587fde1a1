/*
 * Draws and moves one bus that comes down the screen and grows, and that shrinks and backs up
 * while the canvas reports a bus collision. The constructor loads four centre and four side bus
 * images, keeping large scaled templates and small starting copies, and setPos then picks the lane
 * position and which of the four images to use. Each doPaint call rescales the chosen template to
 * the current w and h and draws it, then calls update, which moves the bus and, on every second
 * call, changes w and h for the next frame. Lanes 0 and 2 share the side images; lane 2 is
 * mirrored.
 */
package com.game;

import com.selneVia.CommanFunctions;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.Sprite;

public class otherBuses {

    MainGameCanvas canvas;
    int WW, HH;
    Image[] enemyOne;
    Image[] enemyTwo;
    Image tempTwo[];
    Image tempOne[];
    Sprite[] enemyOneSprite;
    Sprite[] enemyTwoSprite;
    int w, h;
    int indexNumber;
    int imgWidth, imgHeight;
    int e1xCord, yCord;
    int xCord, e2yCord;
    int e3xCord;
    int constant;
    int enemyChanger;
    int counter;
    int translateX, translateY;

    public otherBuses(MainGameCanvas canvas, int WW, int HH, int indexNumber, int yCord) {
        this.canvas = canvas;
        this.WW = WW;
        this.HH = HH;
        this.enemyOne = new Image[4];
        this.enemyTwo = new Image[4];
        tempOne = new Image[4];
        tempTwo = new Image[4];

        this.yCord = yCord;
        this.indexNumber = indexNumber;

        try {
            for (int i = 0; i < 4; i++) {
                this.enemyOne[i] = Image.createImage("/res/game/other/busCentre" + i + ".png");
                this.enemyTwo[i] = Image.createImage("/res/game/other/busLeft" + i + ".png");
                // tempOne and tempTwo keep large templates (25 and 35 percent of screen width, 33
                // percent of height) that doPaint scales from; the enemy arrays are then replaced
                // by small copies at 3 or 5 percent of width and 6 percent of height.
                tempOne[i] = CommanFunctions.scale(enemyOne[i], WW * 25 / 100, HH * 33 / 100);


                tempTwo[i] = CommanFunctions.scale(enemyTwo[i], WW * 35 / 100, HH * 33 / 100);
                // Width and height are swapped here: imgHeight takes the width and imgWidth the
                // height, and update compares against them that way.
                imgHeight = tempTwo[0].getWidth();
                imgWidth = tempTwo[0].getHeight();
                this.enemyOne[i] = CommanFunctions.scale(this.enemyOne[i], this.WW * 3 / 100, HH * 6 / 100);
                this.enemyTwo[i] = CommanFunctions.scale(this.enemyTwo[i], this.WW * 5 / 100, HH * 6 / 100);

            }

            // w and h start at the small side-bus size and set the size of every later rescale,
            // for the centre bus as well.
            w = this.enemyTwo[0].getWidth();
            h = this.enemyTwo[0].getHeight();

        } catch (Exception e) {
            e.printStackTrace();

        }
        enemyOneSprite = new Sprite[]{new Sprite(enemyOne[0]), new Sprite(enemyOne[1]),
            new Sprite(enemyOne[2]), new Sprite(enemyOne[3])};
        enemyTwoSprite = new Sprite[]{new Sprite(enemyTwo[0]), new Sprite(enemyTwo[1]),
            new Sprite(enemyTwo[2]), new Sprite(enemyTwo[3])};
        setPos();
    }

    private void setPos() {
        // With WW 240, constant is 9, so lane 0 sits at x 90, lane 1 at 120 and lane 2 at 138; any
        // other indexNumber leaves xCord at 0.
        constant = WW * 4 / 100;
        if (indexNumber == 0) {
            xCord = constant * 10;
        } else if (indexNumber == 1) {
            xCord = WW / 2;
        } else if (indexNumber == 2) {
            xCord = (WW / 2) + (constant * 2);
        }
        // enemyChanger picks which of the four images and sprites this bus uses for its whole
        // life, as an index into the four-element arrays.
        enemyChanger = CommanFunctions.randam(0, 4);

    }

    public void doPaint(Graphics g) {

        if (indexNumber == 0 || indexNumber == 2) {
            // The image is scaled from the large template each frame, not from the previous
            // frame's copy, so resizing never compounds; the sprite takes it as one frame of its
            // full size.
            enemyTwo[enemyChanger] = CommanFunctions.scale(tempTwo[enemyChanger], w, h);
            enemyTwoSprite[enemyChanger].setImage(enemyTwo[enemyChanger], enemyTwo[enemyChanger].getWidth(),
                    enemyTwo[enemyChanger].getHeight());
            if (indexNumber == 2) {
                // Lane 2 reuses the lane 0 image flipped horizontally.
                enemyTwoSprite[enemyChanger].setTransform(Sprite.TRANS_MIRROR);
            } else {
                enemyTwoSprite[enemyChanger].setTransform(Sprite.TRANS_NONE);
            }
            // With the default reference pixel at the sprite's top-left, xCord and yCord give its
            // top-left corner.
            enemyTwoSprite[enemyChanger].setRefPixelPosition(xCord, yCord);
            enemyTwoSprite[enemyChanger].paint(g);
        } else if (indexNumber == 1) {
            enemyOne[enemyChanger] = CommanFunctions.scale(tempOne[enemyChanger], w, h);
            enemyOneSprite[enemyChanger].setImage(enemyOne[enemyChanger], enemyOne[enemyChanger].getWidth(),
                    enemyOne[enemyChanger].getHeight());
            enemyOneSprite[enemyChanger].setRefPixelPosition(xCord, yCord);
            enemyOneSprite[enemyChanger].paint(g);
        }
        // Movement runs after drawing, so the next paint shows the updated position and size.
        update();
    }

    public void update() {
        // Once yCord passes the bottom edge by the centre image's height, the bus stops moving and
        // its size is set to 5 by 9.
        if (yCord > HH + enemyOne[enemyChanger].getHeight()) {
            w = 5;
            h = 9;
        } else {
            // While the canvas flags a bus collision the bus backs up: half the canvas speed on
            // screens wider than 128 pixels, one pixel otherwise.
            if (canvas.busCollision) {
                if (WW > 128) {
                    yCord -= (canvas.speed / 2);
                } else {
                    yCord -= 1;
                }
            } else {
                yCord += canvas.speed;
            }

            // Side lanes drift outward by 3 per frame while advancing and back inward by 2 during
            // a collision; the centre lane drifts by 1.
            if (indexNumber == 0) {
                if (canvas.busCollision) {
                    xCord += 2;
                } else {
                    xCord -= 3;
                }
            } else if (indexNumber == 2) {
                if (canvas.busCollision) {
                    xCord -= 2;
                } else {
                    xCord += 3;
                }
            } else if (indexNumber == 1) {
                if (canvas.busCollision) {
                    xCord += 1;
                } else {
                    xCord -= 1;
                }
            }
        }
        counter++;
        // Size changes on every second update call; the checks read enemyTwo or enemyOne, which
        // doPaint has just rescaled to the current w and h.
        if (counter == 2) {
            if (indexNumber == 2 || indexNumber == 0) {
                if (canvas.busCollision) {
                    // Shrinking stops once width is 10 or less or height is 20 or less.
                    if (enemyTwo[enemyChanger].getWidth() > 10 && enemyTwo[enemyChanger].getHeight() > 20) {
                        w -= 2;
                        h -= 2;
                    }
                } else {
                    // Side buses grow by 4 until width reaches 1.5 times imgWidth and height 1.5
                    // times imgHeight; with imgWidth 80 the width cap is 120.
                    if (enemyTwo[enemyChanger].getWidth() < (imgWidth + imgWidth / 2) && enemyTwo[enemyChanger].getHeight() < (imgHeight + imgHeight / 2)) {
                        w += 4;
                        h += 4;
                    }
                }
            } else {
                if (canvas.busCollision) {
                    if (enemyOne[enemyChanger].getWidth() > 10 && enemyOne[enemyChanger].getHeight() > 20) {
                        w--;
                        h--;
                    }
                } else {
                    // The centre bus grows by 2 and is capped at imgWidth and imgHeight
                    // themselves, not 1.5 times them.
                    if (enemyOne[enemyChanger].getWidth() < imgWidth && enemyOne[enemyChanger].getHeight() < imgHeight) {
                        w += 2;
                        h += 2;
                    }
                }
            }
            counter = 0;
        }
    }

    public int getY() {
        return yCord;
    }
}
