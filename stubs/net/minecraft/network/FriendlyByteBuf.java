// Stand-in for Minecraft's FriendlyByteBuf: a queue of written values.
package net.minecraft.network;

import java.util.ArrayDeque;
import java.util.Deque;

import net.minecraft.core.BlockPos;

public class FriendlyByteBuf {
    private final Deque<Object> values = new ArrayDeque<>();

    public BlockPos m_130135_() {
        return (BlockPos) values.remove();
    }
}
