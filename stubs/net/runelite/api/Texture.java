// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface Texture {
	int[] getPixels();

	int getAnimationDirection();

	int getAnimationSpeed();

	boolean isLoaded();

	float getU();

	void setU(float u);

	float getV();

	void setV(float v);
}
