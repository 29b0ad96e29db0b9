/*
 * Shows the main menu on a fixed 682 by 1024 world camera and turns taps into screen changes,
 * analytics events and a sound toggle. Each frame, render first runs update, which reads the back
 * key and this frame's touch, and then runs draw, which paints the menu background and the sound
 * icon for the current Splash.soundState. Touches are unprojected into world units and tested
 * against fixed circles and one rectangle, so the hit areas line up with the background art at any
 * window size. A static time deadline debounces the back key across frames and across instances.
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
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class MainMenuScreen implements Screen {
	/**
	 * Deadline in milliseconds before which the back key is ignored. The constructor sets it 500
	 * ms ahead, so a back press carried over from the previous screen does nothing here, and each
	 * handled press sets it 400 ms ahead.
	 */
	public static long time = 0;
	private int screenWidth = 682;
	private int screenHeight = 1024;
	float heightRatio = (float) Gdx.graphics.getHeight() / screenHeight;
	float widthRatio = (float) Gdx.graphics.getWidth() / screenWidth;
	private Game game;

	private Preferences pref;
	private Vector3 touchPoint;
	Assets assets;
	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Circle circlePlay, circleHelp, circlecharactor, highScore, heyZap, share;
	private Rectangle soundRectangle;

	public MainMenuScreen(Game game) {

		this.game = game;
		pref = Gdx.app.getPreferences("skisafari");
		pref.putBoolean("heyzap", false);
		pref.flush();
		touchPoint = new Vector3();
		time = System.currentTimeMillis() + 500;
		// The camera spans the menu art's world size, and centering it at (341, 512) maps world
		// (0, 0) to the bottom left corner, where draw places the background.
		camera = new OrthographicCamera(screenWidth, screenHeight);

		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		batch = new SpriteBatch();
		// Each hit area is given as center x, center y and radius in world units, matching a
		// button painted in the background image.
		circlePlay = new Circle(334, 234, 90);
		circleHelp = new Circle(618, 190, 54);
		circlecharactor = new Circle(66, 188, 56);
		highScore = new Circle(500, 100, 55);
		heyZap = new Circle(181, 87, 56);
		share = new Circle(340, 64, 55);
		// The top right square, from (582, 924) to (662, 1004), toggles sound.
		soundRectangle = new Rectangle(screenWidth - 100, screenHeight - 100, 80, 80);
		generateSnow();

	}

	private void generateSnow() {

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
		batch.draw(Assets.regionMainmenu, 0, 0);
		drawSound();

		batch.end();

		// Because the camera is updated after drawing, a change to it only affects the next
		// frame's projection.
		camera.update();
	}

	private void drawSound() {

		// The two icons use different offsets, so the enabled icon sits 20 units lower and 2 units
		// further right than the disabled one.
		if (Splash.soundState)
			batch.draw(Assets.sound_enab, screenWidth - 98, screenHeight - 120);

		else
			batch.draw(Assets.sound_dis, screenWidth - 100, screenHeight - 100);

	}

	private void update(float delta) {

		if (Gdx.input.isKeyPressed(Keys.BACK)) {

			// A held back key is reported on every frame, so the deadline lets a press act at most
			// once every 400 ms.
			if (time < System.currentTimeMillis()) {

				Levelclear.addsCounter = 0;
				time = System.currentTimeMillis() + 400;
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("play button clicked");
					Resolver.myActionResolver.feedbackSDK();
				}
			}
		}
		if (Gdx.input.justTouched()) {
			// Unprojection turns window pixels, with y pointing down, into world units with y
			// pointing up, so a tap at any resolution is tested against the same hit areas.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
			// These are separate ifs rather than else-ifs, so every area is tested against the
			// same point; with these centers and radii, no two areas overlap.
			if (circlePlay.contains(touchPoint.x, touchPoint.y)) {
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("play button clicked");
				Assets.playSound(Assets.click);
				// The heyzap flag is cleared again before moving to stage selection, as the
				// constructor also does.
				pref = Gdx.app.getPreferences("skisafari");
				pref.putBoolean("heyzap", false);
				pref.flush();
				game.setScreen(new SelectStages(game));
			}
			if (highScore.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("highscore button clicked");
				game.setScreen(new HighScoreLocalGlobal(game));
			}
			if (circleHelp.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("Help button clicked");
				game.setScreen(new HelpScreen(game, assets));
			}
			if (circlecharactor.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("character button clicked");
				game.setScreen(new Charactor(game));
			}
			if (heyZap.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("HeyZap button clicked");
				game.setScreen(new HeyZap(game, assets));
			}
			if (share.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.flurry("Share button clicked");
					Resolver.myActionResolver.share();
				}
			}
			if (soundRectangle.contains(touchPoint.x, touchPoint.y)) {
				// The flag is flipped first so that the branch below acts on the new state:
				// turning sound on resumes the background music, and turning it off pauses it.
				Splash.soundState = !Splash.soundState;
				if (Splash.soundState) {
					if (Resolver.myActionResolver != null)
						Resolver.myActionResolver.flurry("Sound button clicked");
					Assets.bgmusic.play();

				} else {
					if (Resolver.myActionResolver != null)
						Resolver.myActionResolver.flurry("Sound button Unclicked");
					Assets.bgmusic.pause();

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
		// This runs when MySkiingGame replaces the screen; only the batch is owned here, while the
		// drawn regions belong to Assets.
		batch.dispose();
	}

}
