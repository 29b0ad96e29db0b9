/*
 * Plays the game on the headless backend set up by Headless: screens are shown on the game thread,
 * frames are stepped, and taps and key holds land at the 682x1024 layout's coordinates. Calls the
 * game makes to the Android shell are recorded as strings in calls, such as showAds[true]. The
 * first group of tests follows player paths through menus, runs, pauses, clears and game overs.
 * The second checks the rules underneath: stage bands, best times, collisions, power-ups, spawning
 * and score tables, called directly on World, SelectStages, Levelclear and the preference classes.
 */
package com.mivivel.skisafari.racinggame;

import static com.mivivel.skisafari.racinggame.Headless.calls;
import static com.mivivel.skisafari.racinggame.Headless.frame;
import static com.mivivel.skisafari.racinggame.Headless.frames;
import static com.mivivel.skisafari.racinggame.Headless.game;
import static com.mivivel.skisafari.racinggame.Headless.hold;
import static com.mivivel.skisafari.racinggame.Headless.onGdx;
import static com.mivivel.skisafari.racinggame.Headless.show;
import static com.mivivel.skisafari.racinggame.Headless.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.backends.headless.mock.audio.MockMusic;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;

/** The game's jobs, played on the headless backend as a player would: taps at the layout's coordinates, keys. */
public class GameTest {
	/**
	 * One headless app serves the whole class, so state carries over between tests unless
	 * freshMenu resets it.
	 */
	@BeforeClass
	public static void startGame() throws Exception {
		Headless.start();
	}

	@Before
	public void freshMenu() throws Exception {
		// Clears and flushes the three preference files, resets the frame time and returns to the
		// main menu before each test.
		onGdx(() -> {
			for (String name : new String[] { "skisafari", "Skiing", "alienGame" }) {
				Gdx.app.getPreferences(name).clear();
				Gdx.app.getPreferences(name).flush();
			}
			Headless.delta = 1 / 60f;
			game.setScreen(new MainMenuScreen(game));
		});
		frame();
		// The menu is rendered first so calls made while showing it are not counted by the test.
		calls.clear();
	}

	static Preferences prefs() {
		return Gdx.app.getPreferences("skisafari");
	}

	/** A run of the stage past its countdown, on an empty slope. */
	static GameScreen startRun(int stage) throws InterruptedException {
		GameScreen[] run = new GameScreen[1];
		show(() -> {
			prefs().putInteger("stage", stage);
			SelectStages.stage = stage;
			SelectStages.levelDesign(stage);
			run[0] = new GameScreen(game, stage);
			World world = run[0].world;
			// Every obstacle and power-up list is emptied, so nothing can be hit during the run.
			world.my_tree_arrlist.clear();
			world.stone_arrlist.clear();
			world.wood_arrlist.clear();
			world.star_arrlist.clear();
			world.speedPower_arrlist.clear();
			world.timeWatch_arrlist.clear();
			return run[0];
		});
		assertEquals(GameScreen.GAME_READY, GameScreen.state);
		// The frame time goes to 3.1 seconds, past the countdown, and back to 1/60 before the
		// frame that must find the run started.
		onGdx(() -> Headless.delta = 3.1f);
		onGdx(() -> Headless.delta = 1 / 60f);
		frame();
		assertEquals(GameScreen.GAME_RUNNING, GameScreen.state);
		return run[0];
	}

	@Test
	public void splashLoadsEverythingStartsMusicAndOpensTheMenu() throws Exception {
		// Starting from false shows that the splash itself turns the sound on.
		Splash.soundState = false;
		show(() -> new Splash(game));
		Headless.waitFor(() -> game.getScreen() instanceof MainMenuScreen);
		assertTrue(Splash.soundState);
		assertNotNull(Assets.regionMainmenu);
		assertNotNull(Assets.animActor3Left);
		assertNotNull(Assets.fontLevel);
		assertNotNull(Assets.click);
	}

	@Test
	public void soundButtonPausesAndPlaysTheMusic() throws Exception {
		// Tracks playing so the sound button's pause and play can be checked.
		MockMusic music = new MockMusic() {
			boolean playing = true;
			public void play() { playing = true; }
			public void pause() { playing = false; }
			public boolean isPlaying() { return playing; }
		};
		Assets.bgmusic = music;
		Splash.soundState = true;
		// The same button position toggles the sound, first off, then on again.
		tap(622, 964);
		assertFalse(Splash.soundState);
		assertFalse(music.isPlaying());
		tap(622, 964);
		assertTrue(Splash.soundState);
		assertTrue(music.isPlaying());
	}

	@Test
	public void stageSelectOpensUnlockedTilesOnly() throws Exception {
		// With stage 2 saved, tiles up to stage 2 open and stage 3 stays locked.
		onGdx(() -> prefs().putInteger("stage", 2));
		tap(334, 234);
		assertTrue(game.getScreen() instanceof SelectStages);
		tap(410, 590);
		assertTrue("stage 3 is locked", game.getScreen() instanceof SelectStages);
		tap(250, 590);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(2, GameScreen.stage);
		// Stage 2 falls in the first band, whose distance is 500.
		assertEquals(500, SelectStages.stageDistance);
	}

	@Test
	public void aRunCountsDownThenDescendsCountsAndSteers() throws Exception {
		GameScreen run = startRun(1);
		assertEquals(500, World.distance);
		// A high speed makes ten frames enough to cover a measurable distance.
		onGdx(() -> World.speedBoy = 60);
		frames(10);
		assertTrue(World.distance < 500);
		// newTime counts down from zero and stays above -61 within these ten frames.
		assertTrue(GameScreen.newTime < 0 && GameScreen.newTime > -61);
		float x = run.world.boy.boy_x;
		hold(Keys.RIGHT, 4);
		assertTrue(run.world.boy.boy_x > x);
		// keyPress 2 selects the right-turn pose.
		onGdx(() -> assertEquals("the right pose shows", 2, World.keyPress));
		x = run.world.boy.boy_x;
		hold(Keys.LEFT, 4);
		assertTrue(run.world.boy.boy_x < x);
	}

	@Test
	public void pauseResumesOrQuitsSubmittingTheGlobalScoreWithAnAd() throws Exception {
		startRun(1);
		// Back pauses a running stage.
		hold(Keys.BACK, 1);
		assertEquals(GameScreen.GAME_PAUSED, GameScreen.state);
		tap(205, 359);
		assertEquals(GameScreen.GAME_RUNNING, GameScreen.state);
		tap(622, 904);
		assertEquals(GameScreen.GAME_PAUSED, GameScreen.state);
		// Programs deleted so far, so the count after quitting shows what the quit disposed.
		int programs = Headless.deletedPrograms.get();
		tap(455, 359);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(calls.contains("showAds[true]"));
		// Quitting submits the stage with the default name and shows an ad.
		assertTrue(calls.contains("submitGlobalScore[1, Enter Your Name]"));
		frame();
		assertEquals("the run's batch and its character screen's are disposed", programs + 2, Headless.deletedPrograms.get());

		// Losing focus during the countdown also pauses, and resuming must still reach a running
		// state.
		show(() -> new GameScreen(game, 1));
		onGdx(() -> game.getScreen().pause());
		tap(205, 359);
		onGdx(() -> Headless.delta = 3.1f);
		onGdx(() -> Headless.delta = 1 / 60f);
		frames(2);
		assertTrue("focus lost in the countdown", game.getScreen() instanceof GameScreen);
		assertEquals(GameScreen.GAME_RUNNING, GameScreen.state);
	}

	@Test
	public void clearingTheStageUnlocksTheNextSavesTheTimeAndOffersNext() throws Exception {
		GameScreen run = startRun(1);
		// With the counter at 1 this clear is the second one, so it shows an ad.
		Levelclear.addsCounter = 1;
		onGdx(() -> {
			// Distance 0 ends the stage with time left; stage 2 is unlocked and 20 is saved under
			// level5.
			run.timeDiff = -40500;
			World.distance = 0;
		});
		frame();
		assertTrue(game.getScreen() instanceof Levelclear);
		assertEquals(2, prefs().getInteger("stage"));
		assertEquals(20, prefs().getInteger("level5"));
		// Setting the screen's time to 0 lets the next frame act on it.
		onGdx(() -> ((Levelclear) game.getScreen()).time = 0);
		frame();
		assertTrue("an ad on every second clear", calls.contains("showAds[true]"));
		tap(482, 200);
		assertTrue(game.getScreen() instanceof GameScreen);
		assertEquals(2, GameScreen.stage);
	}

	@Test
	public void runningOutOfTimeEndsInGameOverWithRepeatQuitFacebookAndBack() throws Exception {
		GameScreen run = startRun(3);
		// A timeDiff of -500 runs the clock out.
		onGdx(() -> run.timeDiff = -500);
		frame();
		assertTrue(game.getScreen() instanceof GameOver);
		// The share button posts the stage number as the score.
		tap(532, 920);
		assertTrue(calls.contains("facebookPostScore[3]"));
		int programs = Headless.deletedPrograms.get();
		tap(150, 200);
		assertTrue(game.getScreen() instanceof SelectStages);
		frame();
		// Only one program is deleted on leaving the game over screen.
		assertEquals("the game over screen's batch is disposed", programs + 1, Headless.deletedPrograms.get());
		show(() -> new GameOver(game, 3));
		tap(482, 200);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		show(() -> new GameOver(game, 3));
		// Back on the game over screen also returns to the menu and submits the global score.
		hold(Keys.BACK, 1);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		assertTrue(calls.contains("submitGlobalScore[3, Enter Your Name]"));
	}

	@Test
	public void highScoresAskTheNameOnceShowLocalAndPickAGlobalBand() throws Exception {
		// Answer that the text input returns when the game asks for a name.
		Headless.typedName = "Ann";
		tap(500, 100);
		assertTrue(game.getScreen() instanceof HighScoreLocalGlobal);
		assertEquals("Ann", new SavePreferences().getUserName());
		tap(563, 264);
		assertTrue(game.getScreen() instanceof HighScore);
		show(() -> new HighScoreLocalGlobal(game));
		// Opening the screen a second time does not ask for the name again.
		assertEquals("asked once", 1, calls.stream().filter("getTextInput"::equals).count());
		tap(170, 259);
		assertTrue(game.getScreen() instanceof GlobalLevel_Highscore);
		// This tile picks band 2 and opens the global score view through the shell.
		tap(285, 380);
		assertEquals(2, GlobalLevel_Highscore.showleaderboardID);
		assertTrue(calls.contains("showGlobalScore"));
	}

	@Test
	public void helpOpensAndGoesBack() throws Exception {
		tap(618, 190);
		assertTrue(game.getScreen() instanceof HelpScreen);
		tap(60, 65);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void theChosenCharacterIsSavedAndSkisTheRun() throws Exception {
		tap(66, 188);
		assertTrue(game.getScreen() instanceof Charactor);
		// The tile at this position stores character 2, and a run then uses its animation.
		tap(517, 657);
		assertEquals(2, new SavePreferences().getCharactor());
		tap(60, 65);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
		GameScreen run = startRun(1);
		assertSame(Assets.animActor2, run.renderer.animation);
	}

	@Test
	public void heyZapScreenChecksInAndOpensLeaderboardAndAchievements() throws Exception {
		tap(181, 87);
		assertTrue(game.getScreen() instanceof HeyZap);
		// Leaderboard and achievements are tapped first; the check-in tap then leaves for stage
		// select.
		tap(336, 402);
		tap(336, 249);
		assertTrue(calls.contains("showLeaderBoard"));
		assertTrue(calls.contains("showAchivment"));
		tap(336, 566);
		assertTrue(game.getScreen() instanceof SelectStages);
		// The check-in is remembered, which Levelclear later uses to report progress.
		assertTrue(prefs().getBoolean("heyzap"));
		assertTrue(calls.contains("showCheckin"));
		// A null second argument is accepted when building the screen for the back button check.
		show(() -> new HeyZap(game, null));
		tap(60, 50);
		assertTrue(game.getScreen() instanceof MainMenuScreen);
	}

	@Test
	public void shareAndBackOnTheMenuReachTheAndroidShell() throws Exception {
		tap(340, 64);
		assertTrue(calls.contains("share"));
		hold(Keys.BACK, 1);
		assertTrue(calls.contains("feedbackSDK"));
	}

	// The rules the jobs rest on.

	static final List<String> hits = new ArrayList<String>();

	/** A world on an empty slope, with no speed, immunity or watch running. */
	static World emptyWorld() {
		// Reset on every call, so hits holds only the sounds of this world.
		hits.clear();
		World world = new World(new World.WorldListener() {
			public void stone() { hits.add("stone"); }
			public void tree() { hits.add("tree"); }
			public void star() { hits.add("star"); }
			public void speed() { hits.add("speed"); }
			public void timebonus() { hits.add("timebonus"); }
			public void levelclear() { hits.add("levelclear"); }
		});
		for (List<Obstacle> list : Arrays.asList(world.my_tree_arrlist, world.stone_arrlist,
				world.wood_arrlist, world.star_arrlist, world.speedPower_arrlist, world.timeWatch_arrlist))
			list.clear();
		// Speed 1 and zero timers mean no boost, immunity or stopped clock is active.
		World.speedBoy = 1;
		World.immuneTime = 0;
		World.time_pwr = 0;
		return world;
	}

	/** Puts an obstacle under the skier's feet and lets two frames pass. */
	static void meet(World world, List<Obstacle> list) {
		// Offset so the obstacle overlaps the skier. Two updates let it move in and register the
		// hit.
		list.add(new Obstacle(world.boy.boy_x + 0.3f, world.boy.boy_y - 0.5f));
		world.update(0, 0);
		world.update(0, 0);
	}

	@Test
	public void levelDesignSetsEachBandsTimeDistanceSpeedAndRowSpacing() {
		// Stages 1 to 5 share one band: 60 s, 500 distance, top speed 1 and row spacing 11.
		SelectStages.levelDesign(3);
		assertEquals(60000, SelectStages.stageTime);
		assertEquals(500, SelectStages.stageDistance);
		assertEquals(1f, SelectStages.maxspeed, 0);
		assertEquals(11, SelectStages.Y_diff);
		assertEquals(8f, SelectStages.arr.get(0), 0);
		assertEquals(2f, SelectStages.arr.get(1), 0);
		// Stage 7 gets 75 s, 700 distance, top speed 1.5 and spacing 9; stage 12 gets 90 s, 900,
		// 1.8 and 6.
		SelectStages.levelDesign(7);
		assertEquals(75000, SelectStages.stageTime);
		assertEquals(700, SelectStages.stageDistance);
		assertEquals(1.5f, SelectStages.maxspeed, 0);
		assertEquals(9, SelectStages.Y_diff);
		SelectStages.levelDesign(12);
		assertEquals(90000, SelectStages.stageTime);
		assertEquals(900, SelectStages.stageDistance);
		assertEquals(1.8f, SelectStages.maxspeed, 0);
		assertEquals(6, SelectStages.Y_diff);
		// Stage 15 keeps the third band's time but narrows rows to 5.
		SelectStages.levelDesign(15);
		assertEquals(5, SelectStages.Y_diff);
	}

	@Test
	public void levelClearUnlocksOnlyFromTheSavedStageAndKeepsEachBandsBestTime() throws Exception {
		onGdx(() -> {
			// Saved stage 5 is ahead of stage 3, so clearing stage 3 must not lower or raise it.
			prefs().putInteger("stage", 5);
			SelectStages.levelDesign(3);
			SelectStages.stage = GameScreen.stage = 3;
			GameScreen.newTime = -30;
			// A newTime of -30 stores 30 as the first band's time under level5.
			new Levelclear(game);
			assertEquals("replaying stage 3 unlocks nothing", 5, prefs().getInteger("stage"));
			assertEquals(30, prefs().getInteger("level5"));
			// A newTime of -20 leaves the stored 30 in place.
			GameScreen.newTime = -20;
			new Levelclear(game);
			assertEquals("a slower time is not kept", 30, prefs().getInteger("level5"));
			SelectStages.levelDesign(12);
			SelectStages.stage = GameScreen.stage = 12;
			GameScreen.newTime = -50;
			new Levelclear(game);
			// Stage 12 stores its time under level15 and creates no level10 key.
			assertEquals(40, prefs().getInteger("level15"));
			assertFalse(prefs().contains("level10"));
		});
	}

	@Test
	public void levelClearShowsAnAdEverySecondTimeAndReportsHeyzapProgressAfterCheckIn() throws Exception {
		onGdx(() -> {
			prefs().putBoolean("heyzap", true);
			// With the counter at 0, the first clear shows no ad and the second does.
			Levelclear.addsCounter = 0;
			SelectStages.levelDesign(3);
			SelectStages.stage = GameScreen.stage = 3;
		});
		show(() -> new Levelclear(game));
		onGdx(() -> ((Levelclear) game.getScreen()).time = 0);
		frames(4);
		assertFalse(calls.contains("showAds[true]"));
		// After the check-in flag is set, a clear reports an achievement and the stage as a score.
		assertTrue(calls.contains("UnlockAchievements[[huz]]"));
		assertTrue(calls.contains("submitScore[3]"));
		show(() -> new Levelclear(game));
		onGdx(() -> ((Levelclear) game.getScreen()).time = 0);
		frame();
		assertTrue(calls.contains("showAds[true]"));
	}

	@Test
	public void treesStonesAndWoodStopTheSkierOnceEachUnlessHeIsImmune() throws Exception {
		onGdx(() -> {
			SelectStages.levelDesign(1);
			List<String> sounds = new ArrayList<String>();
			for (int kind = 0; kind < 3; kind++) {
				World world = emptyWorld();
				// Kinds 0, 1 and 2 are tree, stone and wood, each met once.
				meet(world, kind == 0 ? world.my_tree_arrlist : kind == 1 ? world.stone_arrlist : world.wood_arrlist);
				World.speedBoy = 5;
				// After the hit, a frame at speed 5 must find the skier stopped and slowed to 1.
				world.update(0, 0);
				assertTrue(world.stop_boy);
				assertEquals("a hit drops the speed", 1f, World.speedBoy, 0);
				sounds.addAll(hits);
			}
			// Wood reports the stone sound, so the three hits sound tree, stone, stone.
			assertEquals(Arrays.asList("tree", "stone", "stone"), sounds);
			World immune = emptyWorld();
			// Immunity runs 5 s into the future, so a tree in the way does not stop him.
			World.immuneTime = System.currentTimeMillis() + 5000;
			meet(immune, immune.my_tree_arrlist);
			assertFalse(immune.stop_boy);
		});
	}

	@Test
	public void powerUpsSpeedUpStopTheClockAndMakeImmune() throws Exception {
		onGdx(() -> {
			SelectStages.levelDesign(1);
			long now = System.currentTimeMillis();
			World speed = emptyWorld();
			meet(speed, speed.speedPower_arrlist);
			assertTrue(speed.time > now);
			// A speed power-up sets the boost end time and is removed once taken.
			assertTrue(speed.speedPower_arrlist.isEmpty());
			World watch = emptyWorld();
			meet(watch, watch.timeWatch_arrlist);
			assertTrue(World.time_pwr > now);
			assertTrue(watch.stopTime);
			World star = emptyWorld();
			// A boost 3 s long is running, so the star is not taken yet.
			star.time = now + 3000;
			meet(star, star.star_arrlist);
			assertEquals("no star during a speed boost", 0, World.immuneTime);
			star.time = 0;
			// With the boost over, the star still under the skier is taken on the next update.
			star.update(0, 0);
			assertTrue(World.immuneTime > now);
			assertEquals(Arrays.asList("star"), hits);
		});
	}

	@Test
	public void stageSixSpawnsSpeedStarsAndWatches() throws Exception {
		onGdx(() -> {
			SelectStages.levelDesign(6);
			SelectStages.stage = 6;
			World world = emptyWorld();
			// Private cooldown and generator are reached by reflection, and the cooldown and y are
			// reset each pass so every call generates a row.
			Field cooldown = World.class.getDeclaredField("check_Time");
			Method generate = World.class.getDeclaredMethod("generateObstacle");
			cooldown.setAccessible(true);
			generate.setAccessible(true);
			for (int band = 0; band < 300; band++) {
				cooldown.setLong(world, 0);
				world.y = 0;
				generate.invoke(world);
			}
			// Over 300 rows, stage 6 spawns each of the three power-up kinds.
			assertFalse(world.speedPower_arrlist.isEmpty());
			assertFalse(world.star_arrlist.isEmpty());
			assertFalse(world.timeWatch_arrlist.isEmpty());

			SelectStages.levelDesign(15);
			SelectStages.stage = 15;
			for (int band = 0; band < 300; band++) {
				int before = world.speedPower_arrlist.size() + world.star_arrlist.size() + world.timeWatch_arrlist.size();
				cooldown.setLong(world, 0);
				world.y = 0;
				generate.invoke(world);
				int added = world.speedPower_arrlist.size() + world.star_arrlist.size() + world.timeWatch_arrlist.size() - before;
				// On stage 15 a single call adds no more than one power-up.
				assertTrue("one power-up a band on stage 15", added <= 1);
			}
		});
	}

	@Test
	public void scoreTablesRankAScoreIntoTheTopThree() throws Exception {
		onGdx(() -> {
			Prefrence table = new Prefrence();
			for (int score : new int[] { 50, 70, 60, 10 }) {
				// The counter is reset before each score so every call ranks its score.
				Prefrence.counter = 0;
				table.setHighScore(score);
			}
			Preferences alien = Gdx.app.getPreferences("alienGame");
			// Of 50, 70, 60 and 10, the top three are kept in order and 10 is dropped.
			assertEquals(70, alien.getInteger("first"));
			assertEquals(60, alien.getInteger("second"));
			assertEquals(50, alien.getInteger("third"));
			SavePreferences save = new SavePreferences();
			Arrays.fill(SavePreferences.highscores2, 0);
			for (int score : new int[] { 90, 50, 70, 80 })
				save.addScore(score, 2);
			// The table is zeroed before loading, so the result comes from what addScore saved.
			Arrays.fill(SavePreferences.highscores2, 0);
			save.loadScore();
			assertArrayEquals(new int[] { 90, 80, 70 }, SavePreferences.highscores2);
			save.setThird_score(40);
			assertEquals(40, new SavePreferences().getThird_score(), 0);
		});
	}
}
