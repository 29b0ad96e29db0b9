/*
 * Shows a background image with a back button and four touch areas. Back returns to
 * MainMenuScreen. Check-in stores a "heyzap" flag in the "skisafari" preferences, opens
 * SelectStages and asks the action resolver for a check-in. The other two areas ask the resolver
 * to show a leaderboard or achievements. render runs update before draw, and touches are
 * unprojected into the 682x1024 camera space only on the frame they happen; resolver calls are
 * skipped when Resolver.myActionResolver is null.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class HeyZap implements Screen {
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private int screenWidth = 682;
	private int screenHeight = 1024;
	Game game;
	Assets assets;
	float heightRatio = Gdx.graphics.getHeight() / (float) screenHeight; 
	float widthRatio = Gdx.graphics.getWidth() / (float) screenWidth;
	Rectangle back,checkin,leaderBoard,achievements;
	private float statetime;
	private Vector3 touchPoint;
	private Preferences pref;
	public HeyZap(Game game, Assets as) {
		this.game = game;
		assets = as;
		touchPoint = new Vector3();
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		batch = new SpriteBatch();
		// Only back matches a sprite drawn in draw (backButton at 10,5); the other three areas
		// have no sprite of their own and are stacked at y 514, 350 and 197, each 105 high, so
		// they don't overlap.
		back = new Rectangle(10,5,100,90);
		checkin = new Rectangle(120,514,432,105);
		leaderBoard = new Rectangle(120,350,432,105);
		achievements = new Rectangle(120,197,432,105);
		
	}

	@Override
	public void render(float delta) {
		update(delta);
		draw(delta);
	}

	private void draw(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.enableBlending();
		
		batch.draw(Assets.heyzapregion, 0, 0);
		batch.draw(Assets.backButton, 10, 5,100,90);
		
		batch.end();
		camera.update();
	}
	
	private void update(float delta) {
		if (Gdx.input.isKeyPressed(Keys.BACK)&& MainMenuScreen.time < System.currentTimeMillis()) {
			MainMenuScreen.time = System.currentTimeMillis() + 500;
			
			game.setScreen(new MainMenuScreen(game));
		}
		statetime += Gdx.graphics.getDeltaTime();
		
		// An else-if chain, so each tap triggers at most one action.
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(),0));
			if (back.contains(touchPoint.x,touchPoint.y)) {
				if(Resolver.myActionResolver != null){
		      	  	Resolver.myActionResolver.flurry("back button clicked on HeyzapScreen");	
				}
				game.setScreen(new MainMenuScreen(game));
			}
			else if (checkin.contains(touchPoint.x,touchPoint.y)) {
				if(Resolver.myActionResolver != null){
		      	  	Resolver.myActionResolver.flurry("checkin button clicked on HeyzapScreen");	
				}
				// Flushed at once so the flag is written to storage instead of waiting for a later
				// flush.
				pref = Gdx.app.getPreferences("skisafari");
				pref.putBoolean("heyzap", true);
				pref.flush();
				
				game.setScreen(new SelectStages(game));
				
				// The check-in request comes after setScreen, so SelectStages is already the
				// active screen when the resolver is called.
				if(Resolver.myActionResolver != null){
					Resolver.myActionResolver.showCheckin();
				}
			} else if (leaderBoard.contains(touchPoint.x,touchPoint.y)) {
				if(Resolver.myActionResolver != null){
					Resolver.myActionResolver.flurry("checkin button clicked on HeyzapScreen");	
					Resolver.myActionResolver.showLeaderBoard();
				}
				
			}else if (achievements.contains(touchPoint.x,touchPoint.y)) {
				if(Resolver.myActionResolver != null){
					Resolver.myActionResolver.showAchivment();
					Resolver.myActionResolver.flurry("checkin button clicked on HeyzapScreen");	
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
