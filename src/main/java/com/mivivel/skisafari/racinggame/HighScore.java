/*
 * Displays the locally stored best scores for three level groups, read from the "skisafari"
 * preferences under the keys level5, level10 and level15. Each score is drawn under its group
 * image. render clears the screen and sets the projection before calling update, which handles the
 * Back key and unprojects touches. It then calls draw, which reads the preferences again every
 * frame.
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
import com.badlogic.gdx.math.Vector3;

public class HighScore implements Screen {
	private int frustumWidth = 682;
	private int frustumHeight = 1024;
	Game game;
	Assets assets;
	private OrthographicCamera camera;
	SpriteBatch batch;
	Vector3 touchPoint;
	private Preferences pref;

	public HighScore(Game game) {
		this.game = game;
		pref=Gdx.app.getPreferences("skisafari");
		camera = new OrthographicCamera(frustumWidth, frustumHeight);
		camera.position.set(frustumWidth / 2, frustumHeight / 2, 0);
		camera.update();
		batch = new SpriteBatch();
		touchPoint = new Vector3();
	}

	@Override
	public void render(float delta) {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		camera.update();
		update();
		draw();

	}

	private void update() {
		if (Gdx.input.isKeyPressed(Keys.BACK)&& MainMenuScreen.time < System.currentTimeMillis()) {
			// Same 500 ms gate on MainMenuScreen.time as the other screens, pushed ahead before
			// leaving.
			MainMenuScreen.time = System.currentTimeMillis() + 500;

			game.setScreen(new MainMenuScreen(game));
		}
		if (Gdx.input.justTouched()) {
			camera.unproject(touchPoint.set(Gdx.input.getX(),Gdx.input.getY(), 0));
		}

	}

	private void draw() {
		batch.begin();
		batch.draw(Assets.transparentBack, 0, 0);
		// All positions use integer division on 682x1024. The header sits at (85,854), scaled 1.5
		// times about its bottom-left corner, and the first group image sits at (190,768) with its
		// score at (247,683).
		batch.draw(Assets.bestPerform, frustumWidth / 8, frustumHeight- frustumHeight / 6, 0, 0, Assets.bestPerform.getRegionWidth(),Assets.bestPerform.getRegionHeight(), 1.5f, 1.5f, 0);
		batch.draw(Assets.Level1_5, frustumWidth / 4+20, frustumHeight - frustumHeight / 4);
		// A missing key reads as 0, so a group with no stored score shows 0.
		Assets.highScoreFont.draw(batch, pref.getInteger("level5", 0)+ "",frustumWidth / 3+20, frustumHeight - frustumHeight / 3);
		batch.draw(Assets.Level5_10, frustumWidth / 4+20, frustumHeight / 2);
		Assets.highScoreFont.draw(batch, pref.getInteger("level10", 0)+ "",frustumWidth / 3+20, frustumHeight / 2 - 50);
		batch.draw(Assets.Level10_15, frustumWidth / 4+20, frustumHeight / 4);
		Assets.highScoreFont.draw(batch, pref.getInteger("level15", 0)+ "",frustumWidth / 3+20, frustumHeight / 5);
		batch.end();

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
