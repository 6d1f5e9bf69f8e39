/*
 * Holds one MySQL JDBC connection: InitDb opens it from the Database config values, GetDb hands it
 * to the queries and managers, and CloseDb closes it. InitDb has to run before any caller of
 * GetDb.
 */
package me.jay.coinshop.database;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.SQLException;

import me.jay.coinshop.CoinShop;

import org.bukkit.plugin.java.JavaPlugin;

public class connection {

    private Connection db;

    public void InitDb() throws SQLException {
        // Built with no arguments, so the Database settings come from the loaded plugin's config.
        CoinShop plugin = JavaPlugin.getPlugin(CoinShop.class);
        String url = "jdbc:mysql://" + plugin.getConfig().getString("Database.Host") + ":"
                + plugin.getConfig().getString("Database.Port") + "/"
                + plugin.getConfig().getString("Database.Name");
        db = DriverManager.getConnection(url, plugin.getConfig().getString("Database.User"),
                plugin.getConfig().getString("Database.Password"));
    }

    public Connection GetDb() throws SQLException {
        // Null when InitDb failed.
        return db;
    }

    public void CloseDb() {
        try {
            if (db != null) {
                db.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
    }
}
