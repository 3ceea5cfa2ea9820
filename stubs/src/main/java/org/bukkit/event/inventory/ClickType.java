// Stand-in for the server API: the mouse button of a click in an inventory.
package org.bukkit.event.inventory;

public enum ClickType {
    LEFT, MIDDLE, RIGHT
}
