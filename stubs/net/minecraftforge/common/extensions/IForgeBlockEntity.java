// Stand-in for Forge's IForgeBlockEntity.
package net.minecraftforge.common.extensions;

public interface IForgeBlockEntity {
    default void onLoad() {
    }
}
