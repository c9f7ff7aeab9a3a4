/*
 * Reports whether m_45527_ is false for every column in a rectangle centered on pos, and stops at
 * the first column where it is true.
 */
package alrira.util;

import net.minecraft.core.BlockPos;
import net.minecraft.core.Direction;
import net.minecraft.server.level.ServerLevel;

public class RoofCheck {

    public static boolean existsRoof(ServerLevel level, BlockPos pos, int xSize, int zSize) {
        // Integer halving makes even sizes act like the next odd size: xSize 4 gives offsets -2 to
        // 2, which is five columns, the same as xSize 5.
        int xDist = xSize/2;
        int zDist = zSize/2;
        for(int i = -xDist; i <= xDist; i++) {
            for(int j = -zDist; j <= zDist; j++) {
                BlockPos pos2 = pos.m_5487_(Direction.Axis.X, i);
                pos2 =  pos2.m_5487_(Direction.Axis.Z, j);
                if(level.m_45527_(pos2)) {
                    return false;
                }
            }
        }
        return true;
    }

}
