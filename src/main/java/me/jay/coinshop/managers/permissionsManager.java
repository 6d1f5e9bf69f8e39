/*
 * Declares an empty manager class with no fields or methods.
 */
package me.jay.coinshop.managers;

public class permissionsManager {
}
