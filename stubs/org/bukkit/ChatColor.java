// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit;

public enum ChatColor {
    GRAY('7'), DARK_GRAY('8'), GREEN('a'), RED('c'), YELLOW('e'), GOLD('6'), WHITE('f');

    private final char code;

    ChatColor(char code) {
        this.code = code;
    }

    @Override
    public String toString() {
        return "\u00a7" + code;
    }

    // altColorChar followed by a colour or format code becomes the section sign.
    public static String translateAlternateColorCodes(char altColorChar, String text) {
        // The code's case is kept; Bukkit lowercases it.
        return text.replaceAll("\\Q" + altColorChar + "\\E(?=[0-9a-fk-orA-FK-OR])", "\u00a7");
    }
}
