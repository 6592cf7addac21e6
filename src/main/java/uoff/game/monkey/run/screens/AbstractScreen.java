package uoff.game.monkey.run.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.Screen;
import com.badlogic.gdx.graphics.GL20;

/**
 * Base of the game's screens: render clears the screen before a screen draws its own content.
 */
public abstract class AbstractScreen implements Screen {

    @Override
    public void render(float delta) {
        // Subclasses call super.render first so each frame starts from opaque black; without it
        // the last frame shows through.
        Gdx.gl.glClearColor(0f, 0f, 0f, 1f);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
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
    }
}
