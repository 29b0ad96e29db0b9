/*
 * Game-over overlay: each frame handles input, then draws a translucent backdrop, the title,
 * resume and quit buttons and a share button. Resume opens SelectStages, while quit and the back
 * key return to MainMenuScreen. Only the back key submits the level passed to the constructor as a
 * global score. The share button's image and action depend on the boolean "heyzap" in the
 * "skisafari" preferences: when it is set the tap is only logged, otherwise the stored "stage"
 * value is posted to Facebook.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

public class GameOver implements Screen {

	private Game game;

	private Rectangle quit_rect, resume_rect, fb_rect;

	private OrthographicCamera camera;
	private SpriteBatch batch;
	private Preferences pref;
	private int screenWidth = 682;
	private int screenHeight = 1024;

	private Circle circleResume, circle_Quit;
	private Rectangle back;
	private Vector3 touchPoint;

	float heightRatio = Gdx.graphics.getHeight() / (float) screenHeight;
	float widthRatio = Gdx.graphics.getWidth() / (float) screenWidth;

	private int MAXLEVEL;
	int level;
	long bestTime;

	SavePreferences sharedpref;

	public GameOver(Game game, int stageLevel) {
		level = stageLevel;
		this.game = game;
		sharedpref = new SavePreferences();
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		batch = new SpriteBatch();
		pref = Gdx.app.getPreferences("skisafari");
		back = new Rectangle(10, 20, 100, 90);
		// Circle buttons are hit-tested by distance from the centre but drawn from the corner of
		// their bounding square, which is the centre minus the radius on each axis. For example,
		// resume spans x 60 to 240 and y 110 to 290.
		circleResume = new Circle(150, 200, 90);
		circle_Quit = new Circle(screenWidth - 200, 200, 90);
		// This uses the same corner as both share images in draw(), so the 100 by 95 hit area
		// covers whichever image is shown.
		fb_rect = new Rectangle(screenWidth - 200, screenHeight - 150, 100, 95);
		touchPoint = new Vector3();

	}

	@Override
	public void render(float delta) {
		Update();
		draw();
	}

	private void draw() {
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.enableBlending();
		batch.draw(Assets.transparent_screen, 0, 0);
		batch.draw(Assets.game, 50, screenHeight - 300);
		batch.draw(Assets.over, 260, screenHeight - 390);
		batch.draw(Assets.resum_btn, circleResume.x - circleResume.radius,
				circleResume.y - circleResume.radius);
		batch.draw(Assets.quit_btn, circle_Quit.x - circle_Quit.radius,
				circle_Quit.y - circle_Quit.radius);
		if (pref.getBoolean("heyzap", false)) {
			batch.draw(Assets.heyZap_btn, screenWidth - 200, screenHeight - 150);
		} else {
			batch.draw(Assets.fb_btn, screenWidth - 200, screenHeight - 150);
		}
		batch.end();

		camera.update();

	}

	/**
	 * Sends the level together with the stored user name; it does nothing when no platform
	 * resolver is set.
	 */
	public void submit_GlobalWelvirix(int level) {
		if (Resolver.myActionResolver != null) {
			Resolver.myActionResolver.submitGlobalScore(level,
					sharedpref.getUserName());
		}
	}

	private void Update() {
		// The 500 ms gate in MainMenuScreen.time stops a held back key from acting again on the
		// following frames.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			if (System.currentTimeMillis() > MainMenuScreen.time) {
				MainMenuScreen.time = System.currentTimeMillis() + 500;
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.showAds(true);
				}
				Gdx.app.log("stage", "current Level= " + level);
				submit_GlobalWelvirix(level);
				game.setScreen(new MainMenuScreen(game));
			}
		}
		if (Gdx.input.justTouched()) {
			// unproject turns window pixels into camera units with y flipped, so the hit tests use
			// the same coordinates as draw().
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(),
					0));
			if (circleResume.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("Repeat button clicked on GameOver");
				}
				game.setScreen(new SelectStages(game));

			}
			if (circle_Quit.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("Quit button clicked on GameOver");
					Resolver.myActionResolver.showAds(true);
				}
				game.setScreen(new MainMenuScreen(game));

			}
			if (fb_rect.contains(touchPoint.x, touchPoint.y)) {
				Assets.playSound(Assets.click);
				if (pref.getBoolean("heyzap", false)) {
					if (Resolver.myActionResolver != null) {
						Resolver.myActionResolver
								.flurry("HeyZap button clicked on GameOver");
					}
				} else {
					if (Resolver.myActionResolver != null) {
						Resolver.myActionResolver
								.flurry("Facebook button clicked on GameOver");
						Resolver.myActionResolver
								.facebookPostScore(String.valueOf(pref
										.getInteger("stage")));
					}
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
		// Only the batch belongs to this screen; the drawn regions come from Assets.
		batch.dispose();
	}

}
