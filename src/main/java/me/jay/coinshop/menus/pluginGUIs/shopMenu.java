package me.jay.coinshop.menus.pluginGUIs;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import me.jay.coinshop.CoinShop;
import me.jay.coinshop.menus.PaginatedMenu;
import me.jay.coinshop.menus.PlayerMenuUtility;

import org.bukkit.Bukkit;
import org.bukkit.ChatColor;
import org.bukkit.Material;
import org.bukkit.command.ConsoleCommandSender;
import org.bukkit.entity.Player;
import org.bukkit.event.inventory.InventoryClickEvent;
import org.bukkit.inventory.ItemStack;
import org.bukkit.inventory.meta.ItemMeta;

public class shopMenu extends PaginatedMenu {
    HashMap<Integer, ItemStack> items = new HashMap<>();

    private final CoinShop plugin;

    public shopMenu(PlayerMenuUtility playerMenuUtility, CoinShop plugin) {
        super(playerMenuUtility);
        this.plugin = plugin;
    }

    @Override
    public String getMenuName() {
        return Color("&6CoinShop");
    }

    @Override
    public int getSlots() {
        return 54;
    }

    @SuppressWarnings("ConstantConditions")
    @Override
    public void handleMenu(InventoryClickEvent e) throws SQLException {

        // Clicks are only handled when the open view's title matches this menu's translated name;
        // any other inventory is left untouched.
        if (!e.getView().getTitle().equalsIgnoreCase(ChatColor.translateAlternateColorCodes('&', getMenuName()))) return;

        // Cancelling stops the player from taking or moving items out of the shop.
        e.setCancelled(true);

        int slot = e.getRawSlot();

        if(slot == 48){
            if(page == 0){
                e.getWhoClicked().sendMessage(ChatColor.GRAY + "You are already on the first page.");
            }else{
                page = page - 1;
                super.open();
            }
        }else if(slot == 49){
            e.getWhoClicked().closeInventory();
        }else if(slot == 50){
            // Advances only while items remain past the pages shown so far.
            if(items.size() > getMaxItemsPerPage() * (page + 1)){
                page = page + 1;
                super.open();
            }else{
                e.getWhoClicked().sendMessage(ChatColor.GRAY + "You are on the last page.");
            }
        } else {

            // kind of bad I used a for loop

            // find out which item was clicked

            for (Integer key : items.keySet()) {
                // The first shop item equal to the clicked stack is the one bought.
                if (isSimilarCheck(items.get(key), e.getCurrentItem())) {

                    // for clarification for next lines, becuase this is a loop, we currently only worry about the item we clicked. Using key

                    // basic variables

                    final Player player = (Player) e.getWhoClicked();

                    // the price for this item

                    final Integer price = Integer.valueOf(plugin.getConfig().getString("ShopItems."+key+".Price"));

                    // the item

                    final ItemStack item = this.items.get(key);

                    // commands to run

                    List<String> commands = plugin.getConfig().getStringList("ShopItems."+key+".Commands");

                    // grab player coins

                    int coins = 0;

                    // A player with no row keeps coins at 0, so only items priced 0 or less can be
                    // bought.
                    PreparedStatement checkCoins = plugin.con.GetDb().prepareStatement("SELECT * FROM coinshop WHERE playerUUID=?");
                    checkCoins.setString(1, String.valueOf(player.getUniqueId()));
                    ResultSet rs = checkCoins.executeQuery();

                    if (rs.next()) {
                        coins = rs.getInt("coins");
                    }
                    checkCoins.close();


                    // now we can check if the user can afford these items. meaning they have enough coins in their sql

                    if (coins >= price) {
                        ConsoleCommandSender console = Bukkit.getServer().getConsoleSender();

                        // Each configured command runs as console with %player% replaced by the
                        // buyer's name, before the coins are taken.
                        for (String comm : commands) {
                            comm = comm.replace("%player%", player.getName());
                            plugin.getServer().dispatchCommand(console, comm);
                        }
                        // take the coins

                        // we can just grab our tcm class method

                        plugin.tcm.takeCoins(console, player, price);

                        // send a message to the player

                        player.sendMessage(Color("You have purchased " + item.getItemMeta().getDisplayName() + " for " + price + " coins."));

                    } else {

                        // if they cant afford it, send them a message.

                        player.sendMessage("You cannot afford this item.");
                    }
                    break;
                }
            }
        }
    }

    @Override
    public void setMenuItems() {
        // add the borders
        addMenuBorder();

        // add all the items into hashmap

        // this looks messy, but it basically just makes all the items and names

        for(String key : plugin.getConfig().getConfigurationSection("ShopItems").getKeys(false)){

            // some un-needed but helpful variables

            String itemType = plugin.getConfig().getString("ShopItems."+key+".ItemType");
            // A missing DisplayName or Lore yields null or an empty list; only the price
            // placeholder is required to exist via requireNonNull.
            String itemDisplayName = plugin.getConfig().getString("ShopItems."+key+".DisplayName");
            List<String> itemLore = plugin.getConfig().getStringList("ShopItems."+key+".Lore");

            // make the base item.
            ItemStack item = new ItemStack(Material.valueOf(itemType), 1);

            // assign it to item meta

            ItemMeta im = item.getItemMeta();

            // make an arraylist to save lore, because going back and forth would be dumb

            ArrayList<String> ilore = new ArrayList<>();

            // loop through the items own lore

            for(String lore : itemLore){

                // replace the %price% placeholder, translate it and save it to the arraylist

                lore = lore.replace("%price%", Objects.requireNonNull(plugin.getConfig().getString("ShopItems." + key + ".Price")));

                ilore.add(Color(lore));
            }

            // assign the new lore, display name and add save the item to the hashmap.

            im.setLore(ilore);
            if(itemDisplayName != null) im.setDisplayName(Color(itemDisplayName));

            item.setItemMeta(im);

            // Config keys must be integers; they become the map keys that the page loop looks up
            // by index.
            items.put(Integer.valueOf(key), item);

        }

        // fill the current page with items

        if(items != null && !items.isEmpty()) {
            // The loop runs up to and including getMaxItemsPerPage, so with 28 per page on page 1
            // it checks indexes 28 to 56.
            for(int i = 0; i <= getMaxItemsPerPage(); i++) {
                index = getMaxItemsPerPage() * page + i;
                // Stops at the first index past the item count; with keys starting at 0, the last
                // index checked equals the size.
                if(index > items.size()) return;
                // Missing keys are skipped, so gaps in the config numbering leave no empty slot
                // but consume an index.
                if (items.get(index) != null){
                    inventory.addItem(items.get(index));
                }
            }
        }
    }

    // to translate color codes

    private String Color(String s) {
        s = ChatColor.translateAlternateColorCodes('&', s);
        return s;
    }

    // compares two item stacks by type, durability, amount, enchantments and item meta

    public boolean isSimilarCheck(ItemStack first, ItemStack second){

        boolean similar = false;

        // A null on either side always counts as different, which keeps empty slots from matching
        // a shop item.
        if (first != null && second != null) {
            boolean sameType = (first.getType() == second.getType());
            boolean sameDurability = (first.getDurability() == second.getDurability());
            boolean sameAmount = (first.getAmount() == second.getAmount());
            boolean sameHasItemMeta = (first.hasItemMeta() == second.hasItemMeta());
            boolean sameEnchantments = (first.getEnchantments().equals(second.getEnchantments()));
            boolean sameItemMeta = true;

            // Meta is compared only when both stacks agree on having it; if they differ,
            // sameHasItemMeta already fails the check.
            if (sameHasItemMeta) {
                sameItemMeta = Bukkit.getItemFactory().equals(first.getItemMeta(), second.getItemMeta());
            }

            if (sameType && sameDurability && sameAmount && sameHasItemMeta && sameEnchantments && sameItemMeta) {
                similar = true;
            }
        }

        return similar;
    }

}
