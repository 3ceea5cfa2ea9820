package me.elvivio.points.libraries;

import org.bukkit.ChatColor;

public class CC {
    // adds all the colors in your string :)
    public static String translate(String msg) {
        // Only an '&' before a valid color or format code is replaced.
        return ChatColor.translateAlternateColorCodes('&', msg);
    }
}
