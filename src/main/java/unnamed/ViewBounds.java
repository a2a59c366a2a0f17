/*
 * Plain holder of integer origin, extent, edge, padding, inner size, step, weight and offset
 * fields, plus a static read of a model's hidden flag.
 */
package unnamed;

public final class ViewBounds
{
	int originY;
	
	int originX;
	
	int minX;
	
	int minY;
	
	int maxX;
	
	int maxY;
	
	int left;
	
	int top;
	
	int right;
	
	int bottom;
	
	int padX;
	
	int padY;
	
	int innerW;
	
	int innerH;
	
	int stepX;
	
	int stepY;
	
	int weight;
	
	int offset;
	
	public static boolean isHidden(Model2 model)
	{
		return model.hidden;
	}
	
	ViewBounds()
	{
	}
}
