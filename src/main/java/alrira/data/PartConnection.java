package alrira.data;

import java.util.HashSet;
import java.util.Set;

import net.minecraft.core.BlockPos;

/**
 *
 * Represents a connection between two room parts, the exit points
 * of the connection are represented by a set of BlockPos
 *
 */
public class PartConnection {

    // the connection points
    public Set<BlockPos> connections;

    // references to the two room parts, ordered by their uuid so that
    // the same pair always ends up in the same order
    public RoomPart part1;
    public RoomPart part2;

    public PartConnection(RoomPart part1, RoomPart part2) {
        this.connections = new HashSet<>();

        if (part1.uuid.compareTo(part2.uuid) > 0) {
            this.part1 = part2;
            this.part2 = part1;
        } else {
            this.part1 = part1;
            this.part2 = part2;
        }
    }
}
