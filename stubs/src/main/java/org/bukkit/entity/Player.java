// Stand-in for the server API: an online player, who keeps in order all that they receive.
package org.bukkit.entity;

import java.util.ArrayList;
import java.util.List;

import net.md_5.bungee.api.chat.BaseComponent;
import net.md_5.bungee.api.chat.ClickEvent;

import org.bukkit.Bukkit;
import org.bukkit.Location;
import org.bukkit.Sound;
import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryView;

public class Player implements CommandSender {
    private final String name;
    private final List<String> permissions;
    private final List<String> received = new ArrayList<>();
    private final Location location = new Location();
    private InventoryView openInventory;

    public Player(String name, List<String> permissions) {
        this.name = name;
        this.permissions = permissions;
    }

    public String getName() {
        return name;
    }

    /**
     * Only exact entries of the given list count; Bukkit also applies operator status and
     * permission defaults.
     */
    public boolean hasPermission(String permission) {
        return permissions.contains(permission);
    }

    @Override
    public void sendMessage(String message) {
        receive(message);
    }

    public Spigot spigot() {
        return new Spigot();
    }

    public void playSound(Location location, Sound sound, float volume, float pitch) {
        receive("sound " + sound);
    }

    public Location getLocation() {
        return location;
    }

    public InventoryView openInventory(Inventory inventory) {
        openInventory = new InventoryView(inventory);
        receive("menu opened: " + inventory);
        return openInventory;
    }

    /**
     * Null before any menu opens and after closing, where Bukkit gives the player's own inventory
     * view.
     */
    public InventoryView getOpenInventory() {
        return openInventory;
    }

    public void closeInventory() {
        openInventory = null;
        receive("menu closed");
    }

    public List<String> getReceived() {
        return received;
    }

    private void receive(String line) {
        received.add(line);
        Bukkit.getServer().show("[" + name + "] " + line);
    }

    public class Spigot {
        // A chat component, with the action and command that a click on it has.
        public void sendMessage(BaseComponent component) {
            ClickEvent click = component.getClickEvent();
            receive(component.toPlainText() + (click == null ? "" : " {click: " + click.getAction() + " " + click.getValue() + "}"));
        }
    }
}
