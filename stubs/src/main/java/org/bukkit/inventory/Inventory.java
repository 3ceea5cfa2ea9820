// Stand-in for the server API: a titled chest of item slots.
package org.bukkit.inventory;

import java.util.Arrays;

public class Inventory {
    private final ItemStack[] contents;
    final String title;

    public Inventory(int size, String title) {
        this.contents = new ItemStack[size];
        this.title = title;
    }

    public void setContents(ItemStack[] items) {
        if (items.length > contents.length) {
            throw new IllegalArgumentException("Too many items for " + contents.length + " slots");
        }
        Arrays.fill(contents, null);
        System.arraycopy(items, 0, contents, 0, items.length);
    }

    public void setItem(int index, ItemStack item) {
        contents[index] = item;
    }

    public ItemStack getItem(int index) {
        return contents[index];
    }

    // The title, the size and the display name of each item by slot.
    @Override
    public String toString() {
        StringBuilder text = new StringBuilder("\"" + title + "\" (" + contents.length + " slots)");
        for (int slot = 0; slot < contents.length; slot++) {
            if (contents[slot] != null) {
                text.append(" ").append(slot).append("=\"").append(contents[slot].getItemMeta().getDisplayName()).append("\"");
            }
        }
        return text.toString();
    }
}
