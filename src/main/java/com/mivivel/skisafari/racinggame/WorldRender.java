/*
 * Draws one frame of the ski race. render moves the shared static camera to the boy's height,
 * unless World.distance is under 10, then fills a single batch pass with layers drawn back to
 * front: background tiles, obstacles and pickups, the boy, then trees. Drawing reads world lists,
 * World statics, SelectStages.stage and the saved character choice. Two background tiles leapfrog
 * each other as the camera descends, and key-press poses time out against keyStart.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class WorldRender {
	 Charactor charactor;
	 long keyStart; 
	 public static OrthographicCamera cam;
	 World world;
	/**
	 * Viewport size in world units; the camera starts centred on half of each, so the view's
	 * bottom-left corner begins at (0,0).
	 */
	static final float FRUSTUM_WIDTH = 10.65625f;
	static final float FRUSTUM_HEIGHT = 15.0f;

	private TextureRegion regionBack ;
	float angle=0;
	public static float cam_speed = 0.8f;
	public static boolean endPoint = false;
	float initial_y;
	float initial_y2;
	float initial_x;
	Game game;
	BitmapFont font;
	Animation<TextureRegion> animation;
	Animation<TextureRegion> animationLeft;
	SpriteBatch batch;
	
	SavePreferences preferences;
	private Preferences pref;
	public WorldRender(SpriteBatch batch,World world, Game gm) {
		this.world = world;
		font = new BitmapFont();
		font.setColor(Color.BLUE);
		game = gm;
		cam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		cam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT/2, 0);
		
		// With the camera at y 7.5 this gives initial_y = 7.5 - 7.5 + 50 = 50, and the second tile
		// sits one frustum height lower at 35.
		initial_y = (cam.position.y-FRUSTUM_HEIGHT/2+50);
		initial_y2 = initial_y-FRUSTUM_HEIGHT;
		
		initial_x = cam.position.x-FRUSTUM_WIDTH/2;
		charactor= new Charactor(gm);

		pref = Gdx.app.getPreferences("skisafari");
		preferences = new SavePreferences();
		
		this.batch = batch;
	}

	public void render() {
		
		
		// Near the finish the camera is left in place, so the end markers stay in view while the
		// boy moves on.
		if(World.distance<10)
		{
			// The camera stays where it stopped.
			endPoint =true;
		}
		else
		{
			cam.position.y =world.boy.boy_y;
			endPoint = false;
		}
		
		// The camera must be updated before its combined matrix is handed to the batch, or this
		// frame would draw with last frame's position.
		cam.update();
		batch.setProjectionMatrix(cam.combined);
		batch.begin();
		// Call order is draw order, so the background sits under everything and trees, drawn last,
		// cover the boy.
		renderBackground();
		renderObjects();
		batch.end();
		
	}

	private void renderObjects() {
		batch.enableBlending();
		
		// angle is recomputed from tilt each frame (tilt 2 gives 10), so the decrement in
		// renderStar never builds up across frames.
		angle = Gdx.input.getAccelerometerX()*5;
		
		renderStone();
		renderWood();
		renderStar();
		renderTimeWatch();
		renderSpeedPower();
		drawBoy();
		renderTree();
	}

	private void renderWinner()
    {
        // Draws the winner image at the world origin at its natural pixel size once less than 50
        // distance remains.
        if(World.distance<50)
        {
        	batch.draw(Assets.winner, 0, 0);
        }
    }
	
	private void renderSpeedPower() 
	{
		// Each pickup list is drawn with the width and height fields that belong to its own kind.
		for (int i = 0; i < world.speedPower_arrlist.size(); i++) 
		{
			Obstacle speed = world.speedPower_arrlist.get(i);
			batch.draw(Assets.pDistance, speed.x, speed.y, speed.DistanceincreaseWidth, speed.DistanceincreaseHeight);
		}
	}

	private void renderTimeWatch() 
	{
		for (int i = 0; i < world.timeWatch_arrlist.size(); i++) 
		{
			Obstacle timewatch = world.timeWatch_arrlist.get(i);
			batch.draw(Assets.pTimerWatch, timewatch.x, timewatch.y, timewatch.timeIncreaseWidth, timewatch.timeIncreaseHeight);
		}
	}

	private void renderWood() 
	{
		for(int i = 0;i<world.wood_arrlist.size(); i++)
		{
			Obstacle wood = world.wood_arrlist.get(i);
			batch.draw(Assets.wood, wood.x, wood.y,wood.woodWidth, wood.woodHeight);
		}
	}

	private void renderStone() 
	{
		for(int i = 0;i<world.stone_arrlist.size(); i++)
		{
			Obstacle stone = world.stone_arrlist.get(i);
			batch.draw(Assets.stone, stone.x, stone.y,stone.stoneWidth, stone.stoneHeight);
		}
	}

	private void renderStar() 
	{
		angle-=10;
		for(int i = 0;i<world.star_arrlist.size(); i++)
		{
			Obstacle star = world.star_arrlist.get(i);
			// Both star and immunity images are drawn at the same spot, each shrunk by 0.3 units
			// per side.
			batch.draw(Assets.pstar, star.x, star.y,star.starwidth-0.3f, star.starheight-0.3f);
			batch.draw(Assets.pImmune, star.x, star.y,star.starwidth-0.3f, star.starheight-0.3f);
		}
		// immuneTime is a wall-clock deadline in milliseconds; the glow box (2.8 by 3.9) is offset
		// slightly left and below the boy so it surrounds the sprite.
		if(World.immuneTime>System.currentTimeMillis())
		{
			batch.draw(Assets.glow, world.boy.boy_x-0.3f, world.boy.boy_y-.4f, 2.8f, 3.9f);
		}
	}


	private void renderTree() {
		for(int i = 0; i<world.my_tree_arrlist.size(); i++)
		{
			Obstacle tree = world.my_tree_arrlist.get(i);
			batch.draw(Assets.tree,tree.x, tree.y, tree.treeWidth, tree.treeHeight);
		}
	}

	private void drawBoy() 
	{
		
		// Values other than 1, 2 and 3 keep whatever animation pair an earlier frame chose.
		switch ( preferences.getCharactor() )
		{
		case 1:				
			this.animation = Assets.animActor1;
			this.animationLeft = Assets.animActor1Left;
			break;		
		case 2:
			this.animation = Assets.animActor2;
			this.animationLeft = Assets.animActor2Left;
			break;
		case 3:
			this.animation = Assets.animActor3;
			this.animationLeft = Assets.animActor3Left;
			break;		
		}
		
		// Start banner between two posts: left post 0.3 left of start_x, right post at start_x +
		// 7.2, both starting 2 units below the banner.
		batch.draw(Assets.stick, world.start_x-.3f, world.start_y-2, 0.78125f, 4.40625f);
		batch.draw(Assets.start_banner, world.start_x, world.start_y, 7.6093750f, 2.34375f);
		batch.draw(Assets.stick, world.start_x+7.2f, world.start_y-2, .78125f, 4.40625f);
		
		if (world.stop_boy) 
		{
			batch.draw(Assets.smokeAnim.getKeyFrame(world.stateTime, true),world.boy.boy_x, world.boy.boy_y-0.4f, 1.9f, 1.2f);
			
		}

		
		 // keyStart is only reset in the neutral branch, so a press lasts 400 ms from the last
		 // neutral frame: neutral at t=1000, key 1 then shows the left pose until t=1400, or
		 // longer while accel stays negative.
		 if ((World.keyPress == 1 && System.currentTimeMillis() - keyStart < 400) || World.accel < 0) 
		{
			Gdx.app.log("KEY", "Value of key press="+World.keyPress);
			
			batch.draw(Assets.scaterLeft, world.boy.boy_x + 0.3f,world.boy.boy_y-0.2f, 3f,3f);
			
			batch.draw(animationLeft.getKeyFrame(world.stateTime, true), world.boy.boy_x, world.boy.boy_y, 
					Boy.BOY_WIDTH, Boy.BOY_HEIGHT);
			

		} 
		else if ((World.keyPress == 2 && System.currentTimeMillis() - keyStart < 400) || World.accel > 0) 
		{
			// The right pose, like the left, needs key 2 or a positive accel. It reuses the left
			// frames, drawn 2 units right with negative width so they extend back over the boy.
			Gdx.app.log("KEY", "Value of key press="+World.keyPress);
			
			// negative widths mirror the left-facing sprites
			batch.draw(Assets.scaterLeft, world.boy.boy_x + 2.0f,world.boy.boy_y, -3.0f,3f);
			
			batch.draw(animationLeft.getKeyFrame(world.stateTime, true),world.boy.boy_x +2.0f,world.boy.boy_y,
					-Boy.BOY_WIDTH, Boy.BOY_HEIGHT);
			
			
		} 
		else 
		{
			// Resetting the timer and setting keyPress to 3 clears any earlier press, so the next
			// press of 1 or 2 gets a fresh 400 ms window.
			keyStart = System.currentTimeMillis();
			World.keyPress = 3;
		   
			batch.draw(Assets.scater, world.boy.boy_x + .5f,
					world.boy.boy_y + 1f, 1.0f, 4.0f);
			
			
		    batch.draw(animation.getKeyFrame(world.stateTime,true),
					world.boy.boy_x, world.boy.boy_y, Boy.BOY_WIDTH, Boy.BOY_HEIGHT);

		}
		
		
	}

	

	private void renderBackground() 
	{
		
		// Stages above 15 match no branch and keep the region chosen on an earlier frame.
		if(SelectStages.stage<5)//stages below 5
		{
			regionBack = Assets.regionBack1;
		}
		else if(SelectStages.stage>=5 && SelectStages.stage<10)//stages 5..9
		{
			regionBack = Assets.regionBack2;
		}
		else if(SelectStages.stage>=10 && SelectStages.stage<=15)//stages 10..15
		{
			regionBack = Assets.regionBack3;
		}
		// world.time is a millisecond deadline; the speed overlay covers both tiles only while the
		// boy moves and the deadline is ahead.
		if (world.stop_boy==false && world.time > System.currentTimeMillis()) // for playing speedup effect 
		{
			 
			batch.enableBlending();
			batch.draw(regionBack, initial_x, initial_y,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			batch.draw(regionBack, initial_x, initial_y2,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			batch.draw(Assets.speedy_bg,initial_x,initial_y,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			batch.draw(Assets.speedy_bg,initial_x,initial_y2,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			// Blending stays off only until the end line below turns it back on.
			batch.disableBlending();
			
		}
		else  // for playing normal speed effect 
		{
			batch.draw(regionBack,initial_x, initial_y, FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
			batch.draw(regionBack, initial_x, initial_y2,FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		}
			// A tile whose bottom edge lies above the camera's top edge moves below the other:
			// camera top at 19 with tiles at 20 and 5 sends the first tile to 5 - 15 = -10.
			if(cam.position.y + FRUSTUM_HEIGHT/2 < initial_y)
			{
				initial_y = initial_y2-FRUSTUM_HEIGHT;
			}
			if(cam.position.y + FRUSTUM_HEIGHT/2 < initial_y2)
			{
				initial_y2 = initial_y-FRUSTUM_HEIGHT;
			}
			
			
			/*
			 * Draw end point indicator 
			 */
			batch.enableBlending();
			// The finish line sits at 10 above -stageDistance (stageDistance 500 gives -490), and
			// the winner banner 1.4 higher, inset 1 unit.
			batch.draw(Assets.end_point, initial_x, -SelectStages.stageDistance+10, FRUSTUM_WIDTH,1.5f);
			batch.draw(Assets.winner, initial_x+1, -SelectStages.stageDistance+11.4f, FRUSTUM_WIDTH-1.0f,1.5f);
			
	}

	

}
