/*
 * Reads every nested class of R by reflection and checks that each one owns its own type byte,
 * taken from its first field's id, that every id's top half is 0x7f plus that byte, and that no id
 * appears twice across all classes.
 */
package com.sellerex.books24551;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;
import org.junit.Test;

/**
 * Checks that R's ids follow 0x7fTTEEEE: one type byte a nested class, none shared, no id twice.
 */
public class RTest {

    @Test
    public void idsArePackagedTypedAndUnique() throws Exception {
        Map<Integer, String> typeOwners = new HashMap<>();
        Set<Integer> seen = new HashSet<>();
        for (Class<?> type : R.class.getDeclaredClasses()) {
            Field[] fields = type.getDeclaredFields();
            // For example, 0x7f030002 shifted right by 16 and masked gives 0x03.
            int typeByte = (fields[0].getInt(null) >>> 16) & 0xff;
            // put returns the previous owner, so a non-null result means two classes share a type
            // byte.
            assertNull(type.getSimpleName(), typeOwners.put(typeByte, type.getSimpleName()));
            for (Field field : fields) {
                int id = field.getInt(null);
                String name = type.getSimpleName() + "." + field.getName();
                assertEquals(name, 0x7f00 | typeByte, id >>> 16);
                // add returns false when the id was already seen.
                assertTrue(name, seen.add(id));
            }
        }
    }
}
