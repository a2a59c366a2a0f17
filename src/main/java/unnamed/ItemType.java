/*
 * Six fixed kinds with ids 1 to 6. The class defines no equals, so two kinds are equal only when
 * they are the same instance. With the fixed constants, that holds whenever both refer to the same
 * kind.
 */
package unnamed;

/**
 * The kinds of entry stores. Each kind is a fixed shared instance that names itself by its id;
 * the stores take it at construction.
 */
public class ItemType {

	static final ItemType TYPE_1 = new ItemType(1);
	static final ItemType TYPE_2 = new ItemType(2);
	static final ItemType TYPE_3 = new ItemType(3);
	static final ItemType TYPE_4 = new ItemType(4);
	static final ItemType TYPE_5 = new ItemType(5);
	static final ItemType TYPE_6 = new ItemType(6);
	final int id;

	ItemType(int id) {
		this.id = id;
	}
}
