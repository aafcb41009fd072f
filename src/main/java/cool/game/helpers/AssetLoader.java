/*
 * Loads and owns the game's static assets: a logo texture, one atlas texture cut into named
 * regions and two animations, four bitmap fonts, four sounds, one looping music track, and a
 * preferences store for the best score and the sound, music and vibration switches. loadLogo can
 * run on its own, while loadMainTexture loads graphics, fonts, sounds and then preferences, and
 * must finish before the toggles or any region, font or sound field is used. Each switch is stored
 * as an integer where above zero means on. dispose frees whatever was loaded.
 */
package cool.game.helpers;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Preferences;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class AssetLoader {

    /**
     * Both textures are owned here and freed in dispose; the logo region, every atlas region and
     * every animation frame draw from one of them, so these textures must stay alive while any of
     * those is drawn.
     */
    private static Texture logoTexture, dataTexture;

    public static TextureRegion logoTextureRegion;

    public static TextureRegion btnBgRegion;
    public static TextureRegion btnGear;
    public static TextureRegion btnSoundOnRegion, btnSoundOffRegion;
    public static TextureRegion btnMusicOnRegion, btnMusicOffRegion;
    public static TextureRegion btnVibrationOnRegion, btnVibrationOffRegion;
    public static TextureRegion nullRegion;

    public static TextureRegion btnFacebookRegion;
    public static TextureRegion btnTwitterRegion;


    // Background
    public static TextureRegion cloud1Region, cloud2Region, cloud3Region, cloud4Region;
    public static TextureRegion cloud5Region, cloud6Region, cloud7Region;
    public static TextureRegion hillRegion, hillsRegion;


    // Background Items
    public static TextureRegion cactusIntroRegion;
    public static TextureRegion cactusStandAloneRegion;
    public static TextureRegion cactusJumpingRegion;
    public static TextureRegion targetRegion;
    public static TextureRegion wgBgLeft, wgBgRight, wgBgMid;

    // Animations
    public static Animation<TextureRegion> cactusDanceAnimation;
    public static Animation<TextureRegion> cactusReadyAnimation;

    // BitmapFonts
    public static BitmapFont fontActionMan_sz24, fontActionMan_sz80;
    public static BitmapFont fontActionMan_sz42;
    public static BitmapFont fontRockwell_sz42;

    // Sounds
    public static Sound jumpingSound;
    public static Sound landingSound;
    public static Sound dieSound;
    public static Sound reviveSound;

    // Musics
    public static Music menuMusic;

    // Preferences
    public static Preferences prefs;

    public static void loadLogo() {

        logoTexture = new Texture(Gdx.files.internal("gfx/v-logo.png"));
        logoTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        logoTextureRegion = new TextureRegion(logoTexture);
    }

    public static void loadMainTexture() {

        // Order matters: loadSounds creates menuMusic and loadPrefs creates prefs, and the check
        // below reads prefs and plays menuMusic, so both must run before it.
        loadGraphics();
        loadFonts();
        loadSounds();
        loadPrefs();

        // On first launch loadPrefs has just stored 1 for music, so the track starts playing.
        if (prefs.getInteger("music") > 0) {
            menuMusic.play();
        }
    }

    private static void loadGraphics() {

        dataTexture = new Texture(Gdx.files.internal("gfx/data.png"));
        dataTexture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Each region is a pixel rectangle in data.png given as x, y, width, height. The three wg
        // pieces slice the 258-wide button background: left covers x 196 to 230, right covers 420
        // to 454, and mid is a 2-pixel strip at 230.
        wgBgLeft = new TextureRegion(dataTexture, 196, 474, 34, 68);
        wgBgRight = new TextureRegion(dataTexture, 420, 474, 34, 68);
        wgBgMid = new TextureRegion(dataTexture, 230, 474, 2, 68);
        btnBgRegion = new TextureRegion(dataTexture, 196, 474, 258, 68);
        btnGear = new TextureRegion(dataTexture, 196, 544, 40, 40);
        btnMusicOnRegion = new TextureRegion(dataTexture, 238, 544, 40, 40);
        btnMusicOffRegion = new TextureRegion(dataTexture, 280, 544, 40, 40);
        btnSoundOnRegion = new TextureRegion(dataTexture, 322, 544, 40, 40);
        btnSoundOffRegion = new TextureRegion(dataTexture, 364, 544, 40, 40);
        btnVibrationOnRegion = new TextureRegion(dataTexture, 406, 544, 40, 40);
        btnVibrationOffRegion = new TextureRegion(dataTexture, 448, 544, 40, 40);
        nullRegion = new TextureRegion(dataTexture, 450, 544, 1, 1);
        btnFacebookRegion = new TextureRegion(dataTexture, 196, 584, 51, 50);
        btnTwitterRegion = new TextureRegion(dataTexture, 248, 584, 51, 50);

        // Background
        cloud1Region = new TextureRegion(dataTexture, 0, 760, 194, 95);
        cloud2Region = new TextureRegion(dataTexture, 196, 760, 194, 95);
        cloud3Region = new TextureRegion(dataTexture, 392, 760, 74, 35);
        cloud4Region = new TextureRegion(dataTexture, 392, 797, 71, 32);
        cloud5Region = new TextureRegion(dataTexture, 392, 831, 27, 13);
        cloud6Region = new TextureRegion(dataTexture, 0, 857, 173, 82);
        cloud7Region = new TextureRegion(dataTexture, 175, 857, 265, 117);

        hillRegion = new TextureRegion(dataTexture, 0, 180, 480, 103);
        hillsRegion = new TextureRegion(dataTexture, 0, 0, 480, 179);

        // Background Item
        cactusIntroRegion = new TextureRegion(dataTexture, 0, 284, 322, 190);
        cactusJumpingRegion = new TextureRegion(dataTexture, 232, 649, 56 , 109);
        cactusStandAloneRegion = new TextureRegion(dataTexture, 0, 474, 194, 187);

        targetRegion = new TextureRegion(dataTexture, 324, 284, 64, 22);

        // Animation cactus dancing
        TextureRegion[] danceFrames = {
                new TextureRegion(dataTexture, 0, 662, 56 , 96),
                new TextureRegion(dataTexture, 58, 662, 56 , 96),
                new TextureRegion(dataTexture, 116, 662, 56 , 96),
                new TextureRegion(dataTexture, 174, 662, 56 , 96),
        };

        // Each frame shows for 0.4 seconds, and ping-pong looping runs frames 0, 1, 2, 3, 2, 1 and
        // then repeats, so one full cycle takes 2.4 seconds.
        cactusDanceAnimation = new Animation<>(0.4f, danceFrames);
        cactusDanceAnimation.setPlayMode(Animation.PlayMode.LOOP_PINGPONG);

        // Animation cactus ready
        TextureRegion[] readyFrames = {
                new TextureRegion(dataTexture, 324, 308, 72 , 34),
                new TextureRegion(dataTexture, 324, 344, 72 , 58),
                new TextureRegion(dataTexture, 398, 284, 72 , 95),
                new TextureRegion(dataTexture, 0, 662, 56 , 100),
        };

        // No play mode is set, so the libgdx default NORMAL applies: the four frames play once
        // over 0.4 seconds and the last frame is then held. The frames differ in size, so each
        // frame's own region size matters when drawing it.
        cactusReadyAnimation = new Animation<>(0.1f, readyFrames);
    }

    private static void loadSounds() {

        jumpingSound = Gdx.audio.newSound(Gdx.files.internal("mfx/jumping.mp3"));
        landingSound = Gdx.audio.newSound(Gdx.files.internal("mfx/landing.mp3"));
        reviveSound = Gdx.audio.newSound(Gdx.files.internal("mfx/revive.mp3"));
        dieSound = Gdx.audio.newSound(Gdx.files.internal("mfx/ending.mp3"));

        menuMusic = Gdx.audio.newMusic(Gdx.files.internal("mfx/background_music.mp3"));
        menuMusic.setLooping(true);
    }

    private static void loadFonts() {

        fontActionMan_sz42 = new BitmapFont(Gdx.files.internal("fonts/actionman42.fnt"));
        // Linear filtering on each font's page texture keeps glyphs smooth when the font is
        // scaled.
        fontActionMan_sz42.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontRockwell_sz42 = new BitmapFont(Gdx.files.internal("fonts/font42.fnt"));
        fontRockwell_sz42.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontActionMan_sz24 = new BitmapFont(Gdx.files.internal("fonts/actionman24.fnt"));
        fontActionMan_sz24.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        fontActionMan_sz80 = new BitmapFont(Gdx.files.internal("fonts/actionman80.fnt"));
        fontActionMan_sz80.getRegion().getTexture().setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);
    }

    private static void loadPrefs() {

        prefs = Gdx.app.getPreferences("example.dev.cactusthejumper.bestscore");

        // Each key gets a default only when it is missing, so stored values survive restarts; the
        // flush after each put writes that default at once.
        if (!prefs.contains("bestscore")) {
            prefs.putInteger("bestscore", 0);
            prefs.flush();
        }

        if (!prefs.contains("sound")) {
            prefs.putInteger("sound", 1);
            prefs.flush();
        }

        if (!prefs.contains("music")) {
            prefs.putInteger("music", 1);
            prefs.flush();
        }

        if (!prefs.contains("vibration")) {
            prefs.putInteger("vibration", 1);
            prefs.flush();
        }
    }

    public static void toggleSound() {
        // Only the stored value changes; no sound object is touched here.
        toggle("sound");
    }

    public static void toggleMusic() {
        // Music.stop rewinds the track, so turning music back on starts it from the beginning.
        if (toggle("music")) {
            menuMusic.play();
        } else {
            menuMusic.stop();
        }
    }

    public static void toggleVibration() {
        toggle("vibration");
    }

    /**
     * Flips a setting between 1 (on) and 0 (off) and flushes it; returns true when it is on now.
     */
    private static boolean toggle(String _key) {
        // A value of 0 or below becomes 1 and anything above 0 becomes 0, so a stored 1 turns into
        // 0 and returns false, while 0 turns into 1 and returns true.
        boolean on = prefs.getInteger(_key) <= 0;
        prefs.putInteger(_key, on ? 1 : 0);
        prefs.flush();
        return on;
    }

    public static void dispose() {

        // The null checks let dispose run after only loadLogo. Regions and animations hold no
        // resources of their own, so freeing the two textures covers them; the fields keep their
        // references, so nothing here may be used afterwards.
        if (logoTexture != null) logoTexture.dispose();

        if (dataTexture != null) dataTexture.dispose();

        if (fontActionMan_sz24 != null) fontActionMan_sz24.dispose();
        if (fontActionMan_sz80 != null) fontActionMan_sz80.dispose();
        if (fontActionMan_sz42 != null) fontActionMan_sz42.dispose();
        if (fontRockwell_sz42 != null) fontRockwell_sz42.dispose();

        // Dispose sound
        if (jumpingSound != null) jumpingSound.dispose();
        if (landingSound != null) landingSound.dispose();
        if (reviveSound != null) reviveSound.dispose();
        if (dieSound != null) dieSound.dispose();

        // Dispose music
        if (menuMusic != null) menuMusic.dispose();
    }
}
