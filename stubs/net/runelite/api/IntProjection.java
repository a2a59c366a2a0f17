// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface IntProjection {
	int getCameraX();

	int getCameraY();

	int getCameraZ();

	float getPitchSin();

	float getPitchCos();

	float getYawSin();

	float getYawCos();

	float[] project(float x, float y, float z);

	float[] project(float x, float y, float z, float[] out);
}
