/*
 * Creates the coinshop table and player rows over the connection in CoinShop's con field. Rows are
 * keyed by the player's UUID string and hold the name and a coin count that starts at 0. SQL
 * errors are thrown on to the caller.
 */
package me.jay.coinshop.database;

import java.sql.PreparedStatement;
import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.entity.Player;

public class queries {

    private final CoinShop plugin;

    public queries(CoinShop plugin) {
        this.plugin = plugin;
    }

    public void createTable() throws SQLException {
        // IF NOT EXISTS leaves an existing table and its rows as they are, so this can run on
        // every start.
        PreparedStatement stmt = plugin.con.GetDb().prepareStatement("CREATE TABLE IF NOT EXISTS coinshop ("
                + "playerUUID VARCHAR(36) PRIMARY KEY, playerName VARCHAR(16), coins INT DEFAULT 0)");
        stmt.executeUpdate();
        stmt.close();
    }

    public void createPlayer(Player player) throws SQLException {
        // Runs on every join, so a row is only inserted for a player who has none.
        if (!doesPlayerExist(player)) {
            PreparedStatement stmt = plugin.con.GetDb().prepareStatement(
                    "INSERT INTO coinshop (playerUUID, playerName) VALUES (?, ?)");
            stmt.setString(1, String.valueOf(player.getUniqueId()));
            stmt.setString(2, player.getName());
            stmt.executeUpdate();
            stmt.close();
        }
    }

    public boolean doesPlayerExist(Player player) throws SQLException {
        PreparedStatement stmt = plugin.con.GetDb().prepareStatement("SELECT * FROM coinshop WHERE playerUUID=?");
        stmt.setString(1, String.valueOf(player.getUniqueId()));
        // playerUUID is the primary key, so at most one row can match.
        boolean exists = stmt.executeQuery().next();
        stmt.close();
        return exists;
    }
}
