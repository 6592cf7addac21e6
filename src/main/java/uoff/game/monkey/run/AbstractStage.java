/*
 * Base stage with a fixed 800 by 480 virtual viewport; aspect ratio is kept only when the
 * constructor is asked to keep it.
 */
package uoff.game.monkey.run;

import com.badlogic.gdx.scenes.scene2d.Stage;

public class AbstractStage extends Stage {

    public final static int WIDTH = 800;
    public final static int HEIGHT = 480;


    public AbstractStage() {
        this(false);
    }

    public AbstractStage(boolean keepAspectRatio) {
        super(WIDTH, HEIGHT, keepAspectRatio);
    }

}
