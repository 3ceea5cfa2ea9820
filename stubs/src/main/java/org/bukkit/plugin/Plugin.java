// Stand-in for the server API: a plugin the server has loaded.
package org.bukkit.plugin;

public interface Plugin {
    String getName();
}
