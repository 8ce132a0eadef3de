/*
 * A store of named sections, each a map of string entries, that BlockAction edits under the
 * store's lock: it reads the section, lets an editor change the map, and writes it back.
 */
package com.rendanex.core;

import java.util.Map;

public interface SectionStore {
    Map readSection(String name);

    void writeSection(String name, Map map);
}
