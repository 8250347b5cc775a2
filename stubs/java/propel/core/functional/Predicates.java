package propel.core.functional;

/**
 * Stand-in for the Propel library's propel.core.functional.Predicates (not served by a registry):
 * only the one-argument predicate that MyLinq takes.
 */
public final class Predicates {
    public interface Predicate1<T> {
        boolean evaluate(T arg);
    }
}
