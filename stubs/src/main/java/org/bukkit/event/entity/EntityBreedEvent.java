// Stand-in for the Bukkit API (the Minecraft server is not rebuilt): two animals bred a baby.
package org.bukkit.event.entity;

import org.bukkit.entity.Entity;
import org.bukkit.event.Event;

public class EntityBreedEvent extends Event {
    private final Entity entity;
    private final Entity breeder;

    public EntityBreedEvent(Entity baby, Entity breeder) {
        this.entity = baby;
        this.breeder = breeder;
    }

    public Entity getEntity() {
        return entity;
    }

    public Entity getBreeder() {
        return breeder;
    }
}
