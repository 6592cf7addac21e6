/*
 * Singleton that lazily loads the game texture atlas, caches regions looked up by name, and builds
 * textures from ad images stored on the device. initialize must be called before getInstance,
 * which throws otherwise; MainGame's constructor does this. The atlas is loaded on the first
 * getAtlas or getTexture call, which needs the libGDX file system to be ready.
 */
package uoff.game.monkey.run;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

import java.util.HashMap;

public class TextureMgr {

    private static TextureMgr instance = null;

    private TextureAtlas atlas;

    private HashMap<String, TextureRegion> loaded;

    private TextureMgr() {
        loaded = new HashMap<String, TextureRegion>();
    }

    public TextureAtlas getAtlas() {
        if(atlas == null) {
            atlas = new TextureAtlas(Gdx.files.internal("textures/game.atlas"));
            // Only the first page texture of the atlas gets Nearest filtering.
            atlas.getTextures().iterator().next().setFilter(TextureFilter.Nearest, TextureFilter.Nearest);
        }
        return atlas;
    }

    //单例
    public static TextureMgr getInstance() {
        if(instance == null) {
            throw new RuntimeException("TextureMgr isn't initialized yet");
        }
        return instance;
    }

    /**
     * 获取图集中名为region的图片资源，并缓存
     * @param region
     * @return
     */
    public TextureRegion getTexture(String region) {
        if(loaded.containsKey(region))
            return loaded.get(region);
        else {
            TextureAtlas atlas = getAtlas();
            TextureRegion r = atlas.findRegion(region);
            // A name missing from the atlas caches null, so later calls return null straight from
            // the map.
            loaded.put(region, r);
            return r;
        }
    }

    //初始化
    public static void initialize() {
        instance = new TextureMgr();
    }

    /***
     * get ad image from local
     * @param adPackageName
     * @return null if failed to load image
     */
    public TextureRegion getAdImageFromLocal(String adPackageName){
        TextureRegion region = null;
        String path = null;
        try {
            path = MainGame.instance.getImagePath(adPackageName);
            Texture texture = new Texture( Gdx.files.absolute(path) );
            // Takes the top-left 72 by 72 pixels of the image. Any failure, including a null path
            // or an unset MainGame.instance, is printed and yields null. Unlike getTexture,
            // nothing is cached: each call creates a new Texture.
            region = new TextureRegion(texture, 72, 72);
        }catch (Throwable e){
            System.out.println(e);
        }
        return region;
    }
}
