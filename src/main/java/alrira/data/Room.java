package alrira.data;

import java.util.List;
import java.util.Map;

import net.minecraft.core.BlockPos;

/**
 *
 * data class that represents one room in the Tavern
 * consists of a number of room parts and a type
 *
 */
public class Room {
    public List<RoomPart> parts;
    public RoomType type;

    public Map<BlockPos, Room> connectedRooms;

    private boolean dirty = false;

    /**
     * Construct a new room from a list of parts and a type
     */
    public Room(List<RoomPart> parts, RoomType type) {
        this.parts = parts;
        this.type = type;
    }

    // Helper functions for dirtying a room
    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty() {
        this.dirty = true;
    }
}
