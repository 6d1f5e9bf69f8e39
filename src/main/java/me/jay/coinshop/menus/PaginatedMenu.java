/*
 * Builds a chest menu that is its own inventory holder, which is how menuListener routes clicks
 * back to handleMenu. open creates the inventory, lets the subclass fill it, then shows it to the
 * owner from PlayerMenuUtility.
 */
package me.jay.coinshop.menus;

import java.sql.SQLException;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.Inventory;
import org.bukkit.inventory.InventoryHolder;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

/**
 * A chest menu in pages: the outer ring holds the border and the previous (48), close (49) and next
 * (50) buttons, the 28 inner slots the items of the current page.
 */
public abstract class PaginatedMenu implements InventoryHolder {

    protected PlayerMenuUtility playerMenuUtility;

    protected Inventory inventory;

    // The page shown, from 0, and the last item index that setMenuItems reached.
    protected int page = 0;

    protected int index = 0;

    public PaginatedMenu(PlayerMenuUtility playerMenuUtility) {
        this.playerMenuUtility = playerMenuUtility;
    }

    public abstract String getMenuName();

    public abstract int getSlots();

    public abstract void handleMenu(InventoryClickEvent e) throws SQLException;

    public abstract void setMenuItems();

    public void open() {
        // The inventory has to exist before setMenuItems, which writes into it.
        inventory = Bukkit.createInventory(this, getSlots(), getMenuName());
        this.setMenuItems();
        playerMenuUtility.getOwner().openInventory(inventory);
    }

    @Override
    public Inventory getInventory() {
        return inventory;
    }

    /**
     * For a 54-slot chest: 6 rows of 9 less the top and bottom rows and both side columns leaves 4
     * × 7 = 28.
     */
    public int getMaxItemsPerPage() {
        return 28;
    }

    public void addMenuBorder() {
        for (int i = 0; i < getSlots(); i++) {
            // For 54 slots the border is 0-8, 45-53 and every slot where i % 9 is 0 or 8; slot 18
            // is border, slot 10 is the first inner slot.
            if (i < 9 || i >= getSlots() - 9 || i % 9 == 0 || i % 9 == 8) {
                inventory.setItem(i, makeItem(Material.GRAY_STAINED_GLASS_PANE, " "));
            }
        }
        // Set after the border so they replace panes in the bottom row, which is 45-53 only when
        // getSlots is 54.
        inventory.setItem(48, makeItem(Material.ARROW, ChatColor.GREEN + "Previous Page"));
        inventory.setItem(49, makeItem(Material.BARRIER, ChatColor.RED + "Close"));
        inventory.setItem(50, makeItem(Material.ARROW, ChatColor.GREEN + "Next Page"));
    }

    private ItemStack makeItem(Material material, String displayName) {
        ItemStack item = new ItemStack(material, 1);
        ItemMeta meta = item.getItemMeta();
        meta.setDisplayName(displayName);
        item.setItemMeta(meta);
        return item;
    }
}
