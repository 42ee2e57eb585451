// Stand-in for Minecraft 1.7.10's EntityAITasks (host): only what this mod calls.
package net.minecraft.entity.ai;

import java.util.ArrayList;
import java.util.List;

public class EntityAITasks {
    public final List<Entry> field_75782_a = new ArrayList<Entry>();
    // The entries now executing; as in the game, one stays here after it leaves field_75782_a.
    public final List<Entry> field_75780_b = new ArrayList<Entry>();

    public static final class Entry {
        final int priority;
        final EntityAIBase action;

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
        // Unlike the game, starts are tried every tick, not every third, and a running task cannot
        // refuse interruption.
        List<Entry> entries = new ArrayList<Entry>(this.field_75782_a);
        entries.sort((a, b) -> Integer.compare(a.priority, b.priority));
        for (Entry entry : new ArrayList<Entry>(this.field_75780_b)) {
            if (!entry.action.func_75253_b()) {
                this.field_75780_b.remove(entry);
                entry.action.func_75251_c();
            }
        }
        for (Entry entry : entries) {
            if (this.field_75780_b.contains(entry) || !this.field_75782_a.contains(entry) || this.blocked(entry) || !entry.action.func_75250_a()) {
                continue;
            }
            for (Entry other : new ArrayList<Entry>(this.field_75780_b)) {
                if (other.priority > entry.priority && (other.action.mutexBits & entry.action.mutexBits) != 0) {
                    this.field_75780_b.remove(other);
                    other.action.func_75251_c();
                }
            }
            this.field_75780_b.add(entry);
            entry.action.func_75249_e();
        }
        for (Entry entry : new ArrayList<Entry>(this.field_75780_b)) {
            entry.action.func_75246_d();
        }
    }

    private boolean blocked(Entry entry) {
        for (Entry other : this.field_75780_b) {
            if (other != entry && other.priority <= entry.priority && (other.action.mutexBits & entry.action.mutexBits) != 0) {
                return true;
            }
        }
        return false;
    }
}
