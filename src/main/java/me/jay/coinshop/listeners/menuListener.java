package me.jay.coinshop.listeners;

import java.sql.SQLException;

import me.jay.coinshop.menus.PaginatedMenu;

import org.bukkit.event.EventHandler;
import org.bukkit.event.Listener;
import org.bukkit.event.inventory.InventoryClickEvent;

public class menuListener implements Listener {

    // Clicks in a plugin menu go to that menu; clicks in any other inventory are left alone.
    @EventHandler
    public void onMenuClick(InventoryClickEvent e) {
        // A click outside the window has no clicked inventory, so it is checked for null first.
        if (e.getClickedInventory() != null && e.getClickedInventory().getHolder() instanceof PaginatedMenu menu) {
            try {
                menu.handleMenu(e);
            } catch (SQLException ex) {
                // The handler cannot throw SQLException, so it is rethrown unchecked.
                throw new RuntimeException(ex);
            }
        }
    }
}
