// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.event.inventory;

import org.bukkit.entity.Player;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.ItemStack;

// A click on a raw slot of the inventory a player has open; slots past it are the player's own, not kept here.
public class InventoryClickEvent {

    private final Player whoClicked;

    private final Inventory view;

    private final int rawSlot;

    private boolean cancelled;

    public InventoryClickEvent(Player whoClicked, Inventory view, int rawSlot) {
        this.whoClicked = whoClicked;
        this.view = view;
        this.rawSlot = rawSlot;
    }

    public Player getWhoClicked() {
        return whoClicked;
    }

    public Inventory getView() {
        return view;
    }

    /**
     * Slots past the view give null here; Bukkit returns the player's inventory.
     */
    public Inventory getClickedInventory() {
        return rawSlot >= 0 && rawSlot < view.getSize() ? view : null;
    }

    public ItemStack getCurrentItem() {
        return getClickedInventory() == null ? null : view.getItem(rawSlot);
    }

    public int getRawSlot() {
        return rawSlot;
    }

    public void setCancelled(boolean cancelled) {
        this.cancelled = cancelled;
    }
}
