/*
 * Holds one collision rectangle for each pickup or hazard kind, with sizes in world units.
 * updateObstacle moves only the rectangle chosen by type, numbered 1 to 6 in its switch, and any
 * other type changes nothing.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.math.Rectangle;

public class Obstacle {
	
	public static float width = 0, height = 0;
	public float x = 5;
	public float y = 5;
	public float timeIncreaseWidth = 1.51f;
	public float timeIncreaseHeight = 1.06f;
	public float DistanceincreaseWidth = 1.7f;
	public float DistanceincreaseHeight = 1.65f;
	public float starwidth = 1.9f;
	public float starheight = 1.9f;
	public float treeWidth = 2.3f;
	public float treeHeight = 3.9f;
	public float stoneWidth = 3f;
	public float stoneHeight = 1.9f;
	public float woodWidth = 2.8f;
	public float woodHeight = 1.3f;
	public float netWidth = 3.2f;
	public float netHeight = 1.5f;
	public Rectangle timeIncrease_rec = new Rectangle();
	public Rectangle Distanceincrease_Rect = new Rectangle();
	public Rectangle immune_Rect = new Rectangle();
	public Rectangle tree_Rect = new Rectangle();
	public Rectangle stone_Rect = new Rectangle();
	public Rectangle wood_Rect = new Rectangle();
	
	
	public Obstacle(float x,float y){
		this.x=x;
		this.y=y;
	}
	
	/**
	 * The x and y parameters shadow the fields, so the fields set by the constructor stay
	 * unchanged.
	 */
	public void updateObstacle(float x, float y,int type) {

		switch (type) {

		case 1:
			timeIncrease_rec.set(x, y, timeIncreaseWidth, timeIncreaseHeight);
			break;
		case 2:

			Distanceincrease_Rect.set(x, y, DistanceincreaseWidth, DistanceincreaseHeight);
			break;
		case 3:
			immune_Rect.set(x, y, starwidth, starheight);
			break;
		case 4:
			// Hazard boxes are smaller than their sizes and lifted, so only the lower part of the
			// sprite collides; for example, a tree at (4, 10) gets a 1.0 by 1 box at (4, 10.3).
			tree_Rect.set(x, .3f+y, treeWidth-1.3f, 1f);
			break;
		case 5:
			stone_Rect.set(x, .2f+y, stoneWidth, stoneHeight - 1f);

			break;
		case 6:
			wood_Rect.set(x, .3f+y, woodWidth, woodHeight - .4f);
			break;

		}

	}
	

}
