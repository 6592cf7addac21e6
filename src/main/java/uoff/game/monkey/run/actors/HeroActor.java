/*
 * Monkey player sprite whose frame is driven by explicit calls rather than by Actor.act(float).
 * act() steps the looping run animation, jump() and setDown(true) show the jump frame, and
 * doDownOver() shows the standing frame or restarts running. The jump counters, times, v0 and the
 * isUp/isDown flags are public state that the caller reads and sets. draw() also plays the hit
 * blink and the death fall, which ends by showing FailDialog.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.scenes.scene2d.Actor;

import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.screens.GameStage;

/**
 * 猴子动作精灵
 */
public class HeroActor extends Actor {

	boolean right = true;
	TextureRegion[] ltex = new TextureRegion[4];
	private boolean isUp = false;
	private boolean isDown = false;
	public int jumps = 0;
	/**
	 * Seconds added by actTimes(); jump() refuses once this passes 0.3.
	 */
	public float times = 0;
	private float stateTime = 0;
	private boolean finish = true;
	/**
	 * 0 is normal; HITWORM and DEAD change how draw() renders, and each goes back to 0 when it
	 * finishes.
	 */
	public int state = 0;
	public static final int HITWORM = 1;
	public static final int DEAD =2;
	private int hitFrames = 0;
	private int hitBlinks = 0;
	public float v0;
	public boolean stop = false;
	GameStage stage;
	TextureRegion jumpTex, stopTex;
	TextureRegion currentFrame;
	private Animation runAnimation; // 帧
	float imageWidth;
	float imageHeight;

	public HeroActor(GameStage stage) {
		this.stage = stage;
		jumpTex = TextureMgr.getInstance().getTexture("monkeyjump");
		stopTex = TextureMgr.getInstance().getTexture("monkeystop");
		
		for (int i = 0; i < 4; i++) {
			ltex[i] = TextureMgr.getInstance().getTexture("monkey" + (i+1));
		}
		currentFrame = ltex[0];
		// 帧
		runAnimation = new Animation(0.05f, ltex);
	
		imageWidth = 53;
		imageHeight = 64;
		
		setOrigin(26, 32);
		
		setSize(imageWidth, imageHeight);

	}

	public void flip() {
		right = !right;
		for (int i = 0; i < 4; i++) {
			ltex[i].flip(true, false);
		}
		jumpTex.flip(true, false);
		stopTex.flip(true, false);
	}

	public boolean isRight() {
		return right;
	}

	public boolean isLeft() {
		return !right;
	}

	public void startAni() {
		// Running is not restarted while the monkey is rising or falling.
		if(!isUp && !isDown){
			finish = false;
			stateTime = 0;
			currentFrame = ltex[0];
		}
	}

	public boolean isAnimationRun() {
		return !finish;
	}

	public void endAni() {
		finish = true;
	}

	public void actTimes() {
		times += Gdx.graphics.getDeltaTime();
	}

	public void act() {
		if (!finish) {
			stateTime += Gdx.graphics.getDeltaTime();
			// At 0.05 s per frame over 4 frames the loop repeats every 0.2 s; a stateTime of 0.12
			// gives frame 2.
			currentFrame = runAnimation.getKeyFrame(stateTime, true);
		}
	}

	public boolean isUp() {
		return isUp;
	}

	public void setUp(boolean isUp) {
		this.isUp = isUp;
	}

	public boolean isDown() {
		return isDown;
	}

	public void setDown(boolean isDown) {
		this.isDown = isDown;
		if (isDown) {
			currentFrame = jumpTex;
		}
	}

	public void jump() {
		endAni();
		currentFrame = jumpTex;
		// The jump only takes effect while jumps is 0 or 1 and times is at most 0.3, which allows
		// a double jump at most; the frame switch above happens either way.
		if (jumps <= 1 && !(times > 0.3)) {
			jumps++;
			v0 = 55;
			isUp = true;
		}
	}

	/**
	 * After a landing, shows the standing frame only if the run animation is not active; isPress
	 * restarts running.
	 */
	public void doDownOver(boolean isPress) {
		if (finish) {
			currentFrame = stopTex;
			if (isPress) {
				startAni();
			}
		}
	}

	@Override
	public void draw(SpriteBatch batch, float parentAlpha) {
		super.draw(batch, parentAlpha);
		// Hit flash: 7 frames solid, frames 8 to 14 at half alpha, then the counter wraps.
		// hitBlinks counts blinks, and after 8 of them, about 112 frames, the state returns to
		// normal.
		if (state == HITWORM) {
			hitFrames++;
			if (hitFrames <= 7) {
				if (hitFrames == 7) {
					hitBlinks++;
				}
				batch.draw(currentFrame, getX(), getY()-5, imageWidth, imageHeight);
			}

			if (hitFrames > 7) {
				if (hitFrames == 14) {
					hitFrames = 0;
				}
				Color c = batch.getColor();
				c.a = 0.5f;
				batch.setColor(c);
				batch.draw(currentFrame, getX(), getY()-5, imageWidth, imageHeight);
				c.a = 1.0f;
				batch.setColor(c);
			}

			if (hitBlinks == 8) {
				state = 0;
				hitFrames = 0;
				hitBlinks = 0;
			}
		} else if(state == DEAD) {
			hitFrames++;
			// Falls 6 pixels per drawn frame, so from y 200 it passes -100 after 51 frames;
			// FailDialog.instance must already exist by then.
			setY(getY()-6);
			batch.draw(currentFrame, getX(), getY(), imageWidth, imageHeight);
			if(getY() < -100){
				state = 0;
				hitFrames = 0;
				FailDialog.instance.toFront();
				FailDialog.instance.show();
			}
		} else {
			batch.draw(currentFrame, getX(), getY()-5, imageWidth, imageHeight);
		}
	}
}
