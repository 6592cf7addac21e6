/*
 * Helpers that build TiledMaps for collision tests. map() sets 40-pixel tile width and height
 * properties, layer() adds a 10×10 layer of 40-pixel cells with a name and a visibility, and put()
 * places a tile of a given id in one cell. Layers join the map in call order, so a later layer()
 * comes after earlier ones in the map's layer list.
 */
package uoff.game.monkey.run;

import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.maps.tiled.TiledMap;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer;
import com.badlogic.gdx.maps.tiled.TiledMapTileLayer.Cell;
import com.badlogic.gdx.maps.tiled.tiles.StaticTiledMapTile;

/** Builds small maps of 40×40 tiles in tests; none of these classes needs libGDX's natives. */
class TileMaps {

    static TiledMap map() {
        TiledMap map = new TiledMap();
        map.getProperties().put("tilewidth", 40);
        map.getProperties().put("tileheight", 40);
        return map;
    }

    static TiledMapTileLayer layer(TiledMap map, String name, boolean visible) {
        TiledMapTileLayer layer = new TiledMapTileLayer(10, 10, 40, 40);
        layer.setName(name);
        layer.setVisible(visible);
        map.getLayers().add(layer);
        return layer;
    }

    static void put(TiledMapTileLayer layer, int column, int row, int id) {
        StaticTiledMapTile tile = new StaticTiledMapTile(new TextureRegion());
        tile.setId(id);
        Cell cell = new Cell();
        cell.setTile(tile);
        layer.setCell(column, row, cell);
    }
}
