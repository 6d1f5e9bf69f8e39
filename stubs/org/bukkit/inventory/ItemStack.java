// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.inventory;

import java.util.Map;

import org.bukkit.Material;
import org.bukkit.inventory.meta.ItemMeta;

// An item kind and count with its name and lore; this stand-in keeps no damage or enchantments.
public class ItemStack {

    private final Material type;

    private final int amount;

    private ItemMeta meta;

    public ItemStack(Material type, int amount) {
        this.type = type;
        this.amount = amount;
    }

    public ItemMeta getItemMeta() {
        return meta == null ? new ItemMeta() : meta;
    }

    public void setItemMeta(ItemMeta meta) {
        this.meta = meta;
    }

    public boolean hasItemMeta() {
        return meta != null;
    }

    public Material getType() {
        return type;
    }

    public int getAmount() {
        return amount;
    }

    public short getDurability() {
        return 0;
    }

    public Map<Object, Integer> getEnchantments() {
        return Map.of();
    }
}
