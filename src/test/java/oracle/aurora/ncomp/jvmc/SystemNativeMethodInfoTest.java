/*
 * Treats the SystemNativeMethodInfo tables as parallel arrays. The paired helper collects every
 * value whose key matches, so the tests can see duplicate keys. The remaining tests check the
 * table lengths, the jon prefix, agreement between tags and classes, the ordering, and where the
 * _statics entries sit.
 */
package oracle.aurora.ncomp.jvmc;

import static oracle.aurora.ncomp.jvmc.SystemNativeMethodInfo.*;
import static org.junit.Assert.*;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import org.junit.Test;

public class SystemNativeMethodInfoTest {
  /**
   * Returns the values, in table order, at each index whose key equals key. An empty list means
   * there was no match. Assumes values is at least as long as keys.
   */
  private static List<String> paired(String[] keys, String[] values, String key) {
    List<String> found = new ArrayList<>();
    for (int i = 0; i < keys.length; i++) {
      if (keys[i].equals(key)) {
        found.add(values[i]);
      }
    }
    return found;
  }

  @Test
  public void javaNamesPairWithCNames() {
    assertEquals(List.of("jonobj_get_class"), paired(javaNames, cNames, "java.lang.Object.getClass"));
    assertEquals(List.of("joncll_load"), paired(javaNames, cNames, "java.lang.ClassLoader$NativeLibrary.load"));
    // List equality also checks that the four entries appear in this order.
    assertEquals(
        List.of("jonac_do_privileged_1", "jonac_do_privileged_2", "jonac_do_privileged_3", "jonac_do_privileged_4"),
        paired(javaNames, cNames, "java.security.AccessController.doPrivileged"));
  }

  @Test
  public void cClassesPairWithJavaClasses() {
    assertEquals(List.of("java.lang.Class"), paired(cClasses, javaClasses, "joncla"));
    assertEquals(List.of("oracle.aurora.rdbms.DbmsJava"), paired(cClasses, javaClasses, "jondj"));
    assertEquals(List.of("s of oracle.aurora.rdbms.DbmsJava"), paired(cClasses, javaClasses, "jondj_statics"));
  }

  @Test
  public void macroNamesIsEmpty() {
    assertEquals(0, macroNames.length);
  }

  @Test
  public void pairedTablesHaveTheSameLength() {
    assertEquals(javaNames.length, cNames.length);
    assertEquals(cClasses.length, javaClasses.length);
  }

  @Test
  public void cNamesCarryTheTagOfTheirClass() {
    Map<String, String> tags = new HashMap<>();
    for (int i = 0; i < javaClasses.length; i++) {
      tags.put(javaClasses[i], cClasses[i]);
    }
    for (int i = 0; i < cNames.length; i++) {
      int underscore = cNames[i].indexOf('_');
      // Requires the first underscore to fall past index 3, so the tag before it is longer than
      // jon.
      assertTrue(cNames[i], cNames[i].startsWith("jon") && underscore > 3);
      // Drops the method name after the last dot. Classes that are missing from javaClasses skip
      // the tag check. For example, jonobj_get_class gives the tag jonobj.
      String javaClass = javaNames[i].substring(0, javaNames[i].lastIndexOf('.'));
      String tag = tags.get(javaClass);
      if (tag != null) {
        assertEquals(javaNames[i], tag, cNames[i].substring(0, underscore));
      }
    }
  }

  @Test
  public void cClassesAscendAfterJoncla() {
    assertEquals("joncla", cClasses[0]);
    // The loop starts at 2 because joncla at index 0 is outside the ordering. The strict less-than
    // also rejects duplicates.
    for (int i = 2; i < cClasses.length; i++) {
      assertTrue(cClasses[i], cClasses[i - 1].compareTo(cClasses[i]) < 0);
    }
  }

  @Test
  public void staticsFollowTheirBaseAndClass() {
    int statics = 0;
    for (int i = 0; i < cClasses.length; i++) {
      if (cClasses[i].endsWith("_statics")) {
        statics++;
        // Index 0 must not end with _statics, or i - 1 would be out of bounds.
        assertEquals(cClasses[i], cClasses[i - 1] + "_statics");
        assertEquals(cClasses[i], "s of " + javaClasses[i - 1], javaClasses[i]);
      }
    }
    assertTrue(statics > 1);
  }
}
