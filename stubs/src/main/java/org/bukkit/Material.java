// Stand-in for the server API: the item types the plugin uses.
package org.bukkit;

public enum Material {
    GRAY_STAINED_GLASS_PANE, PURPLE_DYE
}
