/*
 * Holds one GlobalPos, set once by the constructor and read through either the public field or
 * pos().
 */
package alrira.entity.ai.poi;

import net.minecraft.core.GlobalPos;

public class TavernPOI
{
    public final GlobalPos globalPos;
    
    public TavernPOI(GlobalPos pGlobalPos)
    {
        this.globalPos = pGlobalPos;
    }

    public GlobalPos pos() { return globalPos; }
}
