/*
 * Shows the level-cleared overlay after a stage, saves progress and best times to the "skisafari"
 * preferences, and then moves to a replayed stage, the next stage or the main menu. The
 * constructor advances the unlocked stage when the stage just played is the highest one unlocked,
 * and records the time bucket for that stage. Each frame, render calls Update and then draw.
 * Update waits two seconds, then runs at most one deferred action per frame: the ad request, then
 * achievements, then the score, the last two only when the "heyzap" preference is true. Touches
 * are unprojected into the camera's fixed 682x1024 space and tested against the two button
 * circles.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Game;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.math.Circle;
import com.badlogic.gdx.math.Rectangle;
import com.badlogic.gdx.math.Vector3;

import java.util.ArrayList;

public class Levelclear implements Screen {
	private OrthographicCamera camera;
	private SpriteBatch batch;

	private Circle circleResume, circle_next;
	private Vector3 touchPoint;

	/**
	 * Virtual resolution used by the camera, so every draw position and hit test below is in these
	 * units, whatever the device size.
	 */
	private int screenWidth = 682, screenHeight = 1024;
	BitmapFont font;
	private Game game;

	private Rectangle fb_rect, back;

	private Preferences pref;
	long time = 0;
	int stage;

	ArrayList<String> achievementUnlock;
	/** -----------------------scaling----------------------- */
	float heightRatio = Gdx.graphics.getHeight() / (float) screenHeight;
	float widthRatio = Gdx.graphics.getWidth() / (float) screenWidth;
	boolean updateScore;
	boolean updateAchievements;
	boolean ShowAdds;
	/**
	 * Static, so it counts every Levelclear built during the app's lifetime; showAdds uses its
	 * parity to request an ad on every second clear.
	 */
	public static int addsCounter = 0;

	public Levelclear(Game game) {
		this.game = game;
		updateScore = true;

		updateAchievements = true;
		ShowAdds = true;
		font = Assets.fontLevel;
		font.setColor(Color.WHITE);
		// Deadline, 2000 ms after construction, before Update starts the deferred ad, achievement
		// and score actions.
		time = System.currentTimeMillis() + 2000;

		achievementUnlock = new ArrayList<String>();
		pref = Gdx.app.getPreferences("skisafari");
		stage = pref.getInteger("stage", 1);
		addsCounter++;
		// The stage advances only when the player cleared the highest unlocked stage; for example,
		// with 4 saved and stage 4 cleared it writes SelectStages.stage + 1, while replaying stage
		// 2 leaves progress unchanged.
		if (GameScreen.stage == stage) {
			pref.putInteger("stage", SelectStages.stage + 1);
			pref.flush();
		}
		SubmitHighScore();
		camera = new OrthographicCamera(screenWidth, screenHeight);
		camera.position.set(screenWidth / 2, screenHeight / 2, 0);
		batch = new SpriteBatch();

		// Each radius is half the texture width, and draw places the texture at the centre minus
		// the radius, so the image fills the circle's bounding square.
		circleResume = new Circle(150, 200, Assets.resum_btn.getRegionWidth() / 2);
		circle_next = new Circle(screenWidth - 200, 200, Assets.next_btn.getRegionWidth() / 2);

		touchPoint = new Vector3();
	}

	/**
	 * Picks a key by stage (1-5 level5, 6-10 level10, 11-15 level15; higher stages store nothing)
	 * and saves stageTime/1000 + newTime only if it is below the stored value. A missing key
	 * defaults to stageTime/1000, so with stageTime 60000 and newTime -5 the candidate 55 beats 60
	 * and is stored.
	 */
	private void SubmitHighScore() {
		if (GameScreen.stage <= 5) {
			if (pref.getInteger("level5", (int) (SelectStages.stageTime / 1000)) > ((SelectStages.stageTime / 1000) + GameScreen.newTime)) {
				pref.putInteger("level5", (int) ((SelectStages.stageTime / 1000) + GameScreen.newTime));
				pref.flush();
			}
		} else if (GameScreen.stage <= 10) {
			if (pref.getInteger("level10", (int) (SelectStages.stageTime / 1000)) > ((SelectStages.stageTime / 1000) + GameScreen.newTime)) {
				pref.putInteger("level10", (int) ((SelectStages.stageTime / 1000) + GameScreen.newTime));
				pref.flush();
			}
		} else if (GameScreen.stage <= 15) {
			if (pref.getInteger("level15", (int) (SelectStages.stageTime / 1000)) > ((SelectStages.stageTime / 1000) + GameScreen.newTime)) {
				pref.putInteger("level15", (int) ((SelectStages.stageTime / 1000) + GameScreen.newTime));
				pref.flush();
			}
		}
	}

	@Override
	public void render(float delta) {
		Update();
		draw();
	}

	private void draw() {
		// Clears to white each frame before the overlay texture is blended on top.
		Gdx.gl.glClearColor(1, 1, 1, 1);
		Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
		batch.setProjectionMatrix(camera.combined);
		batch.begin();
		batch.enableBlending();
		batch.draw(Assets.transparent_screen, 0, 0);
		batch.draw(Assets.level, 220, screenHeight - 550, 190, 100);
		font.draw(batch, "Level Cleared " + SelectStages.stage, 380, screenHeight - 463);
		batch.draw(Assets.stage_clear, 50, screenHeight - 300);
		batch.draw(Assets.cleared, 330, screenHeight - 300);
		batch.draw(Assets.brave, (screenWidth / 2) - 100, screenHeight - 400);

		batch.draw(Assets.resum_btn, circleResume.x - circleResume.radius, circleResume.y - circleResume.radius);
		batch.draw(Assets.next_btn, circle_next.x - circle_next.radius, circle_next.y - circle_next.radius);

		batch.end();
		camera.update();
	}

	/**
	 * The if/else chain lets at most one deferred action start per frame, and each flag is cleared
	 * before its action runs, so each action runs at most once per screen.
	 */
	private void Update() {
		if (time < System.currentTimeMillis()) {
			if (ShowAdds) {
				showAdds();
				ShowAdds = false;
			} else if (updateAchievements && pref.getBoolean("heyzap")) {
				updateAchievements = false;
				updateAchievements();
			} else if (updateScore && pref.getBoolean("heyzap")) {
				updateScore = false;
				updateHeyzapScore();
			}
		}

		// MainMenuScreen.time is a shared debounce; pushing it 500 ms ahead stops the menu from
		// reacting to the same held BACK press.
		if (Gdx.input.isKeyPressed(Keys.BACK) && MainMenuScreen.time < System.currentTimeMillis()) {
			MainMenuScreen.time = System.currentTimeMillis() + 500;
			game.setScreen(new MainMenuScreen(game));
		}

		if (Gdx.input.justTouched()) {
			// Converts window pixels, with y pointing down, into the camera's virtual coordinates
			// that the circles use.
			camera.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));

			if (circleResume.contains(touchPoint.x, touchPoint.y)) {
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("Repeat button clicked on Levelclear");
				game.setScreen(new GameScreen(game, SelectStages.stage));
			}
			if (circle_next.contains(touchPoint.x, touchPoint.y)) {
				if (Resolver.myActionResolver != null)
					Resolver.myActionResolver.flurry("Next button clicked on Levelclear");
				// Next advances the shared SelectStages.stage and loads that stage's layout
				// through levelDesign before GameScreen is built with it.
				SelectStages.stage++;
				SelectStages.levelDesign(SelectStages.stage);
				game.setScreen(new GameScreen(game, SelectStages.stage));
			}
		}

	}

	private void updateHeyzapScore() {
		if (Resolver.myActionResolver != null)
			Resolver.myActionResolver.submitScore(GameScreen.stage);
	}

	/**
	 * Only stages 1, 3, 6, 9, 12 and 15 add an id; other stages still call UnlockAchievements with
	 * an empty list. The method runs at most once per instance, so the list holds at most one id.
	 */
	private void updateAchievements() {
		switch (GameScreen.stage) {
		case 1:
			achievementUnlock.add("huS");
			break;

		case 3:
			achievementUnlock.add("huz");
			break;

		case 6:
			achievementUnlock.add("huU");
			break;

		case 9:
			achievementUnlock.add("hu9");
			break;

		case 12:
			achievementUnlock.add("huQ");
			break;

		case 15:
			achievementUnlock.add("hup");
			break;

		default:
			break;
		}
		if (Resolver.myActionResolver != null)
			Resolver.myActionResolver.UnlockAchievements(achievementUnlock);
	}

	private void showAdds() {
		// For example, the first clear (counter 1) requests no ad and the second (counter 2) does.
		if (addsCounter % 2 == 0) {
			if (Resolver.myActionResolver != null)
				Resolver.myActionResolver.showAds(true);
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
		// Only the batch is released here; the font comes from Assets and is left alone.
		batch.dispose();
	}
}
