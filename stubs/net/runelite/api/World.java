// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.util.EnumSet;

public interface World {
	int getId();

	void setId(int id);

	int getIndex();

	void setIndex(int index);

	EnumSet<WorldType> getTypes();

	void setTypes(EnumSet<WorldType> types);

	int getPlayerCount();

	void setPlayerCount(int playerCount);

	int getLocation();

	void setLocation(int location);

	String getAddress();

	void setAddress(String address);

	String getActivity();

	void setActivity(String activity);
}
