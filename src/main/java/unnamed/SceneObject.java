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

/**
 * Scene object whose coordinates, config and hash are kept in scaled form in their fields; read
 * them through the getters, because the raw fields differ from what those return.
 */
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
	
	public void setConfig(int var1)
	{
		this.config = var1 * 991889329;
	}
	
	@Override
	public WorldView2 getWorldView()
	{
		// Resolves the world view from bits 52 to 63 of the hash; see getWorldViewId.
		return WorldView2.byId(this.getWorldViewId());
	}
	
	@Override
	public int getConfig()
	{
		return this.config * -1557339823;
	}
	
	/**
	 * Returns null with no renderable, the renderable itself when it is already ModelData, and
	 * otherwise whatever the renderable yields as its model.
	 */
	public ModelData getModel()
	{
		Renderable var0 = this.getRenderable();
		if (var0 == null)
		{
			return null;
		}
		else if (var0 instanceof ModelData)
		{
			return (ModelData) var0;
		}
		else
		{
			return var0.getModel();
		}
	}
	
	public void setZ(int var1)
	{
		this.z = var1 * -1312339561;
	}
	
	@Override
	public Point getCanvasLocation(int var1)
	{
		return Perspective.localToCanvas(ClientHost.clientInstance, this.getLocalLocation(), this.getPlane(), var1);
	}
	
	int configValue()
	{
		return this.config * -1557339823;
	}
	
	public static boolean hasDefaultScale(Entity var0)
	{
		// Exact float equality, so only a scale stored as exactly 0.01f counts.
		return 0.01f == var0.scale;
	}
	
	@Override
	public Polygon getCanvasTilePoly()
	{
		// A plain object covers a single tile; only a BitField spans several.
		int var1 = 1;
		int var2 = 1;
		if ((Object) this instanceof BitField)
		{
			BitField var3 = (BitField) (Object) this;
			// Ends are inclusive, so start 10 and end 11 give a width of 2 tiles.
			var1 = var3.endX * -1751559301 - var3.startX * 1433102381 + 1;
			var2 = var3.endY * -1660401663 - var3.startY * -723022205 + 1;
		}
		
		return Perspective.getCanvasTileAreaPoly(ClientHost.clientInstance, this.getLocalLocation(), var1, var2, this.getPlane(), 0);
	}
	
	void setConfigChecked(int var1, byte var2)
	{
		try
		{
			this.config = var1 * 991889329;
		}
		catch (RuntimeException var4)
		{
			throw FriendsManager.wrapException(var4, "eu.af(" + ')');
		}
	}
	
	void setConfigDirect(int var1)
	{
		this.config = var1 * 62934300;
	}
	
	@Override
	public Point getCanvasLocation()
	{
		return this.getCanvasLocation(0);
	}
	
	@Override
	public Shape getClickbox()
	{
		// Passes the same scaled reads that getX, getY and getZ use, so the clickbox lines up with
		// the object's location.
		return Perspective.getClickbox(ClientHost.clientInstance, this.getWorldView(), this.getModel(), 0, this.x * -1440016847, this.y * -823422745, this.z * -2094021081);
	}
	
	int configRaw()
	{
		return this.config * 1212685940;
	}
	
	@Override
	public Point getCanvasTextLocation(Graphics2D var1, String var2, int var3)
	{
		return Perspective.getCanvasTextLocation(ClientHost.clientInstance, var1, this.getLocalLocation(), var2, var3);
	}
	
	@Override
	public int getPlane()
	{
		return this.plane;
	}
	
	public void setRenderable(Renderable var1)
	{
		this.renderable = var1;
	}
	
	@Override
	public int getZ()
	{
		return this.z * -2094021081;
	}
	
	void setConfigAlt(int var1)
	{
		this.config = -377862364 * var1;
	}
	
	@Override
	public int getId()
	{
		long var2 = this.getHash();
		// The id is the 32 bits from bit 20 to bit 51 of the hash; a hash of 5L << 20 gives id 5.
		int var4 = (int) (var2 >>> 20 & 4294967295L);
		return var4;
	}
	
	public void setY(int var1)
	{
		this.y = var1 * 1280082647;
	}
	
	public static int getConfigFrom(Actor4 var0)
	{
		return 78040271 * var0.slotData.scale;
	}
	
	@Nullable
	@Override
	public String getOpOverride(int var1)
	{
		// No ops list for this hash means no override, so null is returned.
		FlaggedStringList var5 = this.getWorldView().getObjectOps(this.getHash());
		if (var5 == null)
		{
			return null;
		}
		else
		{
			String var6 = var5.getStringByIndex(var1);
			return var6;
		}
	}
	
	@Override
	public int getX()
	{
		return this.x * -1440016847;
	}
	
	void setConfigFast(int var1)
	{
		this.config = var1 * 991889329;
	}
	
	@Override
	public Shape getConvexHull()
	{
		ModelData var1 = this.getModel();
		if (var1 == null)
		{
			return null;
		}
		else
		{
			int var5 = this.getX();
			int var6 = this.getY();
			// Height offset passed to the outline is always 0.
			byte var7 = 0;
			int var8 = this.getZ();
			Shape var9 = var1.getOutline(this.getWorldView(), var5, var6, var7, var8);
			return var9;
		}
	}
	
	public void setHash(long var1)
	{
		this.hash = var1 * 2432391794610649939L;
	}
	
	@Override
	public boolean isOpShown(int var1)
	{
		// With no ops list every op counts as shown.
		FlaggedStringList var5 = this.getWorldView().getObjectOps(this.getHash());
		if (var5 == null)
		{
			return true;
		}
		else
		{
			boolean var6 = var5.isFlagAt(var1);
			return var6;
		}
	}
	
	public void setX(int var1)
	{
		this.x = var1 * -1863417135;
	}
	
	public int getWorldViewId()
	{
		long var2 = this.getHash();
		// Bits 52 to 63 of the hash; 3L << 52 gives world view 3.
		int var4 = (int) (var2 >> 52 & 4095L);
		// all twelve bits set means no world view id
		if (var4 == 4095L)
		{
			var4 = -1;
		}
		
		return var4;
	}
	
	@Override
	public Point getMinimapLocation()
	{
		return Perspective.localToMinimap(ClientHost.clientInstance, this.getLocalLocation());
	}
	
	@Override
	public WorldPoint getWorldLocation()
	{
		WorldView2 var1 = WorldView2.byId(this.getWorldViewId());
		// An id that resolves to no entry falls back to the current zone.
		if (var1 == null)
		{
			var1 = DayTime.currentEntry;
		}
		
		int var2;
		int var3;
		int var4;
		int var5;
		if ((Object) this instanceof BitField)
		{
			BitField var6 = (BitField) (Object) this;
			var2 = var6.startX * 1433102381;
			var3 = var6.startY * -723022205;
			var4 = var6.endX * -1751559301 - var2;
			var5 = var6.endY * -1660401663 - var3;
			// Uses the centre of the span with integer division: start 10 and end 13 give 10 + 3 /
			// 2 = 11.
			return WorldPoint.fromScene(var1, var2 + var4 / 2, var3 + var5 / 2, this.getPlane());
		}
		else
		{
			var2 = this.getX();
			var3 = this.getY();
			// Other objects convert from their local coordinates instead of scene tiles.
			return WorldPoint.fromLocal(var1, var2, var3, this.getPlane());
		}
	}
	
	public static int readConfig(SceneObject var0, int var1)
	{
		if (var0 == null)
		{
			var0.getXRaw(var1);
		}
		
		try
		{
			return var0.config * -1557339823;
		}
		catch (RuntimeException var3)
		{
			throw FriendsManager.wrapException(var3, "eu.ag(" + ')');
		}
	}
	
	SceneObject()
	{
	}
	
	static final void updateClientState(int var0)
	{
		try
		{
			CacheHolder.setMusicAndAreaVolumes(Slot2.handler, Skeleton.renderer.getMusicVolume(752246171), Skeleton.renderer.getAreaVolume((byte) 69), -1763180196);
			// Polls only after the current music and area volumes have been handed on.
			int var2 = Slot2.handler.getMusicVolume((byte) (-65));
			if (0 == var2)
			{
				// A zero poll result flushes the scene lists and clears the pending flag only when
				// var0 is below this bound; otherwise it returns with nothing changed.
				if (var0 >= -184848936)
				{
					return;
				}
				
				SceneBuilder.flushSceneLists(0, 0, -2060005478);
				client.pendingUpdate = false;
			}
			else
			{
				if (0 == var2)
				{
					if (var0 >= -184848936)
					{
						throw new IllegalStateException();
					}
					
					int var5;
					if (!SelectionRegistry.activeItems.isEmpty())
					{
						if (var0 >= -184848936)
						{
							throw new IllegalStateException();
						}
						
						var5 = 1;
					}
					else
					{
						var5 = 0;
					}
					
					int var6 = var5;
					if (var6 != 0)
					{
						if (var0 >= -184848936)
						{
							throw new IllegalStateException();
						}
						
						EntryRecordComparator.refreshNodes(MoveHelper.currentPanel, var2, -524883837);
						client.pendingUpdate = false;
						return;
					}
				}
				
				// Nonzero results go to the general state handler.
				SelectionRegistry.updateSelectionState(var2);
			}
		}
		catch (RuntimeException var7)
		{
			throw FriendsManager.wrapException(var7, "eu.go(" + ')');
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
		// The local point carries the world view id, which is -1 when the hash holds all twelve
		// bits set.
		return new LocalPoint(this.getX(), this.getY(), this.getWorldViewId());
	}
	
	@Override
	public int getY()
	{
		return this.y * -823422745;
	}
	
	public static boolean isTileInArea(ChunkMap var0, int var1, int var2, int var3, int var4)
	{
		if (var0 == null)
		{
			var0.setBounds(var1, var1, var1, var1);
		}
		
		boolean var5 = var0.contains(var0.bounds, var1, var2, var3, var4);
		return var5;
	}
	
	@Override
	public long getHash()
	{
		return this.hash * 5040257161430188251L;
	}
	
	int getXRaw(int var1)
	{
		try
		{
			return this.x * -1557339823;
		}
		catch (RuntimeException var3)
		{
			throw FriendsManager.wrapException(var3, "eu.ag(" + ')');
		}
	}
}
