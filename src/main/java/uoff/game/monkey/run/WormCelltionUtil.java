/*
 * Tile-map collision helper for a character box: each check turns one probed edge into three
 * sample points and asks whether they stay clear of wall tiles. initCelltion must run first,
 * storing the map and its tilewidth and tileheight properties in static fields that every check
 * shares. checkDown probes the bottom edge after a fall, and checkLeft and checkRight probe a side
 * edge after a move. All three feed checkCell, which looks up the three cells in a visible layer
 * named "wall", and checkInBlack, which tests a point against a solid rectangle chosen by tile id.
 * A true result means the move is free.
 */
package uoff.game.monkey.run;

import com.badlogic.gdx.maps.MapLayer;
import com.badlogic.gdx.maps.MapLayers;
import com.badlogic.gdx.maps.MapProperties;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;

public class WormCelltionUtil {
    private static TiledMap map;
    private static int tilewidth, tileheight;//实际的地图格子宽高
    private static int offsetX = 0;

    //初始化地图对象
    public static void initCelltion(TiledMap map, int windowTiledwidth) {
        // tilewidth and tileheight must be Integer map properties; a missing key throws
        // NullPointerException on unboxing.
        WormCelltionUtil.map = map;
        MapProperties properties = map.getProperties();
        tilewidth = (Integer) properties.get("tilewidth");
        tileheight = (Integer) properties.get("tileheight");
    }

    //测试下落 x y是角色坐标 w h表示角色宽高  moveStep 表示下落的距离
    public static boolean checkDown(float x, float y, float w, float h, float moveStep) {
        //得到人物下落后底边左、右、中间所在的格子
        int w1 = (int) (offsetX + x) / tilewidth;
        // Example with 40-pixel tiles, x=85, y=100, w=30, moveStep=5: w1=2, h1=95/40=2,
        // w2=115/40=2, w3=2, and the points are (85,95), (115,95) and (100,95).
        int h1 = (int) (y - moveStep) / tileheight;
        int w2 = (int) ((x - offsetX + w) / tilewidth);
        int h2 = (int) (y - moveStep) / tileheight;
        int w3 = (w1 + w2) / 2;
        int h3 = h2;

        //底边的左、右、中间三个点的像素坐标
        int x1 = (int) (x);
        int y1 = (int) (y - moveStep);
        int x2 = (int) (x + w);
        int y2 = (int) (y - moveStep);
        int x3 = (x1 + x2) / 2;
        int y3 = y2;
        return checkCell(w1, h1, w2, h2, w3, h3, x1, y1, x2, y2, x3, y3);
    }

    //测试移动 left为true时测试向左，否则right为true时测试向右，都不是则不可移动
    public static boolean checkMoveable(boolean left, boolean right, float x, float y, float w, float h, float moveStep) {
        // left takes precedence when both flags are true.
        if (left)
            return checkLeft(x, y, w, h, moveStep);
        else if (right)
            return checkRight(x, y, w, h, moveStep);
        return false;
    }

    //测试向左
    public static boolean checkLeft(float x, float y, float w, float h, float moveStep) {
        //向左移动后，左边缘上、下、中间所在的格子
        int w1 = (int) (x - moveStep) / tilewidth;
        // h1 is the row of the top edge, h2 the row of the bottom edge and h3 the row halfway
        // between; all three use the column reached after moving left by moveStep.
        int h1 = (int) ((y + h) / tileheight);
        int w2 = (int) (x - moveStep) / tilewidth;
        int h2 = (int) y / tileheight;
        int w3 = w1;
        int h3 = (h1 + h2) / 2;

        int x1 = (int) (x - moveStep);
        int y1 = (int) (y + h);
        int x2 = (int) (x - moveStep);
        int y2 = (int) (y);
        int x3 = x1;
        int y3 = (y1 + y2) / 2;
        return checkCell(w1, h1, w2, h2, w3, h3, x1, y1, x2, y2, x3, y3);
    }

    //测试向右
    public static boolean checkRight(float x, float y, float w, float h, float moveStep) {
        // Probes the column that the right edge x + w reaches after the move; for example,
        // 40-pixel tiles with x=85, w=30 and moveStep=5 give column 120/40 = 3.
        int w1 = (int) ((x + w + moveStep) / tilewidth);
        int h1 = (int) ((y + h) / tileheight);
        int w2 = (int) ((x + w + moveStep) / tilewidth);
        int h2 = (int) y / tileheight;
        int w3 = w1;
        int h3 = (h1 + h2) / 2;
        int x1 = (int) (x + w + moveStep);
        int y1 = (int) (y + h);
        int x2 = (int) (x + w + moveStep);
        int y2 = (int) (y);
        int x3 = x1;
        int y3 = (y1 + y2) / 2;
        return checkCell(w1, h1, w2, h2, w3, h3, x1, y1, x2, y2, x3, y3);
    }

    /**
     * 测试地图状态
     *
     * @param w1 column and row of the first cell in the tiled map
     * @param h1
     * @param w2
     * @param h2
     * @param w3
     * @param h3
     * @param x1 pixel position of the first checked point
     * @param y1
     * @param x2
     * @param y2
     * @param x3
     * @param y3
     * @return true if none of the points hit a wall
     */
    private static boolean checkCell(int w1, int h1, int w2, int h2, int w3, int h3, int x1, int y1,
                                     int x2, int y2, int x3, int y3) {
        MapLayers allLayer = map.getLayers();
        for (MapLayer layer : allLayer) {
            if (!layer.isVisible())
                continue;
            // Every visible layer is cast to a tile layer, so a visible object layer would throw
            // ClassCastException.
            TiledMapTileLayer bgLayer = (TiledMapTileLayer) layer;
            if (!bgLayer.getName().equals("wall"))
                continue;
            Cell c1 = bgLayer.getCell(w1, h1);
            Cell c2 = bgLayer.getCell(w2, h2);
            Cell c3 = bgLayer.getCell(w3, h3);

            //若3个格子都不存在 跳过
            if (c1 == null && c2 == null && c3 == null) {
                // A wall layer with none of the three cells filled defers to the next layer.
                continue;
            }

            if (c1 != null) {
                c1.getTile().getId();
            }
            if (c2 != null) {
                c2.getTile().getId();
            }
            if (c3 != null) {
                c3.getTile().getId();
            }

            // Each cell is tested against all three points using its own origin, so a point
            // outside that cell's solid rectangle counts as clear for it.
            boolean cell1Flag = checkInBlack(w1, h1, c1, x1, y1) && checkInBlack(w1, h1, c1, x2, y2) && checkInBlack(w1, h1, c1, x3, y3);
            boolean cell2Flag = checkInBlack(w2, h2, c2, x1, y1) && checkInBlack(w2, h2, c2, x2, y2) && checkInBlack(w2, h2, c2, x3, y3);
            boolean cell3Flag = checkInBlack(w3, h3, c3, x1, y1) && checkInBlack(w3, h3, c3, x2, y2) && checkInBlack(w3, h3, c3, x3, y3);
            // Returns on the first visible wall layer that has at least one of the cells; later
            // wall layers are not consulted.
            return cell1Flag && cell2Flag && cell3Flag;
        }
        // With no visible wall layer holding a filled cell, nothing blocks.
        return true;
    }

    /***
     * check whether a point is outside the solid part of a cell
     * @param cellX column of the cell
     * @param cellY row of the cell
     * @param cell
     * @param x pixel x of the point
     * @param y pixel y of the point
     * @return false if the point lies in the solid part of the cell
     */
    public static boolean checkInBlack(int cellX, int cellY, Cell cell, int x, int y) {
        // An empty cell never blocks.
        boolean flag = true;
        if (cell != null) {
            // bx, by is the cell's pixel origin; the bounds below are inclusive pixel offsets from
            // it.
            int bx = cellX * tilewidth;
            int by = cellY * tileheight;
            int id = cell.getTile().getId();
            if(id == 2){
                // Example for id 2 at cell (2,2) with 40-pixel tiles: bx=by=80, and point (100,95)
                // lies within x 85..120 and y 80..120, so it blocks.
                if (x >= bx + 5 && x <= bx + 40 && y >= by + 0 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 5){
                if (x >= bx + 0 && x <= bx + 35 && y >= by + 0 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 13){
                if (x >= bx + 15 && x <= bx + 40 && y >= by + 0 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 16){
                if (x >= bx + 0 && x <= bx + 25 && y >= by + 0 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 23){
                if (x >= bx + 15 && x <= bx + 40 && y >= by + 0 && y <= by + 40) {
                    // This id has two solid rectangles, and a point in either one blocks.
                    flag = false;
                } else if(x >= bx + 0 && x <= bx + 40 && y >= by + 35 && y <= by + 40){
                    flag = false;
                }
            }else if(id == 26){
                if (x >= bx + 0 && x <= bx + 25 && y >= by + 34 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 27){
                if (x >= bx + 15 && x <= bx + 40 && y >= by + 34 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 30){
                if (x >= bx + 0 && x <= bx + 40 && y >= by + 20 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 38){
                if (x >= bx + 0 && x <= bx + 40 && y >= by + 34 && y <= by + 40) {
                    flag = false;
                }
            } else if(id == 49){
                if (x >= bx + 0 && x <= bx + 40 && y >= by + 34 && y <= by + 40) {
                    flag = false;
                }
            }else if(id == 50){
                if (x >= bx + 0 && x <= bx + 15 && y >= by + 0 && y <= by + 40) {
                    flag = false;
                } else if(x >= bx + 0 && x <= bx + 40 && y >= by + 35 && y <= by + 40){
                    flag = false;
                }
            } else {
                // A tile id not listed here blocks every point, even one outside the cell.
                flag = false;
            }
        }
        return flag;
    }
}
