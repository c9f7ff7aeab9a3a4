// Stand-in for Minecraft's ProfilerFiller.
package net.minecraft.util.profiling;

public interface ProfilerFiller {
    ProfilerFiller EMPTY = new ProfilerFiller() {
        @Override
        public void m_6180_(String name) {
        }

        @Override
        public void m_7238_() {
        }
    };

    void m_6180_(String name);

    void m_7238_();
}
