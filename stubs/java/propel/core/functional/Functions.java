package propel.core.functional;

/**
 * Stand-in for the Propel library's propel.core.functional.Functions (not served by a registry):
 * only the one-argument function that MyLinq takes.
 */
public final class Functions {
    public interface Function1<A, R> {
        R apply(A arg);
    }
}
