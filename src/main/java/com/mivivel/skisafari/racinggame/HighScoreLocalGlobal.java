/*
 * Offers a choice between local and global high scores. A tap on the local area opens HighScore, a
 * tap on the global area opens GlobalLevel_Highscore, and the Back key returns to MainMenuScreen.
 * On construction it prompts for a player name if the stored one is still the placeholder. render
 * runs update, which unprojects the pointer and tests the two areas, and then draw, which also
 * checks the Back key.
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

public class HighScoreLocalGlobal implements Screen {
	int frustrumwidth = 682;
	int frustrumheight = 1024;
	private Game gameObj;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Vector3 touchPoint;
	Rectangle showLocalHighScorRectangle = new Rectangle();
	Rectangle showGlobalRectangle = new Rectangle();
	public SavePreferences settingCls = new SavePreferences();
	
	public HighScoreLocalGlobal(Game game){
		gameObj = game;
		camera = new OrthographicCamera(frustrumwidth, frustrumheight);
		batch = new SpriteBatch();
		touchPoint = new Vector3();
		// Tap areas tested in update: local spans x 500..626 and global spans x 100..241, both
		// starting at y 200, so no single tap can hit both.
		showLocalHighScorRectangle.set(500,200,126,128);
		showGlobalRectangle.set(100,200,141,118);
		// ask for a name while the default placeholder is still stored
		if("Enter Your Name".equals(settingCls.getUserName()))
		{
			// getTextInput shows the dialog and returns at once; the entered name reaches
			// UserTextInputListener later, so the constructor does not wait for it.
			UserTextInputListener listener = new UserTextInputListener();
			Gdx.input.getTextInput(listener, "Your Name to Show Global Score", settingCls.getUserName(), "");
		}
		
		
	}

	@Override
	public void render(float delta) {
		update();
		draw();
	}
	static long time;
	private void draw() {
		if (Gdx.input.isKeyPressed(Keys.BACK) && time < System.currentTimeMillis()) {
			// Moves the shared MainMenuScreen.time gate 400 ms ahead before leaving.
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
		batch.draw(Assets.global_btn,130,200);
		batch.draw(Assets.local_btn,480,200);
		batch.end();
		camera.update();
	}

	private void update() {
		camera.unproject(touchPoint.set(Gdx.input.getX(),	Gdx.input.getY(), 0));
		if (Gdx.input.justTouched()) {
			if (showLocalHighScorRectangle.contains(touchPoint.x,touchPoint.y)) {
				Assets.playSound(Assets.click);
				if(Resolver.myActionResolver != null){
		      	  	Resolver.myActionResolver.flurry("Local HighScore button clicked");	
				}
				
				// Each branch switches screens, yet draw still runs once more for this screen in
				// the same frame, because render called update first.
				gameObj.setScreen(new HighScore(gameObj));
			}
			if (showGlobalRectangle.contains(touchPoint.x,touchPoint.y)) {
				Assets.playSound(Assets.click);
				System.out.println("Global button clicked");
				if(Resolver.myActionResolver != null){
		      	  	Resolver.myActionResolver.flurry("Global HighScore button clicked");	
				}
				
				gameObj.setScreen(new GlobalLevel_Highscore(gameObj));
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
