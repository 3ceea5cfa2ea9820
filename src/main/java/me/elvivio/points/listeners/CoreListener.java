/*
 * Adds missing point entries to the plugin config and handles clicks in the settings menu. On
 * join, a player with no value under "Points.<name>" gets the default score, and the config is
 * saved at once. In the view whose title is the colored "Settings", every click is cancelled, and
 * only the item named with the current default score reacts, by click type.
 */
package me.elvivio.points.listeners;

import java.util.logging.Logger;

import me.elvivio.points.PointsPlus;
import me.elvivio.points.libraries.CC;

import net.md_5.bungee.api.chat.ClickEvent;
import net.md_5.bungee.api.chat.ComponentBuilder;
import net.md_5.bungee.api.chat.HoverEvent;
import net.md_5.bungee.api.chat.TextComponent;

import org.bukkit.Bukkit;
import org.bukkit.Sound;
import org.bukkit.configuration.file.FileConfiguration;
import org.bukkit.entity.Player;
import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.event.player.PlayerJoinEvent;

public class CoreListener implements Listener {

    /**
     * Read when the listener is built; joinEvent replaces it with the current config.
     */
    FileConfiguration config = PointsPlus.plugin.getConfig();
    Logger log = Bukkit.getLogger();

    // adds the default score when they don't have an entry in the config file Points section
    @EventHandler
    public void joinEvent(PlayerJoinEvent ev) {
        Player p = ev.getPlayer();
        // The config object is new after each reload, so it is read again here.
        config = PointsPlus.plugin.getConfig();
        // Entries are keyed by player name, e.g. Points.Steve; a stored 0 is not null, so it is
        // kept.
        if (config.get("Points." + p.getName()) == null) {
            config.set("Points." + p.getName(), PointsPlus.plugin.getDefaultScore());
            PointsPlus.plugin.saveConfig();
        }
    }

    @EventHandler
    public void inventoryClick(InventoryClickEvent ev) {
        Player p = (Player) ev.getWhoClicked();
        String name = ev.getView().getTitle();

        // Compared with the translated text, so the view title must carry the same color codes.
        if (name.equals(CC.translate("&3&lSettings"))) {
            // Cancelled before any other check, so clicks on empty slots are blocked too.
            ev.setCancelled(true);
            if (ev.getCurrentItem() != null) {
                // The expected name includes the current default score, so with a default of 10
                // only "Default Score: 10" with its codes matches; case is ignored.
                if (ev.getCurrentItem().getItemMeta().getDisplayName().equalsIgnoreCase(CC.translate("&f&lDefault Score: " + PointsPlus.plugin.getDefaultScore()))) {
                    switch (ev.getClick()) {
                        case LEFT:
                            p.closeInventory();
                            TextComponent textComponent = new TextComponent( CC.translate("&b/pplus settings defaultScore [value] &7(The command to change the Default Score)") );
                            textComponent.setHoverEvent(new HoverEvent(HoverEvent.Action.SHOW_TEXT, new ComponentBuilder( CC.translate("&fClick to run command!") ).create()));
                            // SUGGEST_COMMAND fills the chat box without sending it, leaving the
                            // player to replace [value].
                            textComponent.setClickEvent(new ClickEvent(ClickEvent.Action.SUGGEST_COMMAND, "/pplus settings defaultScore [value]"));
                            p.spigot().sendMessage(textComponent);
                            p.playSound(p.getLocation(), Sound.BLOCK_NOTE_BLOCK_PLING,1f,1f);
                            break;
                        case MIDDLE:
                            p.sendMessage(CC.translate("&f&lDefault score is how many points a player will have when they join and have no " +
                                    "points to begin with, or in other words, the default amount of points a player will have on their " +
                                    "first time joining."));
                            p.closeInventory();
                            break;
                        case RIGHT:

                            break;
                    }
                }
                return;
            }

        }
        return;
    }


}
