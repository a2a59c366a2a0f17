// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public interface GrandExchangeOffer {
	int getQuantitySold();

	int getItemId();

	int getTotalQuantity();

	int getPrice();

	int getSpent();

	GrandExchangeOfferState getState();
}
