// Stands in for an obfuscated two-argument function type of kotlin-stdlib. Not Function2: the
// coroutine bodies that implement it already get Function2 from Q3.g_2.
package W3;

public interface p_2 {
    Object g(Object first, Object second);
}
