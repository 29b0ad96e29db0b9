package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.math.Rectangle;

public class Boy {
	public static final float BOY_WIDTH = 1.8f;
	public static final float BOY_HEIGHT = 3.4f;

	public Rectangle boy_rectangle;
	public float boy_x;
	public float boy_y;

	public Boy(float x, float y) {
		this.boy_x = x;
		this.boy_y = y;

		boy_rectangle = new Rectangle(boy_x, boy_y, BOY_WIDTH, BOY_HEIGHT);

	}

	public void update(float deltatime, float x, float y) {

		this.boy_x = x;
		this.boy_y = y;

		// smaller collision box around the skier's feet
		boy_rectangle = new Rectangle((boy_x + 0.5f), boy_y, BOY_WIDTH - 1,
				0.7f);

		// The box above is built before this clamp, so it keeps the unclamped x. The value 8.85625
		// is WORLD_WIDTH minus the 1.8 width.
		if (boy_x < 0)
			boy_x = 0;
		else if (boy_x + BOY_WIDTH > World.WORLD_WIDTH)
			boy_x = 8.85625f;

	}

}
