// Stand-in of the host program's API: only the members that this client uses.
package net.runelite.api;

public enum GrandExchangeOfferState {
	EMPTY,
	CANCELLED_BUY,
	BUYING,
	BOUGHT,
	CANCELLED_SELL,
	SELLING,
	SOLD
}
