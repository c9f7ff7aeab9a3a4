package alrira.data;

import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import net.minecraft.core.BlockPos;
import net.minecraft.world.phys.AABB;

/**
 *
 * smallest unit of a room, made up of bounding boxes
 * and connected to other parts through part connections
 *
 */
public class RoomPart {
    public UUID uuid;
    public List<AABB> boundingBoxes;
    public List<PartConnection> partConnections;

    // dirty flag to signal that this part has changed
    private boolean dirty = false;

    public RoomPart(List<AABB> boundingBoxes) {
        this.uuid = UUID.randomUUID();
        this.boundingBoxes = boundingBoxes;
        this.partConnections = new ArrayList<>();
    }

    public void addConnection(BlockPos pos, RoomPart part) {
        for (PartConnection c : this.partConnections) {
            if (c.part1 == part || c.part2 == part) {
                c.connections.add(pos);
                return;
            }
        }

        // no connection found, add a new one
        PartConnection connection = new PartConnection(this, part);

        connection.connections.add(pos);

        this.partConnections.add(connection);
    }

    // Helper functions for dirtying a room part
    public boolean isDirty() {
        return this.dirty;
    }

    public void setDirty() {
        this.dirty = true;
    }
}
