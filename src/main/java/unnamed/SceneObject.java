/*
 * A tile object exposed through RuneLite's GroundObject and TileObject interfaces. Setters
 * multiply x, y, z, config and hash by one constant, and getters multiply by another, so the raw
 * fields and getter results differ and callers should use the getters. The 64-bit hash carries the
 * object id in bits 20 to 51 and the world view id in bits 52 to 63. getLocalLocation joins x, y
 * and that id, and the canvas, minimap, tile polygon and text location methods hand it with
 * ClientHost.clientInstance to Perspective. getModel unwraps the renderable for the clickbox and
 * convex hull. Instances that are also BitField span a rectangle of tiles.
 */
package unnamed;

import java.awt.Graphics2D;
import java.awt.Polygon;
import java.awt.Shape;

import javax.annotation.Nullable;

import net.runelite.api.GroundObject;
import net.runelite.api.Perspective;
import net.runelite.api.Point;
import net.runelite.api.TileObject;
import net.runelite.api.coords.LocalPoint;
import net.runelite.api.coords.WorldPoint;

public final class SceneObject implements GroundObject, TileObject
{
	static final int DEFAULT_SIZE = 9;
	
	public static final int FLAGS_MASK = 46;
	
	public int plane;
	
	public long hash;
	
	public Renderable renderable;
	
	int z;
	
	int y;
	
	int x;
	
	int config;
	
	public void setConfig(int value)
	{
		this.config = value * 991889329;
	}
	
	@Override
	public WorldView2 getWorldView()
	{
		return WorldView2.byId(this.getWorldViewId());
	}
	
	@Override
	public int getConfig()
	{
		return this.config * -1557339823;
	}
	
	/**
	 * A null renderable gives a null model, which getConvexHull turns into a null hull. A
	 * renderable that is itself ModelData is returned directly, and any other renderable is asked
	 * for its model.
	 */
	public ModelData getModel()
	{
		Renderable renderable = this.getRenderable();
		if (renderable == null)
		{
			return null;
		}
		else if (renderable instanceof ModelData)
		{
			return (ModelData) renderable;
		}
		else
		{
			return renderable.getModel();
		}
	}
	
	public void setZ(int value)
	{
		this.z = value * -1312339561;
	}
	
	@Override
	public Point getCanvasLocation(int zOffset)
	{
		return Perspective.localToCanvas(ClientHost.clientInstance, this.getLocalLocation(), this.getPlane(), zOffset);
	}
	
	int configValue()
	{
		return this.config * -1557339823;
	}
	
	/**
	 * This is an exact float comparison, so it is true only when the scale is bit-equal to 0.01f.
	 */
	public static boolean hasDefaultScale(Entity entity)
	{
		return 0.01f == entity.scale;
	}
	
	@Override
	public Polygon getCanvasTilePoly()
	{
		int tilesX = 1;
		int tilesY = 1;
		// For a BitField the tile count is inclusive on both ends; for example, start 3 and end 5
		// give 3 tiles. Every other object covers a single tile.
		if ((Object) this instanceof BitField)
		{
			BitField bitField = (BitField) (Object) this;
			tilesX = bitField.endX * -1751559301 - bitField.startX * 1433102381 + 1;
			tilesY = bitField.endY * -1660401663 - bitField.startY * -723022205 + 1;
		}
		
		return Perspective.getCanvasTileAreaPoly(ClientHost.clientInstance, this.getLocalLocation(), tilesX, tilesY, this.getPlane(), 0);
	}
	
	void setConfigChecked(int value, byte guard)
	{
		try
		{
			this.config = value * 991889329;
		}
		catch (RuntimeException exception)
		{
			throw FriendsManager.wrapException(exception, "eu.af(" + ')');
		}
	}
	
	/**
	 * This uses a different constant than setConfig, setConfigChecked and setConfigFast.
	 */
	void setConfigDirect(int value)
	{
		this.config = value * 62934300;
	}
	
	@Override
	public Point getCanvasLocation()
	{
		return this.getCanvasLocation(0);
	}
	
	@Override
	public Shape getClickbox()
	{
		// The model passed may be null when there is no renderable. The coordinates are read
		// through the same constants that getX, getY and getZ use.
		return Perspective.getClickbox(ClientHost.clientInstance, this.getWorldView(), this.getModel(), 0, this.x * -1440016847, this.y * -823422745, this.z * -2094021081);
	}
	
	int configRaw()
	{
		return this.config * 1212685940;
	}
	
	@Override
	public Point getCanvasTextLocation(Graphics2D graphics, String text, int zOffset)
	{
		return Perspective.getCanvasTextLocation(ClientHost.clientInstance, graphics, this.getLocalLocation(), text, zOffset);
	}
	
	@Override
	public int getPlane()
	{
		return this.plane;
	}
	
	public void setRenderable(Renderable value)
	{
		this.renderable = value;
	}
	
	@Override
	public int getZ()
	{
		return this.z * -2094021081;
	}
	
	void setConfigAlt(int value)
	{
		this.config = -377862364 * value;
	}
	
	@Override
	public int getId()
	{
		// The unsigned shift followed by the 32-bit mask keeps bits 20 to 51; for example, a hash
		// of 0x300000 gives id 3.
		long tag = this.getHash();
		return (int) (tag >>> 20 & 4294967295L);
	}
	
	public void setY(int value)
	{
		this.y = value * 1280082647;
	}
	
	public static int getConfigFrom(Actor4 actor)
	{
		return 78040271 * actor.slotData.scale;
	}
	
	@Nullable
	@Override
	public String getOpOverride(int index)
	{
		// Ops are looked up by this object's hash on its world view, and an object with no list
		// gives null for every index.
		FlaggedStringList ops = this.getWorldView().getObjectOps(this.getHash());
		if (ops == null)
		{
			return null;
		}
		else
		{
			return ops.getStringByIndex(index);
		}
	}
	
	@Override
	public int getX()
	{
		return this.x * -1440016847;
	}
	
	void setConfigFast(int value)
	{
		this.config = value * 991889329;
	}
	
	@Override
	public Shape getConvexHull()
	{
		ModelData model = this.getModel();
		if (model == null)
		{
			return null;
		}
		else
		{
			int localX = this.getX();
			int localY = this.getY();
			byte heightOffset = 0;
			int localZ = this.getZ();
			return model.getOutline(this.getWorldView(), localX, localY, heightOffset, localZ);
		}
	}
	
	public void setHash(long value)
	{
		this.hash = value * 2432391794610649939L;
	}
	
	@Override
	public boolean isOpShown(int index)
	{
		// With no ops list for the hash, every op counts as shown.
		FlaggedStringList ops = this.getWorldView().getObjectOps(this.getHash());
		if (ops == null)
		{
			return true;
		}
		else
		{
			return ops.isFlagAt(index);
		}
	}
	
	public void setX(int value)
	{
		this.x = value * -1863417135;
	}
	
	public int getWorldViewId()
	{
		long tag = this.getHash();
		// The arithmetic shift copies the sign into the upper bits, but the 4095 mask keeps only
		// bits 52 to 63; for example, a top twelve bits of 0x005 give 5.
		int id = (int) (tag >> 52 & 4095L);
		// all twelve bits set means no world view id
		if (id == 4095L)
		{
			id = -1;
		}
		
		return id;
	}
	
	@Override
	public Point getMinimapLocation()
	{
		return Perspective.localToMinimap(ClientHost.clientInstance, this.getLocalLocation());
	}
	
	@Override
	public WorldPoint getWorldLocation()
	{
		// Falls back to DayTime.currentEntry when no view is found for the id.
		WorldView2 view = WorldView2.byId(this.getWorldViewId());
		if (view == null)
		{
			view = DayTime.currentEntry;
		}
		
		int posX;
		int posY;
		int spanX;
		int spanY;
		// A BitField is placed at the center of its rectangle in scene coordinates, and integer
		// division rounds toward the start. For example, start 10 and end 13 give a span of 3 and
		// a center of 10 + 1 = 11. Other objects convert their local x and y with fromLocal
		// instead.
		if ((Object) this instanceof BitField)
		{
			BitField bitField = (BitField) (Object) this;
			posX = bitField.startX * 1433102381;
			posY = bitField.startY * -723022205;
			spanX = bitField.endX * -1751559301 - posX;
			spanY = bitField.endY * -1660401663 - posY;
			return WorldPoint.fromScene(view, posX + spanX / 2, posY + spanY / 2, this.getPlane());
		}
		else
		{
			posX = this.getX();
			posY = this.getY();
			return WorldPoint.fromLocal(view, posX, posY, this.getPlane());
		}
	}
	
	public static int readConfig(SceneObject object, int guard)
	{
		if (object == null)
		{
			object.getXRaw(guard);
		}
		
		try
		{
			return object.config * -1557339823;
		}
		catch (RuntimeException exception)
		{
			throw FriendsManager.wrapException(exception, "eu.ag(" + ')');
		}
	}
	
	SceneObject()
	{
	}
	
	/**
	 * Hands the renderer's music and area volumes to Slot2.handler through CacheHolder, then reads
	 * the handler's music volume back. A zero result may flush the scene lists as the comment
	 * below describes.
	 */
	static final void updateClientState(int guard)
	{
		try
		{
			CacheHolder.setMusicAndAreaVolumes(Slot2.handler, Skeleton.renderer.getMusicVolume(752246171), Skeleton.renderer.getAreaVolume((byte) 69), -1763180196);
			// Polls only after the current music and area volumes have been handed on.
			int musicVolume = Slot2.handler.getMusicVolume((byte) (-65));
			if (0 == musicVolume)
			{
				// A zero poll result flushes the scene lists and clears the pending flag only when
				// guard is below this bound; otherwise it returns with nothing changed.
				if (guard >= -184848936)
				{
					return;
				}
				
				SceneBuilder.flushSceneLists(0, 0, -2060005478);
				client.pendingUpdate = false;
			}
			else
			{
				if (0 == musicVolume)
				{
					if (guard >= -184848936)
					{
						throw new IllegalStateException();
					}
					
					int hasItems;
					if (!SelectionRegistry.activeItems.isEmpty())
					{
						if (guard >= -184848936)
						{
							throw new IllegalStateException();
						}
						
						hasItems = 1;
					}
					else
					{
						hasItems = 0;
					}
					
					int itemsFlag = hasItems;
					if (itemsFlag != 0)
					{
						if (guard >= -184848936)
						{
							throw new IllegalStateException();
						}
						
						EntryRecordComparator.refreshNodes(MoveHelper.currentPanel, musicVolume, -524883837);
						client.pendingUpdate = false;
						return;
					}
				}
				
				// A nonzero music volume reaches here and is passed on to
				// SelectionRegistry.updateSelectionState. Every RuntimeException is rethrown
				// wrapped with a fixed tag.
				SelectionRegistry.updateSelectionState(musicVolume);
			}
		}
		catch (RuntimeException exception)
		{
			throw FriendsManager.wrapException(exception, "eu.go(" + ')');
		}
	}
	
	@Override
	public Renderable getRenderable()
	{
		return this.renderable;
	}
	
	@Override
	public LocalPoint getLocalLocation()
	{
		// The world view id from the hash becomes the third argument, so an all-ones id field
		// gives -1 here.
		return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
	}
	
	@Override
	public int getY()
	{
		return this.y * -823422745;
	}
	
	public static boolean isTileInArea(ChunkMap map, int x, int y, int x2, int y2)
	{
		if (map == null)
		{
			map.setBounds(x, x, x, x);
		}
		
		// The test runs against the map's own bounds field.
		return map.contains(map.bounds, x, y, x2, y2);
	}
	
	@Override
	public long getHash()
	{
		return this.hash * 5040257161430188251L;
	}
	
	int getXRaw(int guard)
	{
		try
		{
			return this.x * -1557339823;
		}
		catch (RuntimeException exception)
		{
			throw FriendsManager.wrapException(exception, "eu.ag(" + ')');
		}
	}
}
