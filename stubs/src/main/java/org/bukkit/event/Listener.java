// Stand-in for the server API: a class whose @EventHandler methods receive events.
package org.bukkit.event;

public interface Listener {
}
