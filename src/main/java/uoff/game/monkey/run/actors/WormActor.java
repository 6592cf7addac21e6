/*
 * Enemy worm that falls under simple gravity and, once landed, crawls sideways, turning around at
 * walls. Each draw() call is one physics step: it moves y down while the collision helpers report
 * free space, and otherwise walks 1.5 pixels and advances the crawl animation. mt holds the hit
 * box that hit() tests, refreshed after every move; stop() freezes the worm on its first frame.
 */
package uoff.game.monkey.run.actors;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import uoff.game.monkey.run.CelltionUtil;
import uoff.game.monkey.run.TextureMgr;
import uoff.game.monkey.run.WormCelltionUtil;

/**
 * 虫子
 * Worm with simple falling physics; not a scene2d Actor, so the owner must call draw() every
 * frame.
 */
public class WormActor {
	private float s;
	private float t;
	private float g;
	public float v0;
	private static final int RUNNING = 1;
	private static final int JUMP = 2;
	private static final int STOP = 3;
	private TextureRegion currentFrame;
	private int w = 80;
	private int h = 80;
	// 人物左下角坐标
	private float x = 0;
	private float y = 0;
	private int dx = 13;
	private int dy = 40;
	/**
	 * Hit box as left, right, bottom, top; a worm at (100, 50) has 113, 167, 50, 90.
	 */
	private float[] mt = new float[4];
	private boolean right = false;
	private TextureRegion[] tex = new TextureRegion[4];
	// 状态时间
	private float stateTime = 0f;
	private int state = RUNNING;
	private float moveStep = 4f;

	private Animation runAnimation; // 帧

	/**
	 * worm==1 loads frames feind05 to feind08; any other value loads feind01 to feind04. The local
	 * first only shifts the array index.
	 */
	public WormActor(int worm) {
		s = 0f;
		t = 0.2f;
		g = 9.8f;
		int i = 0;
		int first = 0;
		if (worm == 1) {
			i = 4;
			first = 4;
		}
		for (; i < first + 4; i++) {
			// Frames are copied into new TextureRegion objects, so flip() turns only this worm's
			// own regions.
			tex[i - first] = new TextureRegion(TextureMgr.getInstance().getTexture(
					"feind0" + (i + 1)));
		}
		// 帧
		runAnimation = new Animation(0.1f, tex);
	}

	public void stop() {
		currentFrame = tex[0];
		state = STOP;
	}

	public void flip() {
		right = !right;
		for (int i = 0; i < 4; i++) {
			tex[i].flip(true, false);
		}
	}

	public boolean isRight() {
		return right;
	}

	public boolean isLeft() {
		return !right;
	}

	public int getW() {
		return w;
	}

	public int getH() {
		return h;
	}

	public void setPosition(float x, float y) {
		this.x = x;
		this.y = y;
		updateMT();
	}

	// 更新人物MT
	private void updateMT() {
		mt[0] = x + dx;
		mt[1] = x + getW() - dx;
		mt[2] = y;
		mt[3] = y + getH() - dy;
	}

	public boolean hit(float x, float y) {
		// Points on the edges count as hits.
		return x>=mt[0] && x<=mt[1] && y>=mt[2] && y<=mt[3];
	}

	public float getX() {
		return x;
	}

	public float getY() {
		return y;
	}

	public void draw(SpriteBatch batch) {
		if (state == STOP) {
			updateMT();
			batch.draw(currentFrame, x, y, w, h);
		} else {
			// 计算位移
			s = v0 * t + g * t * t / 2;
			// With t 0.2 and g 9.8, a worm starting at v0 0 drops 0.196 and then 0.588 pixels,
			// with v0 growing by 1.96 on each call.
			v0 = v0 + g * t;

			moveStep = s;
			// 下方可以移动,虫子往下掉
			boolean checkDown = WormCelltionUtil.checkDown(getX(), getY(), getW(),
					getH(), moveStep);
			// Shrinks the step one pixel at a time until the space below is free or the step is 1
			// or less; a step under 1 skips this loop entirely.
			while (!(checkDown) && (moveStep > 1f)) {
				moveStep -= 1;
				checkDown = CelltionUtil.checkDown(getX(), getY(), getW(),
						getH(), moveStep);
			}

			if (checkDown) {
				y -= moveStep;

				state = JUMP;
				currentFrame = tex[0];
				// 已落地,虫子继续爬行
			} else {
				// Landed: the fall speed resets, and stateTime restarts only when coming out of a
				// fall.
				v0 = 0;
				if (state != RUNNING) {
					state = RUNNING;
					stateTime = 0;
				}
			}
			if (state == RUNNING) {// 奔跑
				if (right) {//往右跑
					// 如果右边没碰撞，继续往右跑
					boolean right1 = WormCelltionUtil.checkRight(x - 15, y, w - 2
							* dx, h - dy, 2);
					// The probe is offset 15 pixels and narrowed by 2*dx to the body width; a
					// blocked side flips the frames and sets the new direction.
					if (right1) {
						x += 1.5;
					} else {// 一旦碰撞，就转头
						flip();
						right = false;
					}
				} else {//往左
					boolean left1 = WormCelltionUtil.checkLeft(x + 15, y, w - 2 * dx,
							h - dy, 2);
					if (left1) {
						x -= 1.5;
					} else {// 一旦碰撞，就转头
						flip();
						right = true;
					}
				}
				// 获得两帧之间的 时间间隔
				stateTime += Gdx.graphics.getDeltaTime();
				currentFrame = runAnimation.getKeyFrame(stateTime, true);
			}
			updateMT();
			batch.draw(currentFrame, x, y, w, h);
		}

	}
}
