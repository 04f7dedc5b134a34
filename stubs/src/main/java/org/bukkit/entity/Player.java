// Stand-in for the Bukkit API.
package org.bukkit.entity;

import org.bukkit.GameMode;
import org.bukkit.Location;
import org.bukkit.Sound;

public interface Player {
	GameMode getGameMode();

	int getFoodLevel();

	void setFoodLevel(int value);

	void playSound(Location location, Sound sound, float volume, float pitch);
}
