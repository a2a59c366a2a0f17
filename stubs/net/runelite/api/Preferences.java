// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface Preferences {
	String getRememberedUsername();

	void setRememberedUsername(String username);

	boolean getHideUsername();

	int getSoundEffectVolume();

	void setSoundEffectVolume(int volume);

	int getAreaSoundEffectVolume();

	void setAreaSoundEffectVolume(int volume);
}
