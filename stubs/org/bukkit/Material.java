// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit;

public enum Material {
    ARROW, BARRIER, GRAY_STAINED_GLASS_PANE, DIAMOND, GOLDEN_APPLE, IRON_SWORD
}
