/*
 * Looks each argument up by a linear scan of SystemNativeMethodInfo's parallel arrays, where index
 * i of one table pairs with index i of its partner table.
 */
import oracle.aurora.ncomp.jvmc.SystemNativeMethodInfo;

// Prints the entry paired with each argument: a native method's C name, or an internal class's
// Java class name. Run after the build: java -cp target/classes examples/Lookup.java NAME...
public class Lookup {
  public static void main(String[] args) {
    for (String name : args) {
      // There is no break after a match, so an overloaded name such as doPrivileged prints one
      // line per C name, and an unknown name prints nothing.
      for (int i = 0; i < SystemNativeMethodInfo.javaNames.length; i++) {
        if (SystemNativeMethodInfo.javaNames[i].equals(name)) {
          System.out.println(name + " -> " + SystemNativeMethodInfo.cNames[i]);
        }
      }
      for (int i = 0; i < SystemNativeMethodInfo.cClasses.length; i++) {
        if (SystemNativeMethodInfo.cClasses[i].equals(name)) {
          System.out.println(name + " -> " + SystemNativeMethodInfo.javaClasses[i]);
        }
      }
    }
    System.out.println(SystemNativeMethodInfo.macroNames.length + " macro names");
  }
}
