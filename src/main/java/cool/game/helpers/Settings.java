package cool.game.helpers;

import com.badlogic.gdx.Gdx;

import java.util.Random;

public class Settings {

    public static boolean debug = false;

    // App size
    public static final int APP_WIDTH = 480;
    public static final int APP_HEIGHT = 800;

    // Camera size
    public static final int CAMERA_WIDTH  = 480;
    public static final int CAMERA_HEIGHT = 800;
    public static final int CAMERA_ZOOM = 1;

    public static void writeLog(String tag, String msg) {
        if (debug)
            Gdx.app.log(tag, msg);
    }

    private static Random rand = new Random();

    public static int makeRandom(int _from, int _count) {
        // Returns _from+1 through _from+_count, so (2, 5) gives 3..7. _count must be above zero or
        // nextInt throws.
        return rand.nextInt(_count)+_from+1;
    }
}
