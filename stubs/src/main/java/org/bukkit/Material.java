// Stand-in for the Bukkit API.
package org.bukkit;

public enum Material {
	AIR, COOKED_BEEF, EGG, GRILLED_PORK, INK_SACK, LONG_GRASS, PAPER, SKULL, SKULL_ITEM, SUGAR, WHEAT
}
