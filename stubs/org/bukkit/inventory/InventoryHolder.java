// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.inventory;

public interface InventoryHolder {

    Inventory getInventory();
}
