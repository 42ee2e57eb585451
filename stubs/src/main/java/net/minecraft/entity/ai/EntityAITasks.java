// Stand-in for Minecraft 1.7.10's EntityAITasks (host): only what this mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    public final List<Entry> field_75782_a = new ArrayList<Entry>();

    public static final class Entry {
        final int priority;
        final EntityAIBase action;
        boolean running;

        Entry(int priority, EntityAIBase action) {
            this.priority = priority;
            this.action = action;
        }
    }

    public void func_75776_a(int priority, EntityAIBase action) {
        this.field_75782_a.add(new Entry(priority, action));
    }

    // Host tick: ends running tasks that may not continue, starts the tasks whose turn it is
    // (interrupting lower-priority running tasks that share a mutex bit), then updates them.
    public void update() {
        List<Entry> entries = new ArrayList<Entry>(this.field_75782_a);
        entries.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (Entry entry : entries) {
            if (entry.running && !entry.action.func_75253_b()) {
                entry.running = false;
                entry.action.func_75251_c();
            }
        }
        for (Entry entry : entries) {
            if (entry.running || !this.field_75782_a.contains(entry) || this.blocked(entry, entries) || !entry.action.func_75250_a()) {
                continue;
            }
            for (Entry other : entries) {
                if (other.running && other.priority > entry.priority && (other.action.mutexBits & entry.action.mutexBits) != 0) {
                    other.running = false;
                    other.action.func_75251_c();
                }
            }
            entry.running = true;
            entry.action.func_75249_e();
        }
        for (Entry entry : entries) {
            if (entry.running && this.field_75782_a.contains(entry)) {
                entry.action.func_75246_d();
            }
        }
    }

    private boolean blocked(Entry entry, List<Entry> entries) {
        for (Entry other : entries) {
            if (other != entry && other.running && other.priority <= entry.priority && (other.action.mutexBits & entry.action.mutexBits) != 0) {
                return true;
            }
        }
        return false;
    }
}
