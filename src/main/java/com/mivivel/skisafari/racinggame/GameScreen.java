/*
 * Race screen: each frame update() advances a four-state machine (ready, running, paused, over)
 * held in the static state field. Then drawPlaying() draws the world through WorldRender, the
 * distance and timer HUD, and the overlay for the current state. While ready, a countdown plays
 * for three seconds and World.distance is reset to the stage distance. While running,
 * accelerometer tilt steers the World and the clock counts, and the run ends in Levelclear or
 * GameOver. The static fields and World's static distance and time_pwr are shared with other
 * classes, and a World.WorldListener turns game events into sounds.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.Timer;

public class GameScreen implements Screen {

	static final float FRUSTUM_WIDTH = 682;
	static final float FRUSTUM_HEIGHT = 1024;

	public static final int GAME_READY = 1;
	public static final int GAME_RUNNING = 2;
	public static final int GAME_PAUSED = 3;
	public static final int GAME_OVER = 4;

	/**
	 * Shown as the running clock; it is timeDiff in whole seconds, so it is negative while stage
	 * time remains and reaches 0 when the time runs out.
	 */
	static int newTime = 60;
	public static int stageTime;
	static int stage;

	int disTime = 0;

	float heightRatio = Gdx.graphics.getHeight()
			/ FRUSTUM_HEIGHT;
	float widthRatio = Gdx.graphics.getWidth()
			/ FRUSTUM_WIDTH;

	public static int state;
	private float stateTime;
	/**
	 * Reference point for the clock: updateRunning adds now minus startTime to timeDiff, then
	 * moves startTime to now.
	 */
	static long startTime;

	private float stick_y1 = 624;
	private float banner_y = 824;
	private float stick_y2 = 624;

	private float gliter1_y = 624;
	private float gliter2_y = 724;
	private float gliter3_y = 694;
	private float gliter4_y = 664;

	long timeDiff, currentTime;

	Timer timer;
	int MAXLEVEL;

	public World.WorldListener worldListener;

	Game game;
	OrthographicCamera guiCam;
	SpriteBatch batcher;
	World world;
	WorldRender renderer;
	private Circle circleResume;
	private Circle circle_Quit;
	private Vector3 touchPoint;
	SavePreferences sharedpref;

	private Rectangle Resumerect, quitRect, pauseRect, pause_rect;
	private Preferences pref;

	public GameScreen(Game game, int stage) {

		this.game = game;
		sharedpref = new SavePreferences();
		// Each World event callback only plays its matching sound.
		worldListener = new World.WorldListener() {

			@Override
			public void tree() {
				Assets.playSound(Assets.treesound);
			}

			@Override
			public void timebonus() {
				Assets.playSound(Assets.timebonnus_sound);
			}

			@Override
			public void stone() {
				Assets.playSound(Assets.stone_sound);
			}

			@Override
			public void speed() {

				Assets.playSound(Assets.speedSound);

			}
			@Override
			public void levelclear() {
				Assets.playSound(Assets.levelclear_sound);
			}
			@Override
			public void star() {
				Assets.playSound(Assets.star_sound);
			}
		};

		batcher = new SpriteBatch();
		guiCam = new OrthographicCamera(FRUSTUM_WIDTH, FRUSTUM_HEIGHT);
		guiCam.position.set(FRUSTUM_WIDTH / 2, FRUSTUM_HEIGHT / 2, 0);
		world = new World(worldListener);
		renderer = new WorldRender(batcher, world, game);
		guiCam.update();

		pauseRect = new Rectangle(582.0f, 864.0f, 86f, 84f);

		state = GAME_READY;
		pref = Gdx.app.getPreferences("skisafari");

		GameScreen.stage = stage;

		circleResume = new Circle(200, 300, 100);
		circle_Quit = new Circle(600, 300, 100);
		touchPoint = new Vector3();

		// drawPaused draws the images at these same corners, so the 111 by 118 hit areas line up
		// with the Resume and Quit images.
		Resumerect = new Rectangle(150, 300, 111, 118);
		quitRect = new Rectangle(400, 300, 111, 118);

		// Hit area for the pause image, which drawPlaying draws at the same corner.
		pause_rect = new Rectangle(582.0f, 864.0f, 80f, 80f);

		startTime = System.currentTimeMillis() + SelectStages.stageTime;

	}

	@Override
	public void render(float delta) {
		update(delta);

		drawPlaying(delta);

	}

	private void decreaseTime() {

	}

	private void drawPlaying(float delta) {
		renderer.render();
		guiCam.update();

		batcher.setProjectionMatrix(guiCam.combined);
		batcher.enableBlending();
		batcher.begin();
		batcher.draw(Assets.timeRegion, 402, 944);
		batcher.draw(Assets.dis_region, 10, 944);
		// World.distance is set to the stage distance while ready, and a value of 0 counts as the
		// level being cleared.
		Assets.font.draw(batcher, "" + World.distance, 260, 994);

		batcher.draw(Assets.pauseBtn, 582.0f, 864.0f);
		// sparkles shown near the finish
		if (World.distance<10) {
			System.out.println("gliter............");
		
			batcher.draw(Assets.gliter1,300, gliter1_y, 50, 50);
			batcher.draw(Assets.gliter2,200, gliter2_y, 50, 50);
			batcher.draw(Assets.gliter3,250, gliter3_y, 50, 50);
			batcher.draw(Assets.gliter4,350, gliter4_y, 50, 50);
			batcher.draw(Assets.gliter3,400, gliter4_y, 50, 50);
			batcher.draw(Assets.gliter2,450, gliter4_y, 50, 50);
			batcher.draw(Assets.gliter1,500, gliter4_y, 50, 50);
			batcher.draw(Assets.gliter4,100, gliter4_y, 50, 50);
		}
		// time_pwr holds a clock time in ms, and the stopwatch animation shows until that time
		// passes.
		if (World.time_pwr > System.currentTimeMillis()) {

			batcher.draw(
					Assets.timeWatch_anim.getKeyFrame(world.stateTime, true),
					10f, 824f, 90f, 120f);

		}

		// The state overlay is drawn last in the same batch, so it sits on top of the HUD.
		switch (state) {
		case GAME_READY:
			drawReady();
			break;
		case GAME_RUNNING:
			drawRunning(delta);
			break;
		case GAME_PAUSED:
			drawPaused();
			break;
		case GAME_OVER:
			drawGameOver();
			break;
		}
		batcher.end();
	}

	private void drawGameOver() {

	}

	private void drawPaused() {

		batcher.draw(Assets.transparent_screen, 0, 0);
		batcher.draw(Assets.game, 200, 650);
		batcher.draw(Assets.gamePause, 240, 650 - Assets.gamePause.getRegionHeight());

		batcher.draw(Assets.ResumeBtn, Resumerect.x, Resumerect.y);
		batcher.draw(Assets.quit_btn, quitRect.x, quitRect.y);

	}

	private void drawRunning(float delta2) {

		Assets.font.draw(batcher, "" + newTime, 562, 994);

	}

	private void drawReady() {

		batcher.draw(Assets.startNum.getKeyFrame(stateTime, false), 341, 324);
		// Shows the full stage time in seconds while the countdown runs.
		Assets.font.draw(batcher, ""
				+ (int) SelectStages.stageTime / 1000, 562, 994);

	}

	private void update(float delta) {
		stateTime += Gdx.graphics.getDeltaTime();

		stick_y1 += 1;
		stick_y2 += 1;
		banner_y += 1;
		// Once fewer than 10 distance units remain, the sparkles fall 4 or 5 units per frame.
		if (World.distance<10) {

			gliter1_y -= 5;
			gliter2_y -= 5;
			gliter3_y -= 4;
			gliter4_y -= 4;
		}
		// While distance is exactly 10, gliterTime keeps moving 2 s ahead, so the level-clear
		// check waits at least 2 s after the last such frame.
		if (World.distance == 10) {
			gliterTime = System.currentTimeMillis() + 2000;
		}

		switch (state) {
		case GAME_READY:
			updateReady();
			break;
		case GAME_RUNNING:
			updateRunning(delta);
			break;
		case GAME_PAUSED:
			updatePaused();
			break;

		}
	}

	private void updatePaused() {
		MAXLEVEL = pref.getInteger("stage");
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			if (System.currentTimeMillis() > MainMenuScreen.time) {
				MainMenuScreen.time = System.currentTimeMillis() + 500;
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("back button clicked on pauseScreen");
					Resolver.myActionResolver.showAds(true);
				}
				game.setScreen(new MainMenuScreen(game));
			}
		}

		// startTime is reset on every paused frame, so the paused span is never added to timeDiff
		// when running resumes.
		startTime = System.currentTimeMillis();

		if (!Gdx.input.justTouched())
			return;

		guiCam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
		if (Resumerect.contains(touchPoint.x, touchPoint.y)) {
			if (Resolver.myActionResolver != null) {
				Resolver.myActionResolver
						.flurry("Resume button clicked on pausescreen");
			}
			Assets.playSound(Assets.click);
			state = GAME_RUNNING;
		}
		if (quitRect.contains(touchPoint.x, touchPoint.y)) {
			Assets.playSound(Assets.click);
			if (Resolver.myActionResolver != null) {
				Resolver.myActionResolver
						.flurry("Quit button clicked on pausescreen");
				Resolver.myActionResolver.showAds(true);
			}
			Gdx.app.log("stage", "MaxLevel== " + MAXLEVEL);
			Gdx.app.log("stage", "Prev Stage== " + SelectStages.stage);
			// The score is submitted only if the stored "stage" value (0 when absent) is at least
			// the stage just played.
			if (MAXLEVEL >= SelectStages.stage) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver.submitGlobalScore(MAXLEVEL,
							sharedpref.getUserName());
					Gdx.app.log("stage", "Score submitted on pause");
				}
			}
			game.setScreen(new MainMenuScreen(game));
		}
	}

	private void updateRunning(float delta) {
		// While running, the back key pauses the game instead of leaving the screen.
		if (Gdx.input.isKeyPressed(Input.Keys.BACK)) {
			if (System.currentTimeMillis() > MainMenuScreen.time) {

				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("back button clicked on gameScreen");
				}
				MainMenuScreen.time = System.currentTimeMillis() + 500;

				state = GAME_PAUSED;
			}
		}
		// While world.stopTime is set, timeDiff and startTime are left unchanged. Trace for a
		// 60000 ms stage: the first running frame adds now minus (now + 60000), so timeDiff is
		// -60000 and newTime is -60, and both rise as time passes.
		if (!world.stopTime) {
			currentTime = System.currentTimeMillis();
			timeDiff += currentTime - startTime;
			newTime = (int) (timeDiff / 1000);

			startTime = currentTime;
		}

		// Tilt on the x axis, scaled by 0.1, is passed to the World as its steering input.
		world.update(delta, Gdx.input.getAccelerometerX() * 0.1f);

		if (Gdx.input.justTouched()) {
			guiCam.unproject(touchPoint.set(Gdx.input.getX(),
					Gdx.input.getY(), 0));
			if (pause_rect.contains(touchPoint.x, touchPoint.y)) {
				if (Resolver.myActionResolver != null) {
					Resolver.myActionResolver
							.flurry("pause button clicked on gameScreen");
				}
				Assets.playSound(Assets.click);
				state = GAME_PAUSED;
			}
		}

		// Integer division truncates toward zero, so newTime becomes 0 once fewer than 1000 ms are
		// left; for example, timeDiff -999 gives 0. Even then, reaching distance 0 after
		// gliterTime still counts as cleared; otherwise GameOver receives the stored stage.
		if (newTime == 0) {
			
			if (World.distance == 0&&gliterTime<System.currentTimeMillis()) {
				game.setScreen(new Levelclear(game));
			}
			else{
				
				game.setScreen(new GameOver(game, pref.getInteger("stage")));
			}			
		}
		else{
			if (World.distance == 0&&gliterTime<System.currentTimeMillis()) {
				game.setScreen(new Levelclear(game));
			}
		}

	}

	private void updateReady() {
		// Reset on every ready frame, so the run always starts from the stage distance.
		World.distance = SelectStages.stageDistance;
		newTime = (int) (timeDiff / 1000);
		// stateTime is the number of seconds since the screen was built, and it also picks the
		// countdown animation frame.
		if (stateTime > 3) {
			// Adding stageTime makes the first running frame set timeDiff to about minus
			// stageTime.
			startTime = System.currentTimeMillis() + SelectStages.stageTime;
			state = GAME_RUNNING;
		}
	}

	private long gliterTime;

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
		// Losing focus pauses a running game. resume() leaves it paused until Resume is tapped; the
		// ready countdown just waits and goes on.
		if (state == GAME_RUNNING)
			state = GAME_PAUSED;

	}

	@Override
	public void resume() {
	}

	@Override
	public void dispose() {
		// Also releases the renderer's font and charactor resources, along with this screen's
		// batch.
		batcher.dispose();
		renderer.font.dispose();
		renderer.charactor.dispose();
	}

}
