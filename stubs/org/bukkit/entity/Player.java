// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.entity;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

import org.bukkit.command.CommandSender;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

public class Player extends CommandSender {

    private Inventory openInventory;

    public Player(String name) {
        super(name);
    }

    // The UUID a server in offline mode gives.
    public UUID getUniqueId() {
        return UUID.nameUUIDFromBytes(("OfflinePlayer:" + getName()).getBytes(StandardCharsets.UTF_8));
    }

    /**
     * Gives null when no chest is open; Bukkit returns the player's own view instead.
     */
    public Inventory getOpenInventory() {
        return openInventory;
    }

    // Shows the title and each filled slot, as the player would see the chest.
    public void openInventory(Inventory inventory) {
        openInventory = inventory;
        System.out.println("[" + getName() + "] opens " + inventory.getTitle());
        for (int slot = 0; slot < inventory.getSize(); slot++) {
            ItemStack item = inventory.getItem(slot);
            if (item != null) {
                System.out.println("  " + slot + ": " + item.getItemMeta().getDisplayName() + " "
                        + String.join(" ", item.getItemMeta().getLore()));
            }
        }
    }

    public void closeInventory() {
        openInventory = null;
        System.out.println("[" + getName() + "] closes the inventory");
    }
}
