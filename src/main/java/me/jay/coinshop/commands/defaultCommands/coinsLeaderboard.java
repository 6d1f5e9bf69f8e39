/*
 * Handles /coinstop. It sends the configured title, then reads the coinshop table sorted by coins
 * from highest to lowest, capped at Leaderboard.Amount. It sends one line per row, filling
 * %position%, %coins% and %user% from the row and a running counter.
 */
package me.jay.coinshop.commands.defaultCommands;

import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.ChatColor;
import org.bukkit.command.Command;
import org.bukkit.command.CommandExecutor;
import org.bukkit.command.CommandSender;

public class coinsLeaderboard implements CommandExecutor {

    private final CoinShop plugin;

    /*
     1. Gather all players in descending order.
     2. Limit the query to the configured amount.
     3. Loop through and send to the user.
     */

    public coinsLeaderboard(CoinShop plugin) {
        this.plugin = plugin;
    }

    @Override
    public boolean onCommand(CommandSender sender, Command command, String label, String[] args) {
        // onCommand returns true on every path, so Bukkit never prints the usage text.
        if(command.getName().equalsIgnoreCase("coinstop")) {
            try {
                sender.sendMessage(ChatColor.translateAlternateColorCodes('&',
                        plugin.getConfig().getString("Leaderboard.Title")));
                PreparedStatement stmt = plugin.con.GetDb().prepareStatement(
                        "SELECT * FROM coinshop ORDER BY coins DESC LIMIT "
                        + plugin.getConfig().getString("Leaderboard.Amount"));
                ResultSet rs = stmt.executeQuery();
                // Rows arrive highest first, so the counter gives the rank. With 50, 30 and 30
                // coins the lines read 1, 2 and 3, so equal scores still get different ranks.
                int position = 1;
                while (rs.next()) {
                    String name = rs.getString("playerName");
                    int score = rs.getInt("coins");
                    String message = plugin.getConfig().getString("Leaderboard.Format");
                    message = message.replace("%position%", String.valueOf(position));
                    message = message.replace("%coins%", String.valueOf(score));
                    message = message.replace("%user%", String.valueOf(name));
                    sender.sendMessage(ChatColor.translateAlternateColorCodes('&', message));
                    position++;
                }
                stmt.close();
            } catch (SQLException e) {
                // A database error is rethrown unchecked, and Bukkit reports the command as
                // failed.
                throw new RuntimeException(e);
            }

        }
        return true;
    }
}
