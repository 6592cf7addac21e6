/*
 * A mutable record of one level's progress: its stars, its best score and a lock flag, changed
 * through setters and read through getters. The index is set only by the constructor and has no
 * getter here.
 */
package uoff.game.monkey.run.level;

/**
 * One level's saved progress: stars, best score and whether it is still locked.
 */
public class Level {

    private int index;
    private int star;
    private int bestScore;
    private boolean lock;

    public Level(int index, int star, int bestScore, boolean lock) {
        this.index = index;
        this.star = star;
        this.bestScore = bestScore;
        this.lock = lock;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public int getBestScore() {
        return bestScore;
    }

    public void setBestScore(int bestScore) {
        this.bestScore = bestScore;
    }

    public boolean isLock() {
        return lock;
    }

    public void setLock(boolean lock) {
        this.lock = lock;
    }
}
