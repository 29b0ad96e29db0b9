/*
 * Simulates one downhill run: a boy who slides toward lower y, and lists of trees, stones, wood
 * logs and pickups (stars, speed boosts, time watches) laid out ahead of him in 60-unit bands.
 * Each frame, update first tests collisions, which set stop_boy and the boost, immunity and
 * time-bonus deadlines. It then moves the boy using those flags, refreshes every obstacle, and
 * builds the next band once the camera nears the end of the current one. Hits and pickups are
 * reported to the WorldListener passed in, and timing uses System.currentTimeMillis deadlines
 * rather than frame counts. Speed, distance, immunity and time-bonus state are static fields that
 * the constructor does not reset, so they carry across World instances.
 */
package com.mivivel.skisafari.racinggame;

import com.badlogic.gdx.Application;
import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Input.Keys;
import com.badlogic.gdx.math.MathUtils;
import com.badlogic.gdx.math.Vector2;

import java.util.ArrayList;

public class World {

    /**
     * Callbacks fired from the collision checks: tree for trees, stone for both stones and wood
     * logs, and star, speed and timebonus for the matching pickups. Each is called from inside
     * detectCollision, before the boy moves for that frame.
     */
    public interface WorldListener {
        void stone();

        void tree();

        void star();

        void speed();

        void timebonus();

        void levelclear();
    }

    float actorY;
    float prevActorY;
    /**
     * Wall-clock cooldown for placing pickups. A pickup may only be placed once this moment has
     * passed, and each placement pushes it five seconds ahead. It starts five seconds after
     * construction, so the band built by the constructor gets no pickups unless its loop runs past
     * that mark.
     */
    private long check_Time = System.currentTimeMillis() + 5000;
    boolean increase_speed;
    public static final float WORLD_WIDTH = 10.65625f;
    public static final float WORLD_HEIGHT = 16f;
    /**
     * True only for the current frame, and only while the boy overlaps a tree, stone or wood log
     * without immunity. update clears it first, and the checks set it before updateBoy reads it.
     */
    public boolean stop_boy = false;
    public ArrayList<Obstacle> my_tree_arrlist, stone_arrlist, wood_arrlist, star_arrlist, speedPower_arrlist, timeWatch_arrlist;
    public Obstacle obstacle_obj;
    public WorldListener worldListener;
    public static final Vector2 gravity = new Vector2(0, -12);
    public final Boy boy;
    public float start_x, start_y;
    /**
     * These three flags let a tree, stone or wood hit be reported once per contact. Each is
     * cleared on the first overlapping frame, and set again when the obstacle hit last is no
     * longer touched or immunity is running.
     */
    private boolean treeCollision = true;
    private boolean stoneCollision = true;
    private boolean woodCollision = true;
    public float stateTime;
    /**
     * Running sum of the tilt steps applied to the boy's x on Android.
     */
    public static int accel = 0;
    /**
     * Descent speed in world units per second. It is reset to 1 while the boy is stopped by an
     * obstacle and raised by Acceleration on each unboosted frame.
     */
    public static float speedBoy = 0;
    public static float prev_speedBoy = 0;
    /**
     * Last arrow key applied on desktop: 1 for left, 2 for right. Releasing the keys does not
     * clear it.
     */
    public static int keyPress;
    /**
     * Set when a time watch is taken. updateBoy clears it once time_pwr has passed, restarting
     * GameScreen.startTime at that point.
     */
    public boolean stopTime;
    public static float Acceleration = 0.02f;
    private int treeIndex, stoneIndex, woodIndex;
    public static int maxObstacle;
    /**
     * Generation cursor. It starts at 0, is stepped down by SelectStages.Y_diff while a band is
     * filled, and is reset to the previous stopplat before each new band.
     */
    float y;
    /**
     * Lower edge of the band generated last. The next band starts here and ends 60 units lower.
     */
    public int stopplat = -60;
    /**
     * Remaining distance. updateBoy only recomputes it while it is nonzero, so once it reaches 0
     * it stays 0 in this class.
     */
    public static int distance;
    float num;
    /**
     * Deadline of star immunity. Until it passes, trees, stones and wood are ignored and no new
     * star can be taken.
     */
    public static long immuneTime;
    /**
     * Deadline of the speed boost, three seconds after a speed pickup is taken. While it runs,
     * stars cannot be taken.
     */
    public long time;
    /**
     * Deadline of the time bonus. A new watch can only be taken after it passes.
     */
    public static long time_pwr;
    private long stop_time;
    public ArrayList<Obstacle> net_arrlist;

    /**
     * The lists must exist before generateObstacle runs, so it is called last; it fills the first
     * band from y 0 down to -60. The boy starts at x 5.328125, exactly half of WORLD_WIDTH, and at
     * y 8.
     */
    public World(WorldListener worldListener) {
        this.worldListener = worldListener;
        boy = new Boy(5.328125f, 8f); // boy origin
        start_x = 1.328125f;
        start_y = 12f;
        my_tree_arrlist = new ArrayList<Obstacle>();
        stone_arrlist = new ArrayList<Obstacle>();
        star_arrlist = new ArrayList<Obstacle>();
        speedPower_arrlist = new ArrayList<Obstacle>();
        wood_arrlist = new ArrayList<Obstacle>();
        timeWatch_arrlist = new ArrayList<Obstacle>();
        generateObstacle();
    }

    /**
     * Fills the band from y down to stopplat, one row every SelectStages.Y_diff units. Each row
     * draws num in 0..10 and uses the first three entries of SelectStages.arr as cumulative
     * weights. With weights 3, 2 and 1, a draw of 2.1 gives a tree, 4.2 a stone, 5.5 wood and 7
     * nothing. The same num then decides, per stage, whether a pickup is placed, subject to the
     * check_Time cooldown.
     */
    private void generateObstacle() {
        for (; y > stopplat; y -= SelectStages.Y_diff) {

            num = MathUtils.random(0f, 10f);

            if (SelectStages.arr.get(0).floatValue() > num) {
                // Column is a whole number from 0 to 9, because the int overload of
                // MathUtils.random includes both ends. A tree's height is jittered up to 7 units
                // below the row, while stones and wood sit exactly on it.
                float tree_x = MathUtils.random(0, 9);
                float tree_random_y = MathUtils.random(y, y - 7);
                Obstacle tree = new Obstacle(tree_x, tree_random_y);
                my_tree_arrlist.add(tree);

            } else if (SelectStages.arr.get(0).floatValue() + SelectStages.arr.get(1).floatValue() > num) {
                float stone_x = MathUtils.random(0, 9);
                Obstacle stone = new Obstacle(stone_x, y);
                stone_arrlist.add(stone);
            } else if (SelectStages.arr.get(0).floatValue() + SelectStages.arr.get(1).floatValue() + SelectStages.arr.get(2).floatValue() > num) {
                float wood_x = MathUtils.random(0, 9);
                Obstacle wood = new Obstacle(wood_x, y);
                wood_arrlist.add(wood);
            }

            // Each case tests num against a range per pickup kind. A placement resets check_Time,
            // so at most one pickup is placed per row; branches run in order, so where ranges
            // overlap the first wins. In stage 9, for example, num 4.5 matches both the speed and
            // the watch test, and the speed boost is placed. Stages outside 1 to 15 get no
            // pickups.
            switch (SelectStages.stage) {
                // Stages 1 and 2 only place speed boosts; watches join from stage 3 and stars from
                // stage 6.
                case 1:
                    if (num > 3 && num < 7 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        // Pickups drop deeper below the row than trees do, and use a wider column
                        // range, here -2 to 13, which reaches past the 0..9 obstacle columns on
                        // both sides.
                        float power_speed_random_y = MathUtils.random(y, y - 15);
                        float speedPower_x = MathUtils.random(-2, 13);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    break;
                case 2:
                    if (num > 3 && num < 8 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 15);
                        float speedPower_x = MathUtils.random(-2, 13);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    break;
                case 3:
                    if (num > 5 && num < 6 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 10);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    if (num > 6 && num < 10 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 15);
                        float speedPower_x = MathUtils.random(-2, 13);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    break;
                case 4:
                    if (num > 3 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 10);
                        float speedPower_x = MathUtils.random(-2, 13);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 5 && num < 7 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 15);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 5:
                    if (num > 3 && num < 6 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 10);
                        float speedPower_x = MathUtils.random(-2, 12);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 6 && num < 7 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 15);
                        float timeWatch_x = MathUtils.random(-4, 13);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 6:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 15);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    // Stars use columns 2 to 17 in every stage that has them.
                    if (num > 2 && num < 2.5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 10);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 5 && num < 6 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 15);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;

                case 7:
                    if (num > 4 && num < 6 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 8);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 6 && num < 7 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 10);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 7 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 15);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 8:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 8);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 5 && num < 8 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 15);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    if (num > 8 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 10);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    break;
                case 9:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 5);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 4 && num < 7 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 15);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    if (num > 7 && num < 8 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 10);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    break;
                case 10:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 10);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 5 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 20);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    if (num > 3 && num < 4 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 15);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    break;
                case 11:
                    if (num > 4 && num < 6 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 10);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 6 && num < 8.5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 15);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 2 && num < 4 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 18);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 12:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 20);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 3 && num < 4 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 15);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 5 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 20);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 13:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 16);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 3 && num < 4.5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 15);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 5 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 20);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 14:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 17);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 3 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 15);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 5 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 20);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
                case 15:
                    if (num > 4 && num < 5 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_speed_random_y = MathUtils.random(y, y - 14);
                        float speedPower_x = MathUtils.random(-2, 20);
                        Obstacle speed = new Obstacle(speedPower_x, power_speed_random_y);
                        speedPower_arrlist.add(speed);
                    }
                    if (num > 3 && num < 6 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_star_random_y = MathUtils.random(y, y - 15);
                        float star_x = MathUtils.random(2, 17);
                        Obstacle star = new Obstacle(star_x, power_star_random_y);
                        star_arrlist.add(star);
                    }
                    if (num > 5 && num < 9 && check_Time < System.currentTimeMillis()) {
                        check_Time = System.currentTimeMillis() + 5000;
                        float power_watch_random_y = MathUtils.random(y, y - 20);
                        float timeWatch_x = MathUtils.random(-4, 12);
                        Obstacle timeWatch = new Obstacle(timeWatch_x, power_watch_random_y);
                        timeWatch_arrlist.add(timeWatch);
                    }
                    break;
            }
        }
    }

    /**
     * Order matters. stop_boy is cleared first so a stop lasts only while an overlap persists.
     * Collisions run next so stop_boy and the deadlines are fresh when updateBoy moves the boy.
     * stateTime uses the graphics delta, not deltaTime.
     */
    public void update(float deltaTime, float accelX) {
        stop_boy = false;
        stateTime += Gdx.graphics.getDeltaTime();
        detectCollision(deltaTime, accelX);
        updateBoy(deltaTime, accelX);
        updateObstacle(deltaTime);
        // The next band is built when the camera centre comes within 15 units of the current
        // band's lower edge. With stopplat at -60, a camera at y -46 triggers it: y restarts at
        // -60 and rows are placed down to -120. The null check skips this until the renderer has a
        // camera.
        if (WorldRender.cam != null && WorldRender.cam.position.y - 15 < stopplat) {
            y = stopplat;
            stopplat -= 60;
            generateObstacle();
        }
    }

    /**
     * Trees, stones and wood are checked before the pickups, so a star taken this frame only
     * grants immunity from the next frame on.
     */
    private void detectCollision(float deltaTime, float accelX) {
        checkTreeCollision(deltaTime, accelX);
        checkStoneCollision(deltaTime, accelX);
        checkWoodCollision(deltaTime, accelX);
        StarCollision(deltaTime, accelX);
        Timewatch_Collision(deltaTime, accelX);
        speedPower_Collision(deltaTime, accelX);
    }

    /**
     * A speed pickup starts a three-second boost. An active boost does not block it, so a second
     * pickup simply restarts the window. trimToSize only shrinks the list's backing array.
     */
    private void speedPower_Collision(float deltaTime, float accelX) {
        for (int i = 0; i < speedPower_arrlist.size(); i++) {
            Obstacle speedPower = speedPower_arrlist.get(i);
            if (speedPower.Distanceincrease_Rect.overlaps(boy.boy_rectangle)) {
                worldListener.speed();
                time = System.currentTimeMillis() + 3000;
                speedPower_arrlist.remove(speedPower);
                speedPower_arrlist.trimToSize();
            }
        }
    }

    /**
     * A watch can only be taken when no time bonus is running. Taking it opens a five-second
     * window and sets stopTime, which updateBoy clears when the window ends.
     */
    private void Timewatch_Collision(float deltaTime, float accelX) {
        for (int i = 0; i < timeWatch_arrlist.size(); i++) {
            Obstacle timewatch = timeWatch_arrlist.get(i);
            if (timewatch.timeIncrease_rec.overlaps(boy.boy_rectangle) && time_pwr < System.currentTimeMillis()) {
                worldListener.timebonus();
                time_pwr = System.currentTimeMillis() + 5000;
                stopTime = true;
                timeWatch_arrlist.remove(timewatch);
                timeWatch_arrlist.trimToSize();

            }
        }
    }

    /**
     * A star can only be taken while neither a speed boost nor immunity is running, and it then
     * grants five seconds of immunity.
     */
    private void StarCollision(float deltaTime, float accelX) {
        for (int i = 0; i < star_arrlist.size(); i++) {
            Obstacle star = star_arrlist.get(i);
            if (star.immune_Rect.overlaps(boy.boy_rectangle) && time < System.currentTimeMillis() && immuneTime < System.currentTimeMillis()) {
                worldListener.star();
                immuneTime = System.currentTimeMillis() + 5000;
                star_arrlist.remove(star);
                star_arrlist.trimToSize();
            }
        }
    }

    /**
     * Wood logs stop the boy like stones and are reported through the stone callback. The loop
     * records the last overlapping log in list order. The report flag is only set again once that
     * log no longer overlaps or immunity is running, so staying on the log fires stone() just
     * once.
     */
    private void checkWoodCollision(float deltaTime, float accelX) {
        for (int i = 0; i < wood_arrlist.size(); i++) {
            Obstacle wood = wood_arrlist.get(i);
            if (wood.wood_Rect.overlaps(boy.boy_rectangle) && immuneTime < System.currentTimeMillis()) {
                woodIndex = i;
                if (woodCollision) {
                    worldListener.stone();
                }
                woodCollision = false;
                stop_boy = true;
            }
        }
        // The list must be non-empty for get(woodIndex). When nothing overlapped this frame,
        // woodIndex keeps its old value, so the test looks at the log hit last.
        if (wood_arrlist.size() != 0) {
            if (wood_arrlist.get(woodIndex).wood_Rect.overlaps(boy.boy_rectangle) == false || immuneTime >= System.currentTimeMillis()) {
                woodCollision = true;
            }
        }
    }

    /**
     * Same scheme for stones: each overlap without immunity stops the boy for this frame, and
     * stone() fires only on the first frame of a contact.
     */
    private void checkStoneCollision(float deltaTime, float accelX) {
        for (int i = 0; i < stone_arrlist.size(); i++) {
            Obstacle stone = stone_arrlist.get(i);
            if (stone.stone_Rect.overlaps(boy.boy_rectangle) && immuneTime < System.currentTimeMillis()) {
                stoneIndex = i;
                if (stoneCollision) {
                    worldListener.stone();
                }
                stoneCollision = false;
                stop_boy = true;
            }
        }
        if (stone_arrlist.size() != 0) {
            if (stone_arrlist.get(stoneIndex).stone_Rect.overlaps(boy.boy_rectangle) == false || immuneTime >= System.currentTimeMillis()) {
                stoneCollision = true;
            }
        }
    }

    /**
     * Same scheme for trees, reported through tree(). Sliding into tree 4 fires tree() once and
     * keeps stop_boy set each frame. The flag is set again on the first frame the boy is off tree
     * 4.
     */
    private void checkTreeCollision(float deltaTime, float accelX) {
        for (int i = 0; i < my_tree_arrlist.size(); i++) {
            Obstacle tree = my_tree_arrlist.get(i);
            if (tree.tree_Rect.overlaps(boy.boy_rectangle) && immuneTime < System.currentTimeMillis()) {
                treeIndex = i;
                if (treeCollision) {
                    worldListener.tree();
                }
                treeCollision = false;
                stop_boy = true;
            }
        }
        if (my_tree_arrlist.size() != 0) {
            if (my_tree_arrlist.get(treeIndex).tree_Rect.overlaps(boy.boy_rectangle) == false || immuneTime >= System.currentTimeMillis()) {
                treeCollision = true;
            }
        }
    }


    /**
     * Each kind passes its own position to Obstacle.updateObstacle together with a fixed kind
     * number: watches 1, speed 2, stars 3, trees 4, stones 5, wood 6. deltaTime is not passed on.
     */
    private void updateObstacle(float deltaTime) {
        updateTree(deltaTime);
        updateStone(deltaTime);
        updateStar(deltaTime);
        updateWood(deltaTime);
        updateSpeedPower(deltaTime);
        updateTimeWatch(deltaTime);
    }

    private void updateTimeWatch(float deltaTime) {
        for (int i = 0; i < timeWatch_arrlist.size(); i++) {
            Obstacle timewatch = timeWatch_arrlist.get(i);
            timewatch.updateObstacle(timewatch.x, timewatch.y, 1);
        }
    }

    private void updateSpeedPower(float deltaTime) {
        for (int i = 0; i < speedPower_arrlist.size(); i++) {
            Obstacle speedPower = speedPower_arrlist.get(i);
            speedPower.updateObstacle(speedPower.x, speedPower.y, 2);
        }
    }

    private void updateWood(float deltaTime) {
        for (int i = 0; i < wood_arrlist.size(); i++) {
            Obstacle wood = wood_arrlist.get(i);
            wood.updateObstacle(wood.x, wood.y, 6);
        }
    }

    private void updateStar(float deltaTime) {
        for (int i = 0; i < star_arrlist.size(); i++) {
            Obstacle star = star_arrlist.get(i);
            star.updateObstacle(star.x, star.y, 3);
        }
    }

    private void updateStone(float deltaTime) {
        int len = stone_arrlist.size();
        for (int i = 0; i < len; i++) {
            Obstacle stone = stone_arrlist.get(i);
            stone.updateObstacle(stone.x, stone.y, 5);
        }
    }

    private void updateTree(float deltaTime) {
        for (int i = 0; i < my_tree_arrlist.size(); i++) {
            Obstacle tree = my_tree_arrlist.get(i);
            tree.updateObstacle(tree.x, tree.y, 4);
        }
    }


    /**
     * Steers the boy, then moves him down by the current speed, then refreshes the remaining
     * distance and the boy's own state, and finally ends an expired time bonus. Descent uses the
     * graphics delta, so speed is in units per second, while steering steps are per frame.
     */
    private void updateBoy(float deltaTime, float accelX) {
        if (Gdx.app.getType() == Application.ApplicationType.Android) {
            if (boy.boy_x > -5.328125f || boy.boy_x < -104.671875f) {
                // Tilt maps the negated accelerometer X to a per-frame step: a reading of -4 moves
                // the boy 0.5 units to the right.
                accel += -Gdx.input.getAccelerometerX() / 8;
                boy.boy_x += (-Gdx.input.getAccelerometerX()) / 8; //divide by 8 to control speed
            }
        } else {

            // On desktop, left steps 0.3 and right 0.5 per frame, bounded by -5.328125 on the left
            // and by twice WORLD_WIDTH, 21.3125, on the right. The bound is checked before the
            // step, so the boy can end up one step past it. Holding both keys applies both steps
            // and leaves keyPress at 2.
            if (Gdx.input.isKeyPressed(Keys.LEFT) && boy.boy_x > -5.328125f) {
                boy.boy_x -= 0.3f;
                keyPress = 1;
            }
            if (Gdx.input.isKeyPressed(Keys.RIGHT) && boy.boy_x < WORLD_WIDTH * 2) {
                boy.boy_x += 0.5f;
                keyPress = 2;
            }
        }
        // An obstacle hit keeps the boy's height unchanged this frame and drops speed to 1, so
        // after leaving the obstacle he starts again slowly.
        if (stop_boy) {
            speedBoy = 1;
        } else {
            // During a boost, speed stops growing and a fixed 0.2 units are added per frame. At
            // speed 2 and 60 frames per second that is 2/60 + 0.2, about 0.233 units per frame.
            if (time > System.currentTimeMillis()) {
                boy.boy_y -= speedBoy * Gdx.graphics.getDeltaTime() + 0.2f;
            } else {
                // Without a boost, speed rises by Acceleration every frame while Acceleration is
                // below SelectStages.maxspeed. From 1 with the default 0.02, it reaches 2 after 50
                // frames.
                boy.boy_y -= (speedBoy) * Gdx.graphics.getDeltaTime();
                if (Acceleration < SelectStages.maxspeed)
                    speedBoy = speedBoy + (Acceleration);
            }

        }
        // With the boy at his starting y of 8, this gives stageDistance + 1, and it falls by one
        // per unit of descent. The int cast truncates toward zero, so y -0.5 counts as 0.
        if (distance != 0) {
            distance = SelectStages.stageDistance - 7 + (int) boy.boy_y;
        }
        boy.update(deltaTime, boy.boy_x, boy.boy_y);
        // Once the time-bonus window has passed, GameScreen.startTime is set to now and the flag
        // is cleared, so this runs once per watch taken.
        if (stopTime && time_pwr < System.currentTimeMillis()) {
            GameScreen.startTime = System.currentTimeMillis();
            stopTime = false;
        }
    }
}
