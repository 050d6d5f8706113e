/*
 * Turns a code value into output using a grammar context frame. The frame is contravariant, so a
 * frame over any supertype of Node also fits.
 */
package regex.parse.node

interface Emitter<T> {
    fun emit(code: T, context: Grammar.Context.Frame<in Grammar.Node>): Any?
}
