/*
 * Shows three buttons drawn from the Level1_5, Level5_10 and Level10_15 images over a translucent
 * backdrop. A tap on a button records its choice in the static showleaderboardID and asks the
 * platform action resolver to show the global scores. Each frame, render runs update and then
 * draw. update maps the touch into the 682x1024 camera space and tests the button rectangles. draw
 * paints the screen and also handles the Back key by returning to MainMenuScreen. Every resolver
 * call is skipped when Resolver.myActionResolver is null.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GlobalLevel_Highscore implements Screen {
	int frustrumwidth = 682;
	int frustrumheight = 1024;
	private Game gameObj;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Vector3 touchPoint;
	Rectangle showLocalHighScorRectangle = new Rectangle();
	Rectangle showGlobalRectangle1 = new Rectangle();
	Rectangle showGlobalRectangle2 = new Rectangle();
	Rectangle showGlobalRectangle3 = new Rectangle();
	/**
	 * Set to 1, 2 or 3 by the tapped button just before showGlobalScore is called; the three
	 * buttons differ only in this value, and it is static, so it outlives this screen instance.
	 */
	static int showleaderboardID;
	public SavePreferences settingCls = new SavePreferences();
	
	public GlobalLevel_Highscore(Game game){
		gameObj = game;
		camera = new OrthographicCamera(frustrumwidth, frustrumheight);
		batch = new SpriteBatch();
		touchPoint = new Vector3();
		// Each rectangle has the same bounds as the image drawn for it in draw, e.g. Level1_5 at
		// (170,500), 230 wide and 60 high, so a tap mapped to (200,520) sets the id to 1.
		showGlobalRectangle1.set(170,500,230,60);
		showGlobalRectangle2.set(170,350,230,60);
		showGlobalRectangle3.set(170,200,230,60);
	}
	

	@Override
	public void render(float delta) {
		// update runs first, so when a tap switches screens, draw still renders this screen once
		// more in the same frame.
		update();
		draw();
	}
	static long time;
	private void draw() {
		if (Gdx.input.isKeyPressed(Keys.BACK) && time < System.currentTimeMillis()) {
			// Pushes the shared MainMenuScreen.time gate 400 ms ahead before switching screens.
			MainMenuScreen.time = System.currentTimeMillis() + 400;
			if(Resolver.myActionResolver != null){
      	  	Resolver.myActionResolver.flurry("Back Key clicked");	
			}
          
			gameObj.setScreen(new MainMenuScreen(gameObj));
		}

		camera.position.set(frustrumwidth / 2, frustrumheight / 2, 0);
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.enableBlending();
		batch.begin();
		batch.draw(Assets.transparentBack, 0, 0);
		batch.draw(Assets.bestPerform, 100, frustrumheight-400,520,180);
		batch.draw(Assets.Level1_5,170,500,230,60);
		batch.draw(Assets.Level5_10,170,350,230,60);
		batch.draw(Assets.Level10_15,170,200,230,60);
		
		batch.end();
		camera.update();
	}

	private void update() {
		// Unprojects the raw pointer every frame, flipping y and scaling from window pixels into
		// the 682x1024 camera space, so the rectangle tests below use the same coordinates as the
		// drawing.
		camera.unproject(touchPoint.set(Gdx.input.getX(),	Gdx.input.getY(), 0));
		if (Gdx.input.justTouched()) {
			if (showLocalHighScorRectangle.contains(touchPoint.x,touchPoint.y)) {
				Assets.playSound(Assets.click);
				if(Resolver.myActionResolver != null){
		      	  	Resolver.myActionResolver.flurry("Local HighScore button clicked");	
				}
				
				gameObj.setScreen(new HighScore(gameObj));
			}
			if (showGlobalRectangle1.contains(touchPoint.x,touchPoint.y)) {
				Assets.playSound(Assets.click);
				System.out.println("Global button clicked1");
				showleaderboardID=1;
				
				if(Resolver.myActionResolver != null){
                    Resolver.myActionResolver.showGlobalScore();
                }
			}
			if (showGlobalRectangle2.contains(touchPoint.x,touchPoint.y)) {
				Assets.playSound(Assets.click);
				showleaderboardID=2;
				System.out.println("Global button clicked2");
				if(Resolver.myActionResolver != null){
                    Resolver.myActionResolver.showGlobalScore();
                }
			}
			if (showGlobalRectangle3.contains(touchPoint.x,touchPoint.y)) {
				Assets.playSound(Assets.click);
				showleaderboardID=3;
				System.out.println("Global button clicked3");
				if(Resolver.myActionResolver != null){
                    Resolver.myActionResolver.showGlobalScore();
                }
			}
		}
	}

	
	@Override
	public void resize(int width, int height) {
		
	}

	@Override
	public void show() {
		
	}

	@Override
	public void hide() {
		
	}

	@Override
	public void pause() {
		
	}

	@Override
	public void resume() {
		
	}

	@Override
	public void dispose() {
		batch.dispose();
	}

}
