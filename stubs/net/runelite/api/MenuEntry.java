// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

import java.util.function.Consumer;

public interface MenuEntry {
	String getOption();

	MenuEntry setOption(String option);

	String getTarget();

	MenuEntry setTarget(String target);

	int getIdentifier();

	MenuEntry setIdentifier(int identifier);

	MenuAction getType();

	MenuEntry setType(MenuAction type);

	int getParam0();

	MenuEntry setParam0(int param0);

	int getParam1();

	MenuEntry setParam1(int param1);

	int getItemId();

	MenuEntry setItemId(int itemId);

	boolean isForceLeftClick();

	MenuEntry setForceLeftClick(boolean forceLeftClick);

	int getWorldViewId();

	MenuEntry setWorldViewId(int worldViewId);

	boolean isDeprioritized();

	MenuEntry setDeprioritized(boolean deprioritized);

	Consumer<MenuEntry> onClick();

	MenuEntry onClick(Consumer<MenuEntry> callback);

	NPC getNpc();

	Player getPlayer();

	Actor getActor();

	Menu getSubMenu();

	Menu createSubMenu();

	void deleteSubMenu();
}
