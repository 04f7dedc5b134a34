// Stand-in for the Bukkit API.
package org.bukkit.block;

import org.bukkit.Location;
import org.bukkit.Material;
import org.bukkit.World;
import org.bukkit.metadata.MetadataValue;
import org.bukkit.plugin.Plugin;

public interface Block {
	Material getType();

	void setType(Material type);

	Location getLocation();

	World getWorld();

	boolean hasMetadata(String metadataKey);

	void setMetadata(String metadataKey, MetadataValue newMetadataValue);

	void removeMetadata(String metadataKey, Plugin owningPlugin);
}
