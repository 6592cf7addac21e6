/*
 * Lazily created singleton over nine level records kept in a static array, where the constructor
 * locks every level except index 0. Levels are fetched, queried and unlocked by zero-based index 0
 * to 8.
 */
package uoff.game.monkey.run.level;

public class LevelMgr {

    private static LevelMgr instance = null;

    private static Level[] levels = new Level[9];

    private LevelMgr() {
        for (int i = 0; i < 9; i++) {
            levels[i] = new Level(i, 0, 0, true);
        }
        levels[0].setLock(false);
    }

    public static LevelMgr getInstance() {
        if (instance == null) {
            instance = new LevelMgr();
        }
        return instance;
    }

    /**
     * 获取9个关卡数据
     *
     * @return 关卡
     */
    public Level[] getLevels() {
        return levels;
    }

    public Level getLevel(int level) {
        return levels[level];
    }

    public void unNextlock(int level) {
        // Higher indices are ignored, so unlocking past the last level does nothing.
        if (level <= 8) {
            levels[level].setLock(false);
        }
    }

    /**
     * 判断关卡是否锁定
     */
    public boolean isLock(int level) {
        return levels[level].isLock();
    }

}
