// Stand-in for Forge's Configuration (host): only what this mod calls.
package net.minecraftforge.common.config;

import java.io.File;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * File form: a "[category]" line, then "key=value" lines, each after a "# comment" line. A value
 * that is missing or out of range is written back (default or clamped) and counts as a change.
 */
public class Configuration {
    private final File file;
    private final Map<String, Map<String, Property>> categories = new LinkedHashMap<>();
    private boolean changed;

    /**
     * The file is read only when load is called, unlike Forge, whose constructor loads it at once.
     */
    public Configuration(File file) {
        this.file = file;
    }

    public void load() {
        categories.clear();
        changed = false;
        if (!file.exists()) return;
        List<String> lines;
        try {
            lines = Files.readAllLines(file.toPath(), StandardCharsets.UTF_8);
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        Map<String, Property> category = null;
        String comment = "";
        // Only "[category]" headers and plain key=value lines are read, unlike Forge's "name {"
        // blocks with type-prefixed keys such as I:, so a file that Forge wrote yields no values
        // here.
        for (String line : lines) {
            String text = line.trim();
            if (text.startsWith("#")) {
                comment = text.substring(1).trim();
            } else if (text.startsWith("[") && text.endsWith("]")) {
                category = categories.computeIfAbsent(text.substring(1, text.length() - 1), name -> new LinkedHashMap<>());
                comment = "";
            } else if (category != null && text.contains("=")) {
                int equals = text.indexOf('=');
                category.put(text.substring(0, equals).trim(), new Property(text.substring(equals + 1).trim(), comment));
                comment = "";
            }
        }
    }

    public void save() {
        StringBuilder out = new StringBuilder();
        for (Map.Entry<String, Map<String, Property>> category : categories.entrySet()) {
            out.append('[').append(category.getKey()).append("]\n");
            for (Map.Entry<String, Property> entry : category.getValue().entrySet()) {
                if (!entry.getValue().comment.isEmpty()) out.append("# ").append(entry.getValue().comment).append('\n');
                out.append(entry.getKey()).append('=').append(entry.getValue().value).append('\n');
            }
            out.append('\n');
        }
        try {
            File parent = file.getAbsoluteFile().getParentFile();
            if (parent != null) Files.createDirectories(parent.toPath());
            Files.write(file.toPath(), out.toString().getBytes(StandardCharsets.UTF_8));
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        }
        changed = false;
    }

    public boolean hasChanged() {
        return changed;
    }

    /** The stored property, created with the default text when missing; the comment is kept up to date. */
    private Property property(String category, String key, String defaultValue, String comment) {
        Map<String, Property> entries = categories.computeIfAbsent(category, name -> new LinkedHashMap<>());
        Property property = entries.get(key);
        if (property == null) {
            property = new Property(defaultValue, comment);
            entries.put(key, property);
            changed = true;
        } else {
            property.comment = comment;
        }
        return property;
    }

    private void correct(Property property, String value) {
        if (!property.value.equals(value)) {
            property.value = value;
            changed = true;
        }
    }

    public Property get(String category, String key, int[] defaultValues, String comment) {
        String[] text = new String[defaultValues.length];
        for (int i = 0; i < text.length; i++) text[i] = String.valueOf(defaultValues[i]);
        return property(category, key, Property.join(text), comment);
    }

    public Property get(String category, String key, String[] defaultValues, String comment) {
        return property(category, key, Property.join(defaultValues), comment);
    }

    public boolean getBoolean(String name, String category, boolean defaultValue, String comment) {
        Property property = property(category, name, String.valueOf(defaultValue), comment);
        String value = property.value.toLowerCase();
        if (!value.equals("true") && !value.equals("false")) value = String.valueOf(defaultValue);
        correct(property, value);
        return Boolean.parseBoolean(value);
    }

    /**
     * Forge adds the range and default to the comment and returns a clamped value without
     * rewriting the stored one; this stub keeps the comment as given and writes the clamped value
     * back.
     */
    public int getInt(String name, String category, int defaultValue, int minValue, int maxValue, String comment) {
        Property property = property(category, name, String.valueOf(defaultValue), comment);
        int value;
        try {
            value = Integer.parseInt(property.value);
        } catch (NumberFormatException e) {
            value = defaultValue;
            property.value = String.valueOf(value);
            changed = true;
        }
        int clamped = Math.max(minValue, Math.min(maxValue, value));
        if (clamped != value) correct(property, String.valueOf(clamped));
        return clamped;
    }

    public float getFloat(String name, String category, float defaultValue, float minValue, float maxValue, String comment) {
        Property property = property(category, name, String.valueOf(defaultValue), comment);
        float value;
        try {
            value = Float.parseFloat(property.value);
        } catch (NumberFormatException e) {
            value = Float.NaN;
        }
        if (Float.isNaN(value)) {
            value = defaultValue;
            property.value = String.valueOf(value);
            changed = true;
        }
        float clamped = Math.max(minValue, Math.min(maxValue, value));
        if (clamped != value) correct(property, String.valueOf(clamped));
        return clamped;
    }

    public String getString(String name, String category, String defaultValue, String comment) {
        return property(category, name, defaultValue, comment).value;
    }
}
