// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): chat colours as their § codes.
package org.bukkit;

public enum ChatColor {
    GREEN('a'), LIGHT_PURPLE('d'), RED('c'), YELLOW('e'), GOLD('6'), GRAY('7'), DARK_GRAY('8'), BOLD('l');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    public static String stripColor(String input) {
        return input == null ? null : input.replaceAll("(?i)\u00a7[0-9a-fk-orx]", "");
    }
}
