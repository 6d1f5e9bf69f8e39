/*
 * Holds the player a menu belongs to, assigned in the constructor and returned by getOwner.
 */
package me.jay.coinshop.menus;

import org.bukkit.entity.Player;

public class PlayerMenuUtility {

    private Player owner;

    public PlayerMenuUtility(Player p){
        owner = p;
    }

    public Player getOwner(){
        return owner;
    }


}
