package a.b.c.i;

import java.util.LinkedHashMap;

/**
 * Stand-in for the support library's map that the push service fills; the JDK's LinkedHashMap
 * does the work and prints it as {key=value, ...}.
 */
public class b_2<K, V> extends LinkedHashMap<K, V> {
}
