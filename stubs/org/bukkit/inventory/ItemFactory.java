// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.inventory;

import java.util.Objects;

import org.bukkit.inventory.meta.ItemMeta;

public class ItemFactory {

    /**
     * Only name and lore, unlike Bukkit's full meta check.
     */
    public boolean equals(ItemMeta first, ItemMeta second) {
        return Objects.equals(first.getDisplayName(), second.getDisplayName())
                && Objects.equals(first.getLore(), second.getLore());
    }
}
