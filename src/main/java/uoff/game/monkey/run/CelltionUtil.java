/*
 * Tests a moving rectangle against a tiled map's visible "wall" layer, against coin actors and
 * against the map's right edge. initCelltion must be called first; it stores the map, tile size
 * and pixel width in static fields that every check shares. Each directional check turns three
 * probe points on the leading side into both tile indices and pixel coordinates. checkCell returns
 * true only when every probe lies outside the blocked area of each of the three tiles. An empty
 * cell blocks nothing, while a tile id not listed in checkInBlack blocks its whole cell.
 */
package uoff.game.monkey.run;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

import java.util.ArrayList;

import uoff.game.monkey.run.actors.CoinActor;

public class CelltionUtil {

    /**
     * Pixel inset. hitSucc lets the right edge stop this far short of the map end, and
     * checkUp/checkDown pull their tile-column probes inward by it on both sides.
     */
    private static int margin = 15;
    private static int heightMargin = 15;

    private static int tilewidth;
    private static int tileheight;
    private static int mapWidthInPixels;

    private static TiledMap map;

    /**
     * Must be called before any check. The tile size comes from the map's tilewidth and tileheight
     * properties, which must be present.
     */
    public static void initCelltion(TiledMap map, int mapWidthInPixels) {
        CelltionUtil.map = map;
        MapProperties prop = map.getProperties();
        tilewidth = prop.get("tilewidth", Integer.class);
        tileheight = prop.get("tileheight", Integer.class);
        CelltionUtil.mapWidthInPixels = mapWidthInPixels;
    }

    /**
     * 是否成功通关
     */
    public static boolean hitSucc(float x, float y, float w, float h){
    	// For example, with mapWidthInPixels 3200, x 3000 and w 215 gives 3000 + 215 - 15 = 3200,
    	// which counts as finished.
    	return (x + w - margin   >=  mapWidthInPixels);
    }
    
    /**
     * 点(x, y)是否落在金币范围内
     */
    private static boolean hitCoin(float x, float y,  CoinActor coin){
    	// Edges are inclusive, so a point on the coin's border counts as a hit.
    	return (x >= coin.getX() && x<= coin.getX() + coin.getWidth() && y >= coin.getY() && y <= coin.getY() + coin.getHeight()) ;
    }
    
    /**
     * Probes the rectangle's four corners and four edge midpoints and returns the first coin in
     * list order that contains any of them. A null or empty list gives null.
     */
    public static CoinActor hitCoins(float x, float y, float w, float h, ArrayList<CoinActor> coinList){
    	if(coinList == null || coinList.size() == 0){
    		return null;
    	}
    	for (int i = 0; i < coinList.size(); i++) {
			CoinActor	coinActor = coinList.get(i);
			boolean  ok1 = hitCoin(x, y, coinActor);
			boolean  ok2 = hitCoin(x, y + h/2, coinActor);
			boolean  ok3 = hitCoin(x, y +h, coinActor);
			boolean  ok4 = hitCoin(x + w/2, y +h, coinActor);
			boolean  ok5 = hitCoin(x + w, y +h, coinActor);
			boolean  ok6 = hitCoin(x + w, y +h/2, coinActor);
			boolean  ok7 = hitCoin(x + w, y, coinActor);
			boolean  ok8 = hitCoin(x + w/2, y, coinActor);
			if(ok1||ok2||ok3||ok4||ok5||ok6||ok7||ok8){
				return coinActor;
			}
		}
    	return null;
    }

    /**
     * 由于向上就只有一个图块如果碰着了就需要向下调整图块高度
     */
    public static boolean checkUp(float x, float y, float w, float h, float moveStep) {
        // Tile columns use x inset by margin on both sides, while the pixel probes below use the
        // full width. For example, with tilewidth 40, x 100 and w 50 give columns 115/40 = 2 and
        // 135/40 = 3, and middle column 2.
        int aw = (int) (margin + x) / tilewidth ;
        // The row is taken at the top edge plus the step, where the head would be after the move.
        int ah = (int) (y + h + moveStep) / tileheight ;
        int bw = (int) (x - margin + w) / tilewidth ;
        int bh = (int) (y + h + moveStep) / tileheight ;
        int cw = (aw + bw) / 2 ;
        int ch = bh ;
        
        int aw1 = (int) (x) ;
        int ah1 = (int) (y + h + moveStep) ;
        int bw1 = (int) (x + w) ;
        int bh1 = (int) (y + h + moveStep) ;
        int cw1 = (aw1 + bw1) / 2 ;
        int ch1 = bh1 ;

        return checkCell(aw, ah, bw, bh, cw, ch, aw1, ah1, bw1, bh1, cw1, ch1);
    }

    /**
     * 由于向下就只有一个图块如果碰着了就需要向下调整图块高度
     */
    public static boolean checkDown(float x, float y, float w, float h, float moveStep) {
        int aw = (int) (margin + x) / tilewidth;
        // The row is at the feet after moving down by moveStep. Both the int cast and the integer
        // division truncate toward zero, so small negative values map to row 0.
        int ah = (int) (y - moveStep) / tileheight;
        int bw = (int) (x - margin + w) / tilewidth;
        int bh = (int) (y - moveStep) / tileheight;
        int cw = (aw + bw) / 2;
        int ch = bh;
        
        int aw1 = (int) (x) ;
        int ah1 = (int) (y - moveStep) ;
        int bw1 = (int) (x + w) ;
        int bh1 = (int) (y - moveStep) ;
        int cw1 = (aw1 + bw1) / 2 ;
        int ch1 = bh1 ;

        return checkCell(aw, ah, bw, bh, cw, ch, aw1, ah1, bw1, bh1, cw1, ch1);
    }

    /**
     * 判断图块是否可以向左或者向右移动
     */
    public static boolean checkMoveable(boolean left, boolean right, float x, float y, float w, float h, float moveStep) {
        // Left wins when both flags are set; with neither flag set the move is reported as not
        // allowed.
        if (left) {
            return checkLeft(x, y, w, h, moveStep);
        } else if (right) {
            return checkRight(x, y, w, h, moveStep);
        }
        return false;
    }

    /**
     * 左侧判断
     */
    public static boolean checkLeft(float x, float y, float w, float h, float moveStep) {
        // All probes sit on the column at x minus moveStep: at the top, the bottom and the
        // vertical middle of the rectangle.
        int aw = (int) (x - moveStep) / tilewidth;
        int ah = (int) (y + h) / tileheight;
        int bw = (int) (x - moveStep) / tilewidth;
        int bh = (int) (y ) / tileheight;
        int cw = aw;
        int ch = (ah + bh) / 2;
        
        int aw1 = (int) (x - moveStep) ;
        int ah1 = (int) (y + h);
        int bw1 = (int) (x - moveStep) ;
        int bh1 = (int) y ;
        int cw1 = aw1;
        int ch1 = (ah1 + bh1) / 2 ;

        return checkCell(aw, ah, bw, bh, cw, ch, aw1, ah1, bw1, bh1, cw1, ch1);
    }

    /**
     * 右侧判断
     */
    public static boolean checkRight(float x, float y, float w, float h, float moveStep) {
        // Same as checkLeft, but on the column just past the right edge after the step.
        int aw = (int) (x + w + moveStep) / tilewidth;
        int ah = (int) (y + h) / tileheight;
        int bw = (int) (x + w + moveStep) / tilewidth;
        int bh = (int) (y) / tileheight;
        int cw = aw;
        int ch = (ah + bh) / 2;
        
        int aw1 = (int) (x + w + moveStep);
        int ah1 = (int) (y + h);
        int bw1 = (int) (x + w + moveStep) ;
        int bh1 = (int) y ;
        int cw1 = aw1;
        int ch1 = (ah1 + bh1) / 2 ;

        return checkCell(aw, ah, bw, bh, cw, ch, aw1, ah1, bw1, bh1, cw1, ch1);
    }

    /**
     * 判断三个两侧图是否再黑块里
     */
    private static boolean checkCell(int aw, int ah, int bw, int bh, int cw, int ch, int aw1, int ah1, int bw1, int bh1, int cw1, int ch1) {
    	
        // Stays true when there is no visible wall layer, or when all three probe cells are empty.
        boolean ret = true;
        for (MapLayer layer : map.getLayers()) {
            if (!layer.isVisible()) {
                continue;
            }
            TiledMapTileLayer tiledLayer = (TiledMapTileLayer) layer;
            if (!tiledLayer.getName().equals("wall")) {
                continue;
            }
            
            Cell aCell = tiledLayer.getCell(aw, ah);
            Cell bCell = tiledLayer.getCell(bw, bh);
            Cell cCell = tiledLayer.getCell(cw, ch);
            // If all three cells are empty here, the search moves on to later layers; the first
            // wall layer with any occupied probe cell decides the result.
            if (aCell == null && bCell == null && cCell == null) {
                continue;
            }

            if (aCell != null) {
            	aCell.getTile().getId();
            }
            if (bCell != null) {
            	bCell.getTile().getId();
            }
            if (cCell != null) {
            	cCell.getTile().getId();
            }
            
            boolean a = false;
            // Each probe tile is tested against all three pixel probes, so one probe inside any
            // tile's blocked region makes the whole result false.
            if(checkInBlack(aw, ah, aCell, aw1, ah1) && checkInBlack(aw, ah, aCell, bw1, bh1) && checkInBlack(aw, ah, aCell, cw1, ch1)){
            	a = true;
            }
            boolean b = false;
            if(checkInBlack(bw, bh, bCell, aw1, ah1) && checkInBlack(bw, bh, bCell, bw1, bh1) && checkInBlack(bw, bh, bCell, cw1, ch1)){
            	b = true;
            }
            boolean c = false;
            if(checkInBlack(cw, ch, cCell, aw1, ah1) && checkInBlack(cw, ch, cCell, bw1, bh1) && checkInBlack(cw, ch, cCell, cw1, ch1)){
            	c = true;
            }
            
            ret = a&&b&&c;
            break;
        }
        return ret;
    }

	/**
	 * Returns true when pixel (x, y) is free of the tile at column w, row h. An empty cell is
	 * free, a listed id blocks only inside its rectangle of offsets from (tilewidth*w,
	 * tileheight*h), and any other id blocks everywhere.
	 */
	public static boolean checkInBlack(int w, int h, Cell cCell, int x, int y) {
		boolean ret = true;
		
		if (cCell != null) {
			int baseX = tilewidth * w;
			int baseY = tileheight * h;
			
		      int currentId = cCell.getTile().getId();
		      // For example, with 40-pixel tiles, id 2 at column 3, row 1 blocks x 125..160 and y
		      // 40..80, inclusive.
		      if (currentId == 2) {
		      	if(x >= 5 + baseX  && x <= 40 + baseX && y >= 0 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		    	  
		      } else if (currentId == 5) {
	    		if(x >= 0 + baseX  && x <= 35 + baseX && y >= 0 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 13) {
	    		if(x >= 15 + baseX  && x <= 40 + baseX && y >= 0 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 16) {
	    		if(x >= 0 + baseX  && x <= 25 + baseX && y >= 0 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 23) {
	    		// Ids 23 and 50 block the union of two rectangles: the point is blocked if it
	    		// falls in either one.
	    		if(x >= 15 + baseX  && x <= 40 + baseX && y >= 0 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}else if(x >= 0 + baseX  && x <= 40 + baseX && y >= 35 + baseY && y <= 40 + baseY){
	    			ret = false;
		      	}
		      } else if (currentId == 26) {
		    	  if(x >= 0 + baseX && x <= 25 + baseX && y >= 34 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 27) {
		    	  if(x >= 15 + baseX && x <= 40 + baseX && y >= 34 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		    	  
		      } else if (currentId == 30) {
		    	  if(x >= 0 + baseX && x <= 40 + baseX && y >= 20 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 38) {
		    	  if(x >= 0 + baseX && x <= 40 + baseX && y >= 34 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 49) {
		    	  if(x >= 0 + baseX && x <= 40 + baseX && y >= 34 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		      } else if (currentId == 50) {
		    		
		    	  if(x >= 0 + baseX && x <= 15 + baseX && y >= 0 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}else if(x >= 0 + baseX && x <= 40 + baseX && y >= 35 + baseY && y <= 40 + baseY){
		      		ret = false;
		      	}
		    	  
		      } else {
		      	// Any id not listed counts as blocked for every point, whatever its coordinates.
		      	ret = false;
		      }
		}
	    return ret;
	}
}
