/*
 * Registers a single sound event for the distillery in the "alrira" namespace.
 */
package alrira.init;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

public class SoundRegistry {
    public static final DeferredRegister<SoundEvent> SOUND_EVENTS
            = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "alrira");
    
    /**
     * The ResourceLocation passed to m_262824_ repeats the registry name, so both IDs are
     * alrira:distillery_finish, and a sounds.json entry must use that key.
     */
    public static final RegistryObject<SoundEvent> DISTILLERY_FINISH
            = SOUND_EVENTS.register("distillery_finish", 
                () -> SoundEvent.m_262824_(new ResourceLocation("alrira", "distillery_finish")));
}
