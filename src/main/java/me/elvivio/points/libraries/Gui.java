/*
 * Builds a chest-style inventory from a title, a row count and an item array. Only openGui creates
 * the inventory, so setItem, refreshGuiContents and getItem must come after it, and the setters
 * for title, rows and items apply at the next openGui.
 */
package me.elvivio.points.libraries;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Gui {

    Inventory gui;
    String guiName;
    int rows;
    ItemStack[] items;

    public Gui(String guiName,int rows, ItemStack[] items) {
        this.guiName = guiName;
        this.rows = rows;
        this.items = items;
    }

    public void setItems(ItemStack[] items) {
        this.items = items;
    }

    public void setRows(int rows) {
        this.rows = rows;
    }

    public void setGuiName(String newGuiName) {
        guiName = newGuiName;
    }

    public void setItem(ItemStack item, int slot) {
        // Writes into the open inventory only, not into items, so a later refresh or reopen puts
        // back the old slot content.
        gui.setItem(slot, item);
    }

    public void openGui(Player player) {
        // Size is rows times nine, so 3 rows give 27 slots.
        gui = Bukkit.createInventory(player, rows * 9, ChatColor.translateAlternateColorCodes('&', guiName));
        gui.setContents(items);
        player.openInventory(gui);
    }

    public void refreshGuiContents() {
        gui.setContents(items);
    }

    public String getGuiName() {
        return guiName;
    }

    public ItemStack getItem(int itemSlot) {
        return gui.getItem(itemSlot);
    }

    public int getRows() {
        return rows;
    }

}
