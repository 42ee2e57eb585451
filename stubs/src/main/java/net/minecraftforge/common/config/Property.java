// Stand-in for Forge's Property (host): only what this mod calls.
package net.minecraftforge.common.config;

import java.util.ArrayList;
import java.util.List;

/** One config value kept as text; lists are comma-separated. */
public class Property {
    String value;
    String comment;

    Property(String value, String comment) {
        this.value = value;
        this.comment = comment;
    }

    static String join(Object[] values) {
        StringBuilder text = new StringBuilder();
        for (Object value : values) {
            if (text.length() > 0) text.append(',');
            text.append(value);
        }
        return text.toString();
    }

    /** Entries that are not whole numbers are skipped. */
    public int[] getIntList() {
        List<Integer> ints = new ArrayList<>();
        for (String entry : getStringList()) {
            try {
                ints.add(Integer.parseInt(entry));
            } catch (NumberFormatException e) {
                // skipped
            }
        }
        int[] result = new int[ints.size()];
        for (int i = 0; i < result.length; i++) result[i] = ints.get(i);
        return result;
    }

    public String[] getStringList() {
        List<String> entries = new ArrayList<>();
        // Forge keeps list entries apart; here commas split them, so no entry can hold one.
        for (String entry : value.split(",")) {
            if (!entry.trim().isEmpty()) entries.add(entry.trim());
        }
        return entries.toArray(new String[0]);
    }
}
