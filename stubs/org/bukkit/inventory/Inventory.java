// Stand-in for the Minecraft server's API; see README.md.
package org.bukkit.inventory;

public class Inventory {

    private final InventoryHolder holder;

    private final ItemStack[] items;

    private final String title;

    public Inventory(InventoryHolder holder, int size, String title) {
        this.holder = holder;
        this.items = new ItemStack[size];
        this.title = title;
    }

    public InventoryHolder getHolder() {
        return holder;
    }

    public String getTitle() {
        return title;
    }

    public int getSize() {
        return items.length;
    }

    public ItemStack getItem(int slot) {
        return items[slot];
    }

    public void setItem(int slot, ItemStack item) {
        items[slot] = item;
    }

    // Puts the item in the first empty slot; a full inventory leaves it out.
    public void addItem(ItemStack item) {
        // Unlike Bukkit, it doesn't merge into like stacks or return leftovers.
        for (int slot = 0; slot < items.length; slot++) {
            if (items[slot] == null) {
                items[slot] = item;
                return;
            }
        }
    }
}
