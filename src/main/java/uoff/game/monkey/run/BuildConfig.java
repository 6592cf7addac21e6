package uoff.game.monkey.run;

public final class BuildConfig {
    public final static boolean DEBUG = true;
}
