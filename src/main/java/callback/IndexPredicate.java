/*
 * Tests an integer index and answers whether it is accepted.
 */
package callback;

public interface IndexPredicate {
    
    boolean accepts(int index);
}
