/*
 * Starts the game once on libGDX's headless backend and lets tests drive it from their own thread.
 * start installs a fake GL and, inside create, mocks that read the static fields below, then waits
 * for the main menu. Steps run on the game thread through onGdx, whose posted runnables execute
 * before the next render.
 */
package com.mivivel.skisafari.racinggame;

import static org.junit.Assert.assertTrue;

import com.badlogic.gdx.ApplicationAdapter;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.TextInputListener;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.backends.headless.HeadlessApplication;
import com.badlogic.gdx.backends.headless.HeadlessApplicationConfiguration;
import com.badlogic.gdx.backends.headless.mock.graphics.MockGraphics;
import com.badlogic.gdx.backends.headless.mock.input.MockInput;
import com.badlogic.gdx.graphics.GL20;

import java.lang.reflect.Proxy;
import java.nio.IntBuffer;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.function.BooleanSupplier;
import java.util.function.Supplier;

/**
 * The real MySkiingGame on libGDX's headless backend: a fake GL, a 682x1024 screen, input driven
 * by the tests, and an ActionResolver that records the calls the game makes.
 */
final class Headless {
	/**
	 * Set before the application starts, so later calls to start return at once.
	 */
	static MySkiingGame game;
	static volatile float delta = 1 / 60f;
	static volatile boolean touched;
	static volatile int touchX, touchY;
	static volatile String typedName;
	static final AtomicInteger deletedPrograms = new AtomicInteger();
	static final Set<Integer> keys = ConcurrentHashMap.newKeySet();
	static final List<String> calls = Collections.synchronizedList(new ArrayList<String>());

	static synchronized void start() throws Exception {
		if (game != null)
			return;
		// Every GL call reaches this proxy: glDeleteProgram calls are counted, compile and link
		// status queries report success, and glGetError reports none. Framebuffers report
		// complete, and other calls give 1 for int, false for boolean, an empty String, else null.
		Gdx.gl = Gdx.gl20 = (GL20) Proxy.newProxyInstance(GL20.class.getClassLoader(), new Class<?>[] { GL20.class },
				(proxy, method, args) -> {
					String name = method.getName();
					if (name.equals("glDeleteProgram"))
						deletedPrograms.incrementAndGet();
					if (name.equals("glGetShaderiv") || name.equals("glGetProgramiv")) {
						int pname = (Integer) args[1];
						((IntBuffer) args[2]).put(0, pname == GL20.GL_COMPILE_STATUS || pname == GL20.GL_LINK_STATUS ? 1 : 0);
					}
					Class<?> type = method.getReturnType();
					if (name.equals("glGetError"))
						return 0;
					if (name.equals("glCheckFramebufferStatus"))
						return GL20.GL_FRAMEBUFFER_COMPLETE;
					return type == int.class ? 1 : type == boolean.class ? false : type == String.class ? "" : null;
				});
		Files.createDirectories(Paths.get("target/tmp"));
		// A fresh preferences folder per start; the configuration wants it relative to the user's
		// home, hence relativize.
		Path prefs = Files.createTempDirectory(Paths.get("target/tmp").toAbsolutePath(), "prefs");
		HeadlessApplicationConfiguration config = new HeadlessApplicationConfiguration();
		config.preferencesDirectory = Paths.get(System.getProperty("user.home")).relativize(prefs).toString();
		game = new MySkiingGame();
		// The application loops on its own thread; this latch lets start wait, up to 20 s, until
		// create has run there.
		CountDownLatch created = new CountDownLatch(1);
		new HeadlessApplication(new ApplicationAdapter() {
			@Override
			public void create() {
				// Set inside create, after the backend's own mocks exist and before game.create,
				// so the game sees these from its first call.
				Gdx.graphics = new MockGraphics() {
					public int getWidth() { return 682; }
					public int getHeight() { return 1024; }
					public float getDeltaTime() { return delta; }
				};
				Gdx.input = new MockInput() {
					public boolean isKeyPressed(int key) { return keys.contains(key); }
					public boolean justTouched() { return touched; }
					public boolean isTouched() { return touched; }
					public int getX() { return touchX; }
					public int getY() { return touchY; }
					public void getTextInput(TextInputListener listener, String title, String text, String hint) {
						calls.add("getTextInput");
						if (typedName == null)
							listener.canceled();
						else
							listener.input(typedName);
					}
				};
				Resolver.myActionResolver = (ActionResolver) Proxy.newProxyInstance(ActionResolver.class.getClassLoader(),
						new Class<?>[] { ActionResolver.class }, (proxy, method, args) -> {
							// A call foo(5, "a") is logged as foo[5, a]; one without arguments as
							// foo.
							calls.add(method.getName() + (args == null ? "" : java.util.Arrays.deepToString(args)));
							return null;
						});
				game.create();
				created.countDown();
			}

			@Override
			public void render() {
				game.render();
				// Cleared after each render, so a touch is seen by one frame only.
				touched = false;
			}
		}, config);
		assertTrue(created.await(20, TimeUnit.SECONDS));
		waitFor(() -> game.getScreen() instanceof MainMenuScreen);
	}

	interface Step {
		void run() throws Exception;
	}

	/** Runs a step on the game's thread, before its next frame; what it throws is thrown here. */
	static void onGdx(Step step) throws InterruptedException {
		CountDownLatch done = new CountDownLatch(1);
		Throwable[] failure = new Throwable[1];
		Gdx.app.postRunnable(() -> {
			try {
				step.run();
			} catch (Throwable t) {
				failure[0] = t;
			}
			done.countDown();
		});
		assertTrue("no frame within 10 s", done.await(10, TimeUnit.SECONDS));
		// Errors such as failed assertions are rethrown as they are; other throwables come back
		// wrapped.
		if (failure[0] instanceof Error)
			throw (Error) failure[0];
		if (failure[0] != null)
			throw new RuntimeException(failure[0]);
	}

	/** Waits until the game has drawn another frame. */
	static void frame() throws InterruptedException {
		onGdx(() -> {
		});
	}

	static void frames(int n) throws InterruptedException {
		for (int i = 0; i < n; i++)
			frame();
	}

	static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls every 10 ms, up to 1000 times (about 10 s), then asserts.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++)
			Thread.sleep(10);
		assertTrue("condition not reached", condition.getAsBoolean());
	}

	/** A touch at the 682x1024 layout's coordinates (y up), seen by the next frame only. */
	static void tap(int x, int y) throws InterruptedException {
		onGdx(() -> {
			touchX = x;
			// Input y counts from the top: tap(341, 1000) gives touchY 24.
			touchY = 1024 - y;
			touched = true;
		});
		// Returns after the render that saw the touch has also cleared it.
		frame();
	}

	/** Holds a key for n frames; Back's shared cooldown is let pass first. */
	static void hold(int key, int n) throws InterruptedException {
		onGdx(() -> {
			MainMenuScreen.time = 0;
			keys.add(key);
		});
		// Added before render 1, removed before render n+1: for n = 3, renders 1 to 3 see the key.
		frames(n - 1);
		onGdx(() -> keys.remove(key));
	}

	static void show(Supplier<Screen> screen) throws InterruptedException {
		onGdx(() -> game.setScreen(screen.get()));
		frame();
	}
}
