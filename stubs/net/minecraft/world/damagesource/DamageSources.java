// Stand-in for Minecraft's DamageSources.
package net.minecraft.world.damagesource;

import net.minecraft.world.entity.Entity;
import net.minecraft.world.entity.LivingEntity;
import net.minecraft.world.entity.player.Player;

/**
 * Here mobAttack types a Player attacker as player; Minecraft's mobAttack always gives mob_attack.
 */
public class DamageSources {
    public DamageSource m_269264_() {
        return new DamageSource("generic", null, null);
    }

    public DamageSource magic() {
        return new DamageSource("magic", null, null);
    }

    public DamageSource onFire() {
        return new DamageSource("on_fire", null, null);
    }

    public DamageSource mobAttack(LivingEntity attacker) {
        return new DamageSource(attacker instanceof Player ? "player" : "mob", attacker, attacker);
    }

    public DamageSource arrow(Entity arrow, Entity owner) {
        return new DamageSource("arrow", arrow, owner);
    }

    public DamageSource indirectMagic(Entity source, Entity owner) {
        return new DamageSource("indirect_magic", source, owner);
    }

    public DamageSource explosion(Entity source, Entity owner) {
        return new DamageSource("explosion", source, owner);
    }
}
