package unnamed;

public class Widget2 extends Node3 implements net.runelite.api.widgets.Widget {
}
