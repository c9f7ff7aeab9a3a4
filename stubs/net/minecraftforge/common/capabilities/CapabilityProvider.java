// Stand-in for Forge's CapabilityProvider.
package net.minecraftforge.common.capabilities;

import net.minecraft.core.Direction;
import net.minecraftforge.common.util.LazyOptional;

public abstract class CapabilityProvider<B> {
    public <T> LazyOptional<T> getCapability(Capability<T> cap, Direction side) {
        // Always empty; Forge's version asks attached capability providers.
        return LazyOptional.empty();
    }

    public <T> LazyOptional<T> getCapability(Capability<T> cap) {
        return getCapability(cap, null);
    }

    public void invalidateCaps() {
    }
}
