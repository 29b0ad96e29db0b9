/*
 * Shows a help image with a looping animation and a back button. Either the Back key or a tap on
 * that button returns to MainMenuScreen. render calls update, which advances the animation clock
 * and checks input, before draw.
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

public class HelpScreen implements Screen {
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private int screenWidth = 682;
	private int screenHeight = 1024;
	Game game;
	Assets assets;
	/**
	 * Computed once at construction from the window size; resize does nothing, so these ratios
	 * keep the values they had when the screen was created.
	 */
	float heightRatio = Gdx.graphics.getHeight() / (float) screenHeight; 
	float widthRatio = Gdx.graphics.getWidth() / (float) screenWidth;
	Rectangle back;
	private float statetime;
	public HelpScreen(Game game, Assets as) {
		this.game = game;
		assets = as;
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		batch = new SpriteBatch();
		// Same bounds as the back button sprite drawn in draw; on a 1364x2048 window both ratios
		// are 2, so a touch at (120,1900) maps to (60,74), which is inside it.
		back = new Rectangle(10,20,100,90);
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
		
		batch.draw(Assets.regionHelp, 0, 0);
		batch.draw(Assets.animActor1.getKeyFrame(statetime, true), 250,576,133,228);
		batch.draw(Assets.backButton, 10, 20,100,90);
		
		batch.end();
		camera.update();
	}
	
	
	private void update(float delta) {
		// Acts only once the shared MainMenuScreen.time gate has passed, then moves it 500 ms
		// ahead, so a held key doesn't fire again during that time on screens that check the same
		// gate.
		if (Gdx.input.isKeyPressed(Keys.BACK)&& MainMenuScreen.time < System.currentTimeMillis()) {
			MainMenuScreen.time = System.currentTimeMillis() + 500;
			game.setScreen(new MainMenuScreen(game));
			
		}
		// Running total passed to getKeyFrame with looping on, so the animation cycles for as long
		// as the screen stays up.
		statetime += Gdx.graphics.getDeltaTime();
		
		// touch coordinates are scaled from screen pixels to the 682x1024 layout, y flipped
		if (Gdx.input.justTouched() && back.contains(Gdx.input.getX() / widthRatio,screenHeight - Gdx.input.getY() / heightRatio)) {
			game.setScreen(new MainMenuScreen(game));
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
