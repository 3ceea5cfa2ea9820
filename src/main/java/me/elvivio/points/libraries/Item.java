package me.elvivio.points.libraries;

import java.util.ArrayList;

import org.bukkit.Material;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class Item {

    ItemStack item;
    ItemMeta meta;
    ArrayList<String> lore = new ArrayList<>();

    // The name is shown translated, so menu clicks can match it with CC.translate.
    public Item(String name, Material material, String lore) {
        this.item = new ItemStack(material);
        this.meta = item.getItemMeta();
        meta.setDisplayName(CC.translate(name));
        AddLore(lore);
    }

    // Lore lines are shown in the order they are added.
    public void AddLore(String line) {
        lore.add(line);
        meta.setLore(lore);
        item.setItemMeta(meta);
    }

    public ItemStack getItem() {
        return item;
    }

}
